package rollouts;

import java.util.Set;

/** Stand-in for Firebase Remote Config interop's RolloutsState: the set of rollout assignments. */
public final class RolloutsSnapshot {
    public final Set rollouts;

    public RolloutsSnapshot(Set rollouts) {
        this.rollouts = rollouts;
    }
}

package com.google.firebase.remoteconfig.interop.rollouts;

import java.util.Set;

/** Stand-in for Firebase Remote Config interop's RolloutsState: the set of rollout assignments. */
public final class RolloutsState {
    public final Set rollouts;

    public RolloutsState(Set rollouts) {
        this.rollouts = rollouts;
    }
}

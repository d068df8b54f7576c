package sessions;

import java.util.UUID;

/** Stand-in for Facebook core's ActivityLifecycleTracker (no session is tracked). */
public final class SessionTracker {
    public static UUID getCurrentSessionId() {
        return null;
    }
}

package sessions;

/** Stand-in for Facebook core's SessionInfo (the getters CompatUtils reads). */
public final class AppSession {
    public Long getTimeBetweenSessions() { return null; }
    public Long getSessionStartTime() { return null; }
    public Long getLastEventTime() { return null; }
    public int getInterruptionCount() { return 0; }
    public Object getSourceAppInfo() { return null; }
}

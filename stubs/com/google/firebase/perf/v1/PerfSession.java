package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance's PerfSession message: the session id. */
public final class PerfSession {
    public final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }
}

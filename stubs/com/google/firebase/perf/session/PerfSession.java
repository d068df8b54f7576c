package com.google.firebase.perf.session;

import android.os.Parcel;

import java.util.List;

/** Stand-in for Firebase Performance's PerfSession (its parcel form: the session id). */
public final class PerfSession {
    public final String sessionId;

    public PerfSession(Parcel parcel) {
        this.sessionId = parcel.readString();
    }

    /** One proto session per session, none for an empty list. */
    public static com.google.firebase.perf.v1.PerfSession[] buildAndSort(List list) {
        if (list.isEmpty()) {
            return null;
        }
        com.google.firebase.perf.v1.PerfSession[] sessions = new com.google.firebase.perf.v1.PerfSession[list.size()];
        for (int i = 0; i < sessions.length; i++) {
            sessions[i] = new com.google.firebase.perf.v1.PerfSession(((PerfSession) list.get(i)).sessionId);
        }
        return sessions;
    }
}

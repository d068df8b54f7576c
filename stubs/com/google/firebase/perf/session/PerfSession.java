package com.google.firebase.perf.session;

import android.os.Parcel;

/** Stand-in for Firebase Performance's PerfSession (its parcel form: the session id). */
public final class PerfSession {
    public final String sessionId;

    public PerfSession(Parcel parcel) {
        this.sessionId = parcel.readString();
    }
}

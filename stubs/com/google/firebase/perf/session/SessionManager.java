package com.google.firebase.perf.session;

import android.content.Context;

/** Stand-in for Firebase Performance's SessionManager: no gauges are collected. */
public final class SessionManager {
    /** The session's gauge set-up for a context; nothing is collected here. */
    public static void initializeGaugeCollection(SessionManager manager, Context context, PerfSession session) {
    }
}

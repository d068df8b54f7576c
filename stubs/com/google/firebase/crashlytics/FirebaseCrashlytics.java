package com.google.firebase.crashlytics;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

/**
 * Stand-in for Firebase Crashlytics: keeps the collection switch (in its core's arbiter); no report
 * is ever sent. No FirebaseApp is configured here, so the instance is built from the context given.
 */
public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    /** The core, holding the data collection arbiter. */
    public final CrashlyticsCore core;

    private FirebaseCrashlytics(Context context) {
        core = new CrashlyticsCore(context);
    }

    public static synchronized FirebaseCrashlytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseCrashlytics(context.getApplicationContext());
        }
        return instance;
    }
}

/*
 * Logs every message; no logcat-enabled check.
 */
package com.google.firebase.perf.logging;

import android.util.Log;

/** Stand-in for Firebase Performance's AndroidLogger (getInstance().log only). */
public final class AndroidLogger {
    private static final AndroidLogger INSTANCE = new AndroidLogger();

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("FirebasePerformance", message);
    }
}

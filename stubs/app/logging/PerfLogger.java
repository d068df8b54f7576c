package app.logging;

import android.util.Log;

/** Stand-in for Firebase Performance's AndroidLogger (getInstance().log only). */
public final class PerfLogger {
    private static final PerfLogger INSTANCE = new PerfLogger();

    public static PerfLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("FirebasePerformance", message);
    }
}

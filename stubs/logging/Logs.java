package logging;

import android.util.Log;

/** Stand-in for an SDK's logger that DispatchExecutor's wrapped runs report to (error log only). */
public final class Logs {
    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}

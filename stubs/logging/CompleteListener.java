package logging;

import android.util.Log;

import com.facebook.d0_2;

/** Stand-in for Facebook core's Logger (static log only). */
public final class CompleteListener {
    public static void log(d0_2 behavior, String tag, String message) {
        Log.d(tag, message);
    }
}

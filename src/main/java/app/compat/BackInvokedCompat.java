/*
 * Holds the two back-dispatcher calls that need API 33: register adds a callback at default
 * priority, and toCallback casts an untyped object to the platform callback type, throwing
 * ClassCastException otherwise.
 */
package app.compat;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** API-33 calls for BackCallbacks: the platform back-dispatcher calls it wraps. */
public final class BackInvokedCompat {
    public static void register(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static OnBackInvokedCallback toCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}

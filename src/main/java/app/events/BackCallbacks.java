/*
 * Static helpers that look up an activity's back dispatcher, wrap a listener in a
 * BackCallbackAdapter and register it. The adapter is returned as the handle that is later passed
 * back for unregistration.
 */
package app.events;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.compat.BackInvokedCompat;

import java.util.Objects;

public abstract class BackCallbacks {
  public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
    return activity.getOnBackInvokedDispatcher();
  }

  /**
   * The dispatcher is cast, so any other type throws ClassCastException.
   */
  public static OnBackInvokedCallback registerBackCallback(Object dispatcher, BackPressListener listener) {
    // Rejects a null listener before anything is registered.
    Objects.requireNonNull(listener);
    BackCallbackAdapter handle = new BackCallbackAdapter(listener);

    BackInvokedCompat.register((OnBackInvokedDispatcher) dispatcher, handle);

    return handle;
  }

  public static void unregisterBackCallback(Object dispatcher, Object handle) {
    ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(BackInvokedCompat.toCallback(handle));
  }
}

/*
 * Bridges the platform back-invoked callback to a BackPressListener, forwarding each back
 * invocation to its onBackPressed method.
 */
package app.events;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
  public final BackPressListener callback;

  public BackCallbackAdapter(BackPressListener listener) {
    callback = listener;
  }

  public final void onBackInvoked() {
    callback.onBackPressed();
  }
}

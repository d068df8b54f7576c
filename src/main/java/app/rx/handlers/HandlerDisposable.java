/*
 * Lets coroutine code cancel a Runnable posted to an Android Handler. dispose removes every
 * pending posting of that runnable from the handler's queue, but it cannot stop a run that has
 * already started.
 */
package app.rx.handlers;

import android.os.Handler;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final Runnable runnable;
    public final Handler owner;

    public HandlerDisposable(Handler owner, Runnable runnable) {
        this.owner    = owner;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        this.owner.removeCallbacks(this.runnable);
    }
}

package app.rx.handlers;

import app.async.Disposable;

public final class HandlerDisposable implements Disposable {
    public final Runnable runnable;
    public final HandlerDispatcher owner;

    public HandlerDisposable(HandlerDispatcher owner, Runnable runnable) {
        this.owner    = owner;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        HandlerDispatcher handshake = this.owner;
        Runnable pendingTask  = this.runnable;
        // Removes only this runnable from the owner's handler. A run that has already started is
        // not stopped.
        handshake.handler.removeCallbacks(pendingTask);
    }
}

package handlers;

import android.os.Handler;

/** Stand-in for an SDK's main-thread executor state that DispatchExecutor posts to: its Handler. */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}

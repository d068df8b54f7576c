/*
 * Routes each submitted Runnable to the target object, choosing the path by the mode fixed at
 * construction.
 */
package executor;

import app.dispatch.ActionRunnable;

import handlers.HandlerHolder;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {

    public final int mode;

    public final Object target;

    public DispatchExecutor(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                // Post directly on the holder's handler.
                ((HandlerHolder) target).handler.post(command);
                return;
            default:
                ((Executor) target).execute(new ActionRunnable(command, 14));
                return;
        }
    }
}

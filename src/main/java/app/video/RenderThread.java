/*
 * Runs a HandlerThread whose start binds a RenderHandler to its looper and sends message 1. Both
 * quit variants only send message 2 and return true. The post method forwards tasks to the
 * handler, so it needs start first.
 */
package app.video;

import android.os.HandlerThread;

import events.RenderHandler;

import gl.GlRenderer;

/**
 * Background thread named "GLRenderThread"; work reaches it through its handler.
 */
public final class RenderThread extends HandlerThread {
    public GlRenderer renderer;
    public RenderHandler renderHandler;

    public RenderThread() {
        super("GLRenderThread", 5);
    }

    @Override
    public final synchronized void start() {
        super.start();
        // The getLooper call waits until the thread has created its looper, so the handler is tied
        // to this thread.
        this.renderHandler = new RenderHandler(this, this.getLooper(), 7);
        this.renderHandler.sendEmptyMessage(1);
    }

    @Override
    public final boolean quit() {
        this.renderHandler.sendEmptyMessage(2);
        return true;
    }

    @Override
    public final boolean quitSafely() {
        this.renderHandler.sendEmptyMessage(2);
        return true;
    }

    public final void post(Runnable task) {
        this.renderHandler.post(task);
    }

}

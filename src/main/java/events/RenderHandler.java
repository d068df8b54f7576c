package events;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.video.RenderThread;
import gl.GlRenderer;

/** The render thread's handler: message 1 sets up GL and the renderer, message 2 tears them down and ends the thread. */
public final class RenderHandler extends Handler {
    public final RenderThread thread;
    public final int kind;

    public RenderHandler(RenderThread thread, Looper looper, int kind) {
        super(looper);
        this.thread = thread;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            thread.renderer = new GlRenderer();
        } else if (msg.what == 2) {
            if (thread.renderer != null) {
                thread.renderer.release();
                thread.renderer = null;
            }
            getLooper().quit();
        }
    }
}

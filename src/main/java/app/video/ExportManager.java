package app.video;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import effects.Transitions;

/**
 * The slideshow engine (log tag "IEManager"): the photos on their timeline with the transition from
 * each to the next, drawn on the render thread into the preview (c) or into an export (d).
 */
public final class ExportManager {
    /** The application context, set by MyApplication. */
    public Context a;
    /** The photos in play order; the render thread reads them while the editor changes them. */
    public final List<ImageJob> b = new CopyOnWriteArrayList<>();
    /** The preview: its TextureView, then the PreviewOutput drawing into its surface. */
    public Object c;
    /** The running export. */
    public ExportJob d;
    public RenderThread e;
    /** Whether the preview surface is there. */
    public Boolean f;
    /** Told on the main thread once the preview can play. */
    public Object g;

    /** Sets the transition from photo index to the next one, played over the last durationMs of the photo. */
    public void o(int index, Transitions transition, long durationMs) {
        if (index < 0 || index >= b.size()) {
            Log.e("IEManager", "No image at " + index);
            return;
        }
        ImageJob job = b.get(index);
        job.transition = transition;
        job.transitionMs = durationMs;
    }

    /** Draws the preview frame at timeMs. */
    public void seekTo(long timeMs) {
        if (e != null && c instanceof PreviewOutput) {
            ((PreviewOutput) c).timeMs = timeMs;
            e.post(new ExportTask(this, 3));
        }
    }

    /** Stops the preview and a running export. */
    public void i() {
        if (c instanceof PreviewOutput) {
            ((PreviewOutput) c).active = false;
        }
        if (d != null) {
            d.cancelled = true;
        }
    }

    /** Ends the render thread and drops the photos, so the next editor starts empty. */
    public void p() {
        if (e != null) {
            e.quit();
            e = null;
        }
        for (ImageJob job : b) {
            if (job.bitmap != null) {
                job.bitmap.recycle();
            }
        }
        b.clear();
        c = null;
        d = null;
        g = null;
        f = Boolean.FALSE;
    }
}

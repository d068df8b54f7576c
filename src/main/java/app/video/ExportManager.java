package app.video;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import effects.Transitions;

/**
 * The slideshow engine (log tag "IEManager"): the photos on their timeline with the transition from
 * each to the next, drawn on the render thread into the preview or into an export.
 */
public final class ExportManager {
    /** The application context, set by MyApplication. */
    public Context context;
    /** The photos in play order; the render thread reads them while the editor changes them. */
    public final List<ImageJob> images = new CopyOnWriteArrayList<>();
    /** The preview: its TextureView, then the PreviewOutput drawing into its surface. */
    public Object preview;
    /** The running export. */
    public ExportJob exportJob;
    public RenderThread renderThread;
    /** Whether the preview surface is there. */
    public Boolean surfaceAvailable;
    /** Told on the main thread once the preview can play. */
    public Object previewCallback;

    /** Sets the transition from photo index to the next one, played over the last durationMs of the photo. */
    public void setTransition(int index, Transitions transition, long durationMs) {
        if (index < 0 || index >= images.size()) {
            Log.e("IEManager", "No image at " + index);
            return;
        }
        ImageJob job = images.get(index);
        job.transition = transition;
        job.transitionMs = durationMs;
    }

    /** Draws the preview frame at timeMs. */
    public void seekTo(long timeMs) {
        if (renderThread != null && preview instanceof PreviewOutput) {
            ((PreviewOutput) preview).timeMs = timeMs;
            renderThread.post(new RenderTask(this, 3));
        }
    }

    /** Stops the preview and a running export. */
    public void stop() {
        if (preview instanceof PreviewOutput) {
            ((PreviewOutput) preview).active = false;
        }
        if (exportJob != null) {
            exportJob.cancelled = true;
        }
    }

    /** Ends the render thread and drops the photos, so the next editor starts empty. */
    public void release() {
        if (renderThread != null) {
            renderThread.quit();
            renderThread = null;
        }
        for (ImageJob job : images) {
            if (job.bitmap != null) {
                job.bitmap.recycle();
            }
        }
        images.clear();
        preview = null;
        exportJob = null;
        previewCallback = null;
        surfaceAvailable = Boolean.FALSE;
    }
}

/*
 * Ties the lifetime of the editor's TextureView surface to the export manager's preview output.
 * When the surface appears, a PreviewOutput wraps it and a start task is queued on the render
 * thread. A size change updates the output's dimensions and seeks to its current time. When the
 * surface is destroyed, the output is switched off and its release is queued on the render thread.
 */
package video;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.ads.reward.TaskRunnable;
import app.video.ExportManager;
import app.video.PreviewOutput;
import app.video.PreviewStartHolder;
import holder.ActivityHolder;

/**
 * Puts the engine's preview on the editor's TextureView while its surface exists: the preview
 * output takes the surface and the render thread starts it (TaskRunnable kind 6), which then has
 * the editor play.
 */
public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final ExportManager manager;
    public final ActivityHolder callback;

    public PreviewSurfaceListener(ExportManager manager, ActivityHolder callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        manager.preview = new PreviewOutput(surfaceTexture, width, height, manager);
        manager.surfaceAvailable = Boolean.TRUE;
        manager.renderThread.post(new TaskRunnable(new PreviewStartHolder(manager, callback), 6));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (manager.preview instanceof PreviewOutput) {
            PreviewOutput output = (PreviewOutput) manager.preview;
            output.width = width;
            output.height = height;
            // Seeks to timeMs, the time the output already holds, so the position is kept while
            // the width and height change.
            manager.seekTo(output.timeMs);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        manager.surfaceAvailable = Boolean.FALSE;
        // The release is queued only when a render thread exists. active is cleared here at once,
        // so the output is marked off even while the queued release is still waiting.
        if (manager.preview instanceof PreviewOutput && manager.renderThread != null) {
            PreviewOutput output = (PreviewOutput) manager.preview;
            output.active = false;
            manager.renderThread.post(output::release);
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

package video;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.ads.reward.TaskRunnable;
import app.video.ExportManager;
import app.video.PreviewOutput;
import app.video.RewardedTaskHolder;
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
        manager.c = new PreviewOutput(surfaceTexture, width, height, manager);
        manager.f = Boolean.TRUE;
        manager.e.post(new TaskRunnable(new RewardedTaskHolder(manager, callback), 6));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (manager.c instanceof PreviewOutput) {
            PreviewOutput output = (PreviewOutput) manager.c;
            output.width = width;
            output.height = height;
            manager.seekTo(output.timeMs);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        manager.f = Boolean.FALSE;
        if (manager.c instanceof PreviewOutput && manager.e != null) {
            PreviewOutput output = (PreviewOutput) manager.c;
            output.active = false;
            manager.e.post(output::release);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

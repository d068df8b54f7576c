package video;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import app.video.ExportManager;
import app.video.ImageJob;
import app.video.PreviewOutput;

/**
 * Puts the engine's preview on the editor's TextureView while its surface exists: on the render
 * thread the output gets its window surface and draws the first frame, then the callback is told on
 * the main thread.
 */
public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final ExportManager manager;
    public final Runnable callback;

    public PreviewSurfaceListener(ExportManager manager, Runnable callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        PreviewOutput output = new PreviewOutput(surfaceTexture, width, height);
        manager.c = output;
        manager.f = Boolean.TRUE;
        manager.e.post(() -> {
            output.start(manager.e.renderer);
            output.reset();
            for (ImageJob job : manager.b) {
                job.listener = output;
            }
            output.draw(manager.e.renderer, manager);
            new Handler(Looper.getMainLooper()).post(callback);
        });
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
            manager.e.post(() -> output.release(manager.e.renderer));
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

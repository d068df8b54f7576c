/*
 * Draws slideshow frames into a window surface built on the preview's SurfaceTexture. start() must
 * run first, because draw() returns early until the surface exists. After that, drawFrame() and
 * the redraws from RenderTask render manager.images at timeMs. The main thread writes timeMs and
 * active while the render thread reads them.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;

import gl.GlRenderer;

/** The editor's preview as an output of the engine: a window surface on the preview's SurfaceTexture. */
public final class PreviewOutput implements RenderOutput {
    public final SurfaceTexture surfaceTexture;
    public final ExportManager manager;
    public volatile int width, height;
    /** The time drawn next. */
    public volatile long timeMs;
    /**
     * Cleared by ExportManager.stop() and release(). Once it is false, draw() does nothing.
     */
    public volatile boolean active = true;
    private EGLSurface surface;
    private GlRenderer renderer;

    public PreviewOutput(SurfaceTexture surfaceTexture, int width, int height, ExportManager manager) {
        this.surfaceTexture = surfaceTexture;
        this.manager = manager;
        this.width = width;
        this.height = height;
    }

    @Override
    public void start(GlRenderer renderer) {
        this.renderer = renderer;
        surface = renderer.createWindowSurface(surfaceTexture);
    }

    @Override
    public void reset() {
        timeMs = 0;
    }

    @Override
    public void drawFrame(long timeMs) {
        this.timeMs = timeMs;
        draw();
    }

    /** Draws the frame at timeMs and shows it. */
    public void draw() {
        // The context is needed for the assets passed to the renderer, so nothing is drawn until
        // the application has set it.
        if (!active || surface == null || manager.context == null) {
            return;
        }
        renderer.makeCurrent(surface);
        renderer.draw(manager.context.getAssets(), manager.images, timeMs, width, height);
        renderer.swap(surface);
    }

    public void release() {
        active = false;
        if (surface != null) {
            // After this the surface is null, so any later draw() returns early.
            renderer.releaseSurface(surface);
            surface = null;
        }
    }
}

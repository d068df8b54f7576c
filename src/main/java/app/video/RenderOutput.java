package app.video;

import gl.GlRenderer;

/** Where the engine draws: the preview surface or an export. Its methods run on the render thread. */
public interface RenderOutput {
    /** Makes the output ready to take frames from the renderer. */
    void start(GlRenderer renderer);

    /** Goes back to the first frame. */
    void reset();

    /** Draws the frame at timeMs of the slideshow. */
    void drawFrame(long timeMs);
}

/*
 * Owns one EGL display, config and context, made current on a 1x1 pbuffer at construction so GL
 * calls work before any window or encoder surface exists. Callers create a surface, make it
 * current, call draw, then swap. releaseSurface falls back to the idle pbuffer before destroying a
 * surface, so the context is never left without one. draw picks the job playing at the given time,
 * links or reuses the effect's program, binds the two photos on texture units 0 and 1 and draws
 * one quad. Programs, uniform records and textures stay cached across frames, and every GL call
 * relies on the context being current on the calling thread.
 */
package gl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.transition.PresetTransitionProgram;
import app.transition.TransitionProgram;
import app.transition.TransitionVertexShader;
import app.video.ImageJob;
import effects.Transitions;
import shader.GlShaderProgram;

/**
 * The slideshow's GL renderer on the render thread: one EGL context (recordable config) and the
 * transition programs; it draws the frame of a given time, the photo and, during its transition,
 * the next photo, into the current surface.
 */
public final class GlRenderer {
    private static final String TAG = "GlRenderer";
    /**
     * The Android recordable config attribute, requested with value 1 so that surfaces from this
     * config can take an encoder's input surface.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    /** x, y, u, v of a full-frame strip; v runs down as the bitmap rows do. */
    private static final float[] QUAD = {-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    private final EGLDisplay display;
    private final EGLConfig config;
    private final EGLContext context;
    private final EGLSurface idleSurface;
    private final FloatBuffer quad;
    /** Linked program, a_Position and a_TexCoord per effect shader. */
    private final Map<String, int[]> programs = new HashMap<>();
    /** Effect objects whose uniform locations are loaded, with their program. */
    private final Map<TransitionProgram, Integer> located = new WeakHashMap<>();
    /**
     * Keyed by bitmap identity, so two equal but distinct bitmaps get separate textures; entries
     * for recycled bitmaps are deleted lazily in bindTexture.
     */
    private final Map<Bitmap, Integer> textures = new IdentityHashMap<>();

    public GlRenderer() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major and minor version are written into the two slots of one array.
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, new int[1], 0);
        config = configs[0];
        context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The idle pbuffer keeps the context current when no real surface is, and releaseSurface
        // switches back to it.
        idleSurface = createOffscreenSurface(1, 1);
        makeCurrent(idleSurface);
        // Four bytes per float, in a direct buffer with native byte order as client-side vertex
        // arrays require.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    public EGLSurface createWindowSurface(Object window) {
        return EGL14.eglCreateWindowSurface(display, config, window, new int[]{EGL14.EGL_NONE}, 0);
    }

    public EGLSurface createOffscreenSurface(int width, int height) {
        return EGL14.eglCreatePbufferSurface(display, config, new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
    }

    public void makeCurrent(EGLSurface surface) {
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            Log.e(TAG, "eglMakeCurrent: " + EGL14.eglGetError());
        }
    }

    public void swap(EGLSurface surface) {
        EGL14.eglSwapBuffers(display, surface);
    }

    public void releaseSurface(EGLSurface surface) {
        makeCurrent(idleSurface);
        EGL14.eglDestroySurface(display, surface);
    }

    /**
     * Draws the frame at timeMs: the photo playing then, mixed by its transition into the next
     * photo over the photo's last transitionMs. Nothing is drawn before the photo has its picture
     * and its transition. The photos fill the centred square of the frame (where the sticker
     * overlay lies too); the rest of the frame is black.
     */
    public void draw(AssetManager assets, List<ImageJob> jobs, long timeMs, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        int side = Math.min(width, height);
        // Example: 1920x1080 gives side 1080 and a viewport at (420, 0), sized 1080x1080; the
        // clear above had already blackened the whole frame.
        GLES20.glViewport((width - side) / 2, (height - side) / 2, side, side);
        if (jobs.isEmpty()) {
            return;
        }
        int i = 0;
        // Stops at the first job whose endMs is after timeMs, or at the last job, so times past
        // the end keep the last photo. Example: ends 3000 and 6000 with t=4500 give i=1.
        while (i < jobs.size() - 1 && timeMs >= jobs.get(i).endMs) {
            i++;
        }
        ImageJob from = jobs.get(i);
        // The next photo is used only once its bitmap is loaded; otherwise the photo mixes into
        // itself.
        ImageJob to = i + 1 < jobs.size() && jobs.get(i + 1).bitmap != null ? jobs.get(i + 1) : from;
        Transitions effect = from.transition;
        if (effect == null || from.bitmap == null) {
            return;
        }
        long transitionStart = from.endMs - from.transitionMs;
        // Example: endMs 6000 and transitionMs 1000 give a start of 5000, and t=5250 gives 0.25,
        // capped at 1. With transitionMs 0, either to equals from or timeMs is below endMs, so the
        // division is never reached.
        float progress = to == from || timeMs <= transitionStart ? 0f : Math.min(1f, (timeMs - transitionStart) / (float) from.transitionMs);
        int[] program = program(assets, effect.program);
        if (program == null) {
            return;
        }
        GLES20.glUseProgram(program[0]);
        effect.program.setFloat("progress", progress);
        effect.program.setFloat("ratio", 1f);
        // Unit 0 carries the current photo and unit 1 the next, matching the two bindTexture calls
        // below.
        effect.program.setInt("u_InputTexture", 0);
        effect.program.setInt("u_InputTexture2", 1);
        effect.program.applyValues();
        bindTexture(GLES20.GL_TEXTURE0, from.bitmap);
        bindTexture(GLES20.GL_TEXTURE1, to.bitmap);
        // Stride 16 bytes is four floats per vertex: position 0 starts the x, y pairs and position
        // 2 the u, v pairs of the same interleaved buffer.
        quad.position(0);
        GLES20.glVertexAttribPointer(program[1], 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(program[1]);
        quad.position(2);
        GLES20.glVertexAttribPointer(program[2], 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(program[2]);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** The program of this effect shader (linked with TransitionVertexShader once per shader file). */
    private int[] program(AssetManager assets, TransitionProgram fragment) {
        // Presets of one class with different variants get separate programs; all other instances
        // of a class share one.
        String key = fragment.getClass().getName() + (fragment instanceof PresetTransitionProgram ? ((PresetTransitionProgram) fragment).variant : "");
        int[] program = programs.get(key);
        if (program == null) {
            TransitionVertexShader vertex = new TransitionVertexShader();
            try {
                int id = GlShaderProgram.link(assets, vertex, fragment);
                program = new int[]{id, vertex.positionLocation, vertex.texCoordLocation};
            } catch (IOException e) {
                Log.e(TAG, "Shader source", e);
                // Nothing is cached on failure, so the next frame tries to link again.
                return null;
            }
            programs.put(key, program);
            // Recording the just-linked instance here makes the check below skip loadSource and
            // setUniforms for it.
            located.put(fragment, program[0]);
        }
        // Another effect instance reusing a cached program, or one whose weak entry was dropped
        // after collection, loads its source and uniform locations against that program once. A
        // failed loadSource is logged, and setUniforms still runs.
        if (!Integer.valueOf(program[0]).equals(located.get(fragment))) {
            try {
                fragment.loadSource(assets);
            } catch (IOException e) {
                Log.e(TAG, "Shader source", e);
            }
            fragment.setUniforms(program[0]);
            located.put(fragment, program[0]);
        }
        return program;
    }

    private void bindTexture(int unit, Bitmap bitmap) {
        GLES20.glActiveTexture(unit);
        Integer texture = textures.get(bitmap);
        if (texture == null) {
            // Textures of recycled bitmaps are freed only when a new bitmap arrives, in one scan
            // over the whole cache.
            for (Iterator<Map.Entry<Bitmap, Integer>> it = textures.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Bitmap, Integer> old = it.next();
                if (old.getKey().isRecycled()) {
                    GLES20.glDeleteTextures(1, new int[]{old.getValue()}, 0);
                    it.remove();
                }
            }
            int[] id = new int[1];
            GLES20.glGenTextures(1, id, 0);
            texture = id[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamp-to-edge wrap and no mipmaps are what OpenGL ES 2.0 needs for non-power-of-two
            // textures.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Pixels are uploaded once per bitmap; later frames only rebind.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            textures.put(bitmap, texture);
        }
        // Runs after glActiveTexture on every call, cached or new, so the texture lands on the
        // requested unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
    }

    public void release() {
        // The context is detached from the thread before the idle surface and the context are
        // destroyed; cached programs and textures are not deleted one by one.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, idleSurface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
    }
}

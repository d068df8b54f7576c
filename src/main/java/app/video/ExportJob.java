/*
 * render() drives the export on the render thread. start() makes the offscreen surface and
 * launches the encoder thread, then each drawFrame() draws one frame, reads its RGBA pixels and
 * puts them on state.bufferQueue. encode() takes the buffers in order, converts them to NV12,
 * feeds the encoder and writes the encoded samples to the muxer until a buffer flagged isLast
 * arrives. Progress and the finished temporary file reach the callback through a main-looper
 * handler.
 */
package app.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;

import gl.GlRenderer;
import export.ProgressListener;

/**
 * Renders the slideshow frame by frame on the render thread and encodes the frames (H.264 through
 * MediaCodec, MediaMuxer into a temporary mp4 beside the output file) on its own thread; then hands
 * the temporary file to the callback, whose ffmpeg step writes the output file.
 */
public final class ExportJob implements RenderOutput {
    private static final String TAG = "IEManager";
    /**
     * Frame n sits at n * 1000 / 25 ms, so frames are 40 ms apart, and the encoder is told the
     * same rate.
     */
    public static final int FPS = 25;

    public final int width, height;
    public final long durationMs;
    public final ProgressListener callback;
    public final CodecState state = new CodecState();
    /**
     * Volatile because the render and encoder threads both read it; an interrupted put sets it,
     * which ends the render loop and skips the final post to the callback.
     */
    public volatile boolean cancelled;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EGLSurface surface;
    private GlRenderer renderer;
    private ExportManager manager;
    private Thread encoderThread;

    public ExportJob(int width, int height, long durationMs, File outputFile, ProgressListener callback) {
        // The encoder takes 4:2:0 frames: even sizes.
        this.width = width & ~1;
        // For example 721 x 1281 becomes 720 x 1280, and that size is used for the surface, the
        // pixel read-back and the NV12 buffer.
        this.height = height & ~1;
        this.durationMs = durationMs;
        this.callback = callback;
        state.outputFile = outputFile;
        // For out.mp4, the encoder writes temp_out.mp4 in the same folder.
        state.tempFile = new File(outputFile.getParentFile(), "temp_" + outputFile.getName());
        state.durationUs = durationMs * 1000;
        state.output = this;
    }

    @Override
    public void start(GlRenderer renderer) {
        this.renderer = renderer;
        surface = renderer.createOffscreenSurface(width, height);
        state.startTimeUs = System.nanoTime() / 1000;
        // The encoder thread runs alongside rendering and takes frames from the queue as render()
        // adds them.
        encoderThread = new Thread(this::encode, "VideoEncoder");
        encoderThread.start();
    }

    @Override
    public void reset() {
        state.bufferQueue.clear();
    }

    /** Draws the frame at timeMs, reads it back and queues it for the encoder. */
    @Override
    public void drawFrame(long timeMs) {
        renderer.makeCurrent(surface);
        renderer.draw(manager.context.getAssets(), manager.images, timeMs, width, height);
        // A new array is made for each frame because the queued one is read on the encoder thread;
        // at 720 x 1280 a frame needs 3,686,400 bytes.
        ByteBuffer pixels = ByteBuffer.allocate(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        try {
            // Timestamps are in microseconds: the frame at 120 ms is queued with 120,000.
            state.bufferQueue.put(new RawBuffer(pixels.array(), false, timeMs * 1000));
        } catch (InterruptedException e) {
            cancelled = true;
            Thread.currentThread().interrupt();
        }
    }

    /** Runs on the render thread: every frame of the slideshow, then the end of the stream. */
    public void render(GlRenderer renderer, ExportManager manager) {
        this.manager = manager;
        start(renderer);
        reset();
        // 10,000 ms gives 250 frames; the integer division drops a partial frame, so 10,030 ms
        // also gives 250.
        long frames = durationMs * FPS / 1000;
        try {
            for (long n = 0; n < frames && !cancelled; n++) {
                drawFrame(n * 1000 / FPS);
                // Every 25 frames, once per second of video: with 250 frames this reports 0, 0.1,
                // ... 0.9, and encode() posts 1 at the end.
                if (n % FPS == 0) {
                    float progress = n / (float) frames;
                    mainHandler.post(() -> callback.onPrepareProgress(progress));
                }
            }
            // This is the end-of-stream buffer that encode() waits for to close the encoder's
            // input; the code reaches it whether the loop finished or stopped on cancelled.
            state.bufferQueue.put(new RawBuffer(new byte[0], true, durationMs * 1000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            renderer.releaseSurface(surface);
        }
    }

    /** Runs on the encoder thread until the last buffer. */
    private void encode() {
        MediaMuxer muxer = null;
        int track = -1;
        boolean inputDone = false;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Four bits per pixel per second: 720 x 1280 gives 3,686,400 bit/s.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
            // A key frame every second, which is every 25 frames.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            state.videoEncoder = encoder;
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    // Waits up to 10 ms (the timeout is in microseconds) for a free input slot; if
                    // none is free, the loop goes on to drain output, which frees slots.
                    int index = encoder.dequeueInputBuffer(10_000);
                    if (index >= 0) {
                        RawBuffer frame = (RawBuffer) state.bufferQueue.take();
                        ByteBuffer input = encoder.getInputBuffer(index);
                        input.clear();
                        // After a cancel, the frame just taken is dropped and its slot carries the
                        // end-of-stream flag instead, so the output side can finish.
                        if (frame.isLast || cancelled) {
                            encoder.queueInputBuffer(index, 0, 0, frame.timestampUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            byte[] yuv = toNv12(frame.data);
                            // Copies at most what the slot holds and queues exactly that many
                            // bytes.
                            input.put(yuv, 0, Math.min(yuv.length, input.remaining()));
                            encoder.queueInputBuffer(index, 0, input.position(), frame.timestampUs, 0);
                        }
                    }
                }
                int out = encoder.dequeueOutputBuffer(info, 10_000);
                if (out >= 0) {
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        // The file is written from the first encoded frame on, in the format the encoder reported.
                        if (muxer == null) {
                            muxer = new MediaMuxer(state.tempFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                            track = muxer.addTrack(encoder.getOutputFormat());
                            muxer.start();
                        }
                        muxer.writeSampleData(track, encoder.getOutputBuffer(out), info);
                    }
                    // Every dequeued buffer is given back, whether it was written or skipped;
                    // otherwise the encoder would run out of output slots.
                    encoder.releaseOutputBuffer(out, false);
                    // Only the buffer flagged end-of-stream ends the loop; a negative index just
                    // leads to another try.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            encoder.stop();
            encoder.release();
            if (muxer != null) {
                muxer.stop();
                muxer.release();
            }
        } catch (Exception e) {
            // The ffmpeg step reports a missing or broken file.
            Log.e(TAG, "Encoding failed", e);
            // Takes the frames still coming, so the render thread ends too.
            try {
                while (!inputDone) {
                    inputDone = ((RawBuffer) state.bufferQueue.take()).isLast;
                }
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        if (!cancelled) {
            mainHandler.post(() -> {
                callback.onPrepareProgress(1f);
                callback.exportVideo(state.tempFile);
            });
        }
    }

    /** RGBA rows read bottom-up from GL to NV12 (top-down), BT.601. */
    private byte[] toNv12(byte[] rgba) {
        // A Y plane of one byte per pixel, followed by one interleaved U,V pair for each 2 x 2
        // block: 720 x 1280 gives 921,600 + 460,800 = 1,382,400 bytes.
        byte[] yuv = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            // GL's row 0 is the bottom of the image, so output row y reads row height - 1 - y.
            int row = (height - 1 - y) * width * 4;
            for (int x = 0; x < width; x++) {
                int p = row + x * 4;
                int r = rgba[p] & 0xff, g = rgba[p + 1] & 0xff, b = rgba[p + 2] & 0xff;
                // White gives (56,100 + 128) >> 8 = 219, plus 16 = 235; black gives 16.
                yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma is taken from the top-left pixel of each 2 x 2 block rather than
                // averaged; any grey gives 128 for both U and V.
                if ((y & 1) == 0 && (x & 1) == 0) {
                    yuv[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }
}

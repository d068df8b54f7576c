package app.video;

import android.media.MediaCodec;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Holds the state of one encoding run: codecs, files, timings and a bounded buffer queue.
 */
public final class CodecState {
    /**
     * Capacity 10 bounds memory. When the queue is full, put blocks and offer returns false until
     * a consumer takes an item.
     */
    public final LinkedBlockingQueue bufferQueue = new LinkedBlockingQueue<>(10);
    public MediaCodec audioEncoder;
    public MediaCodec videoEncoder;
    public File outputFile;
    public long durationUs;
    public RenderOutput output;
    public File tempFile;
    public long startTimeUs;

}

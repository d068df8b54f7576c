/*
 * Holds one chunk of raw bytes with a timestamp and an end-of-stream flag. The array reference is
 * stored as given, not copied, and toString leaves out the timestamp.
 */
package app.video;

import java.util.Arrays;

public final class RawBuffer {
    public final byte[] data;
    public final boolean isLast;
    public final long timestampUs;


    public RawBuffer(byte[] data, boolean isLast, long timestampUs) {
        this.data = data;
        this.isLast = isLast;
        this.timestampUs = timestampUs;
    }

    @Override
    public final String toString() {
        return "RawBuffer{data=" + Arrays.toString(this.data) + ", isLast=" + this.isLast + '}';
    }

}

package sessions;

import android.content.Context;

/** Stand-in for Facebook core's HashUtils (no checksum is computed). */
public final class ChecksumUtils {
    public static String computeChecksum(Context context) {
        return null;
    }

    public static String computeFileChecksum(String path) {
        return null;
    }
}

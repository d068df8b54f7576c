package export;

import java.io.File;

/** Told on the main thread how a slideshow export goes. */
public interface ProgressListener {
    /** progress from 0 to 1 while the frames are rendered and encoded. */
    void onPrepareProgress(float progress);

    /** The encoded slideshow (without music, stickers and watermark) is in videoFile. */
    void exportVideo(File videoFile);
}

package app.cleanup;

import java.io.File;

/** Deletes the partial file of a cancelled download. */
public final class TempFileCleanup implements Runnable {
    public final String tempPath;

    public TempFileCleanup(int downloadId, String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}

/*
 * Holds one download's inputs and the state shared by its background thread and the main-thread
 * callbacks. Status and byte counts are volatile so each thread sees the other's latest writes.
 */
package app.download.request;

import java.util.concurrent.Future;

import app.download.DownloadListener;
import app.download.DownloadTask;

/** One download: url to dirPath/fileName, written to fileName + ".temp" until complete. */
public final class DownloadRequest {
    /**
     * A new request has status 0 until download marks it running; value 4 has no constant.
     */
    public static final int STATUS_RUNNING = 1, STATUS_COMPLETED = 2, STATUS_FAILED = 3, STATUS_CANCELLED = 5;
    public final String url, dirPath, fileName;
    public int downloadId;
    public volatile int status;
    public volatile long downloadedBytes, totalBytes;
    public String error;
    public Future future;
    public DownloadTask task;
    public DownloadListener listener;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}

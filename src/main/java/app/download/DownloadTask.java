package app.download;

import app.download.core.DownloadCore;
import app.download.request.DownloadRequest;
import app.download.request.RequestTask;

/**
 * Starts one download: startListener hears the start, pauseListener a pause, completeListener the end,
 * errorListener a failure; the listener given to start hears progress, the end and a cancel.
 */
public final class DownloadTask {
    public final DownloadRequest request;
    public DownloadListener startListener, pauseListener, completeListener, errorListener;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    /** Downloads in the background; returns the id that cancels it. */
    public int start(DownloadListener listener) {
        request.task = this;
        request.listener = listener;
        int id = DownloadManager.getInstance().add(request);
        request.future = DownloadCore.getInstance().executors.backgroundExecutor.submit(new RequestTask(request, 0));
        return id;
    }
}

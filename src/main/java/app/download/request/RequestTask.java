/*
 * Runs either the download itself (kind 0) or the delivery of a single event. The download posts
 * new RequestTask objects of kinds 1 to 5 for this same request to the main-thread executor, and
 * those call the request's listeners. Completion and failure both remove the request from the
 * manager before posting their final event; a cancelled request gets no final event.
 */
package app.download.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download.DownloadManager;
import app.download.core.DownloadCore;

/** kind 0 downloads (background); 1 to 4 deliver progress, completion, cancel and failure (main thread); 5 the start. */
public final class RequestTask implements Runnable {
    public final DownloadRequest request;
    public final int kind;

    public RequestTask(DownloadRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: download(); break;
            // The volatile counters are read at delivery time, so the numbers may be newer than
            // they were when this event was posted.
            case 1: request.listener.onProgress(request.downloadedBytes, request.totalBytes); break;
            case 2:
                // The task's completeListener hears completion before the listener given to start.
                if (request.task.completeListener != null) request.task.completeListener.onComplete();
                request.listener.onComplete();
                break;
            case 3: request.listener.onCancel(); break;
            // Failures reach only the task's errorListener; request.listener is not called here.
            case 4:
                if (request.task.errorListener != null) request.task.errorListener.onError(request.error);
                break;
            // Kind 5, which download posts when it begins, and any other unlisted kind end up
            // here.
            default:
                if (request.task.startListener != null) request.task.startListener.onStart();
                break;
        }
    }

    /**
     * Each event gets a fresh RequestTask that shares this request and runs on the main thread.
     */
    private void post(int event) {
        DownloadCore.getInstance().executors.callbackExecutor.execute(new RequestTask(request, event));
    }

    private void download() {
        File temp = new File(request.dirPath, request.fileName + ".temp");
        try {
            // A request cancelled before its thread runs starts nothing, and the finally block
            // still deletes any temp file.
            if (request.status == DownloadRequest.STATUS_CANCELLED) return;
            request.status = DownloadRequest.STATUS_RUNNING;
            post(5);
            new File(request.dirPath).mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            // Any status outside 2xx fails through the catch; for example, 404 / 100 is 4, not 2.
            if (connection.getResponseCode() / 100 != 2) throw new Exception("HTTP " + connection.getResponseCode());
            // This is -1 when the server sends no length; progress then stays at 0 percent.
            request.totalBytes = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16384];
                int n, percent = -1;
                // Cancellation is checked only between 16 KB reads, so it takes effect after the
                // current read returns.
                while (request.status != DownloadRequest.STATUS_CANCELLED && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    request.downloadedBytes += n;
                    // For example, 8,192 of 16,384 bytes gives 50. Because percent starts at -1,
                    // the first chunk always posts, and later chunks post only when the whole
                    // percent changes.
                    int now = request.totalBytes > 0 ? (int) (request.downloadedBytes * 100 / request.totalBytes) : 0;
                    if (now != percent) {
                        percent = now;
                        post(1);
                    }
                }
            }
            // A cancelled download or a failed rename ends here with no completion event, and the
            // finally block then removes the temp file.
            if (request.status == DownloadRequest.STATUS_CANCELLED || !temp.renameTo(new File(request.dirPath, request.fileName))) return;
            request.status = DownloadRequest.STATUS_COMPLETED;
            // The request is removed before posting, so its id no longer finds it by the time
            // listeners hear of completion.
            DownloadManager.getInstance().requestMap.remove(request.downloadId);
            post(2);
        } catch (Exception e) {
            // A cancelled request ends silently: its status stays cancelled and no error event is
            // posted.
            if (request.status == DownloadRequest.STATUS_CANCELLED) return;
            request.status = DownloadRequest.STATUS_FAILED;
            // String.valueOf turns a null message into the text "null", so onError always gets a
            // non-null string.
            request.error = String.valueOf(e.getMessage());
            DownloadManager.getInstance().requestMap.remove(request.downloadId);
            post(4);
        } finally {
            // Completed means the rename succeeded and no temp file is left; every other ending
            // discards the partial file.
            if (request.status != DownloadRequest.STATUS_COMPLETED) temp.delete();
        }
    }
}

package app.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.download.request.DownloadRequest;

/** The running downloads by id. */
public final class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    public final Map<Integer, DownloadRequest> requestMap = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public static DownloadManager getInstance() {
        return instance;
    }

    /** Registers the request under a new id and returns it. */
    public int add(DownloadRequest request) {
        request.downloadId = nextId.getAndIncrement();
        requestMap.put(request.downloadId, request);
        return request.downloadId;
    }
}

package app.download;

/** Events of a download, delivered on the main thread; a listener overrides the ones it needs. */
public interface DownloadListener {
    default void onStart() {}
    default void onPause() {}
    default void onProgress(long downloadedBytes, long totalBytes) {}
    default void onComplete() {}
    default void onError(String message) {}
    default void onCancel() {}
}

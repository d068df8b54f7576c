package app.download;

/** A download listener that ignores every event. */
public final class CompleteListener implements DownloadListener {
}

/*
 * Mirrors the download's progress in the activity's dialog. On success it closes the dialog and
 * unzips the file at zipFile; on failure it shows a toast and calls cancelDownload.
 */
package app.listeners;

import android.widget.Toast;

import app.download.DownloadListener;
import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;

/** Follows the theme zip's download: progress in the dialog, unzip when done, cleanup on failure. */
public final class ThemeDownloadListener implements DownloadListener {
    public final ThemePlayerViewActivity activity;

    public ThemeDownloadListener(ThemePlayerViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
        // An unknown length of -1 shows 0 %; for example, 3,000 of 12,000 bytes shows 25 %.
        int percent = totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : 0;
        activity.downloadProgress.setProgress(percent);
        activity.percentText.setText(percent + " %");
    }

    @Override
    public void onComplete() {
        activity.downloadDialog.dismiss();
        // The dialog is dismissed before unzipping, and both steps run on the main thread where
        // events are delivered.
        activity.unzipFile(activity.zipFile.getPath());
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, "Download failed: " + message, Toast.LENGTH_SHORT).show();
        activity.cancelDownload();
    }
}

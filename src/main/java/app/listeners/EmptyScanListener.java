/*
 * Scan-completion callback that ignores the scanned path and Uri, for callers that must pass a
 * listener but need no result.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}

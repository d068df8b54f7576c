package app.listeners;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import app.state.AppConfig;
import app.state.FileManager;

import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;

/**
 * Mode 0 copies the selected audio and any other mode copies video. Both modes then pass the copy
 * (or the picked file itself when it needed no copy) to changeMusic.
 */
public final class ThemeMediaCopyTask extends AsyncTask {
    public final int                  mode;
    public final ThemeCreatingActivity activity;

    public final void copyPickedMedia() {
        switch (mode) {
            case 0: {
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && AppConfig.mediaPath.contains("content://")) {
                        Uri audioUri = Uri.parse(AppConfig.mediaPath);
                        FileManager.copyAudioToMp3(activity, audioUri);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && AppConfig.mediaPath.contains("content://")) {
                        Uri source = Uri.parse(AppConfig.mediaPath);
                        FileManager.copyVideoToMp4(activity, source);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /** Mirrors AsyncTask.onPostExecute — runs on the main thread once the background work is done. */
    public final void onCopyFinished(Void param) {
        switch (mode) {
            case 0: {
                super.onPostExecute(param);
                activity.changeMusic(AppConfig.mediaPath.contains("content://") ? AppConfig.musicPath : AppConfig.mediaPath);
                return;
            }
            default: {
                super.onPostExecute(param);
                // The video branch also hands its path to changeMusic, using the same choice as
                // mode 0.
                activity.changeMusic(AppConfig.mediaPath.contains("content://") ? AppConfig.musicPath : AppConfig.mediaPath);
                return;
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Both modes make the same call because copyPickedMedia does the mode switch itself. The
        // result is always null.
        switch (mode) {
            case 0: {
                copyPickedMedia();
                return null;
            }
            default: {
                copyPickedMedia();
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object param) {
        switch (mode) {
            case 0:
                onCopyFinished((Void) param);
                break;
            default:
                onCopyFinished((Void) param);
                return;
        }
    }

    public ThemeMediaCopyTask(ThemeCreatingActivity activity, int mode) {
        super();
        this.mode     = mode;
        this.activity = activity;
    }

}

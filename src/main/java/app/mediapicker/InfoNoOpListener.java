package app.mediapicker;

import android.media.MediaPlayer;

/**
 * Info listener that ignores every player event and returns true, reporting each one as handled.
 */
public final class InfoNoOpListener implements MediaPlayer.OnInfoListener {
    public InfoNoOpListener(int ignored) {
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return true;
    }
}

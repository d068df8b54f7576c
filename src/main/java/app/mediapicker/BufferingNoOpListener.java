/*
 * Buffering listener with an empty body that playMusic attaches to each new player; the int
 * argument is ignored.
 */
package app.mediapicker;

import android.media.MediaPlayer;

public final class BufferingNoOpListener implements MediaPlayer.OnBufferingUpdateListener {
    public BufferingNoOpListener(int ignored) {
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }
}

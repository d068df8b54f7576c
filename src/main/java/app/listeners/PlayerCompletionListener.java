/*
 * Handles a MediaPlayer reaching its end, with target cast by mode: mode 0 is a video playback
 * screen, mode 1 an offline music fragment, and any other mode an online one. For the music
 * fragments, playback jumps back to the start of the selected trim range, so the preview loops
 * within it.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.mediapicker.OfflineMusicFragment;
import app.mediapicker.OnlineMusicFragment;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.PlayVideoActivity;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
   public final Object target;
   public final int mode;

   public PlayerCompletionListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public void onCompletion(MediaPlayer player) {
      Integer minValue;
      switch (this.mode) {
         // The 100 ms progress loop is stopped first. Video and seek bar then go to 100 ms, the
         // same start position the prepared listener sets, and the play icon returns.
         case 0:
            ((PlayVideoActivity)this.target).handler.removeCallbacks(((PlayVideoActivity)this.target).progressRunnable);
            ((PlayVideoActivity)this.target).videoView.pause();
            ((PlayVideoActivity)this.target).seekBar.setProgress(100);
            ((PlayVideoActivity)this.target).videoView.seekTo(100);
            ((PlayVideoActivity)this.target).currentTimeText.setText(PlayVideoActivity.formatTime(((PlayVideoActivity)this.target).seekBar.getProgress()));
            ((PlayVideoActivity)this.target).playButton.setBackgroundResource(R.drawable.play);
            break;
         case 1:
            OfflineMusicFragment offlineFragment = (OfflineMusicFragment)this.target;
            minValue = (Integer)offlineFragment.rangeSeekBar.getSelectedMinValue();
            // The range bar holds seconds and seekTo takes milliseconds, so a selected minimum of
            // 12 seeks to 12000.
            player.seekTo(minValue * 1000);
            break;
         default:
            OnlineMusicFragment onlineFragment = (OnlineMusicFragment)this.target;
            minValue = (Integer)onlineFragment.trimBar.getSelectedMinValue();
            player.seekTo(minValue * 1000);
      }

   }
}

/*
 * Finishes setup once a MediaPlayer is prepared, by mode. Mode 0 fills in a video screen's
 * duration text, seek bar range and start position, then marks it prepared. Mode 1 and any other
 * mode configure the trim bar of an offline or online music fragment. There the whole track
 * becomes the selected range, the shared AppConfig start and trim length are reset to match, a
 * TrimRangeListener is attached, and the fragment's progress updates are scheduled.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.mediapicker.OfflineMusicFragment;
import app.mediapicker.OnlineMusicFragment;
import app.mediapicker.TrimRangeListener;
import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.act.PlayVideoActivity;
import org.florescu.android.rangeseekbar.RangeSeekBar;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
   public final Object target;
   public final int mode;

   public PlayerPreparedListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public void onPrepared(MediaPlayer player) {
      // One boxed zero is reused as the range minimum and as the selected minimum.
      Integer zero = 0;
      switch (this.mode) {
         case 0:
            // Duration is in milliseconds, so the seek bar shares units with videoView positions.
            // A progress of 100 starts the view 0.1 s in.
            int duration = player.getDuration();
            ((PlayVideoActivity)target).durationText.setText(PlayVideoActivity.formatTime(duration));
            ((PlayVideoActivity)target).videoView.seekTo(100);
            ((PlayVideoActivity)target).seekBar.setMax(duration);
            ((PlayVideoActivity)target).seekBar.setProgress(100);
            ((PlayVideoActivity)target).isPrepared = true;
            break;
         case 1:
            OfflineMusicFragment offlineFragment = (OfflineMusicFragment)target;
            // Integer division truncates, so a 95,800 ms track gives 95 seconds and the last
            // partial second cannot be selected.
            int offlineSeconds = offlineFragment.seekPosition = player.getDuration() / 1000;
            RangeSeekBar offlineBar = offlineFragment.rangeSeekBar;
            Integer offlineMax = offlineSeconds;
            offlineBar.setRangeValues(zero, offlineMax);
            offlineFragment.rangeSeekBar.setSelectedMinValue(zero);
            offlineFragment.rangeSeekBar.setSelectedMaxValue(offlineFragment.seekPosition);
            // Start 0 and a trim length of the whole track, 95 for the example above, keep the
            // shared config in step with the bar before the user moves it.
            AppConfig.audioStartSec = 0;
            AppConfig.trimDuration = offlineFragment.seekPosition - 0;
            offlineFragment.rangeSeekBar.setEnabled(true);
            // The listener is attached only after the range and selection are set, so those
            // initial calls run before it exists. It receives this listener and the player.
            offlineFragment.rangeSeekBar.setOnRangeSeekBarChangeListener(new TrimRangeListener(13, this, player));
            offlineFragment.totalDurationView.setText(offlineFragment.formatTime(player.getDuration()));
            offlineFragment.progressHandler.scheduleUpdate();
            break;
         default:
            OnlineMusicFragment onlineFragment = (OnlineMusicFragment)target;
            // Same steps as mode 1. The seconds value is stored in durationSeconds and the bar is trimBar.
            int onlineSeconds = onlineFragment.durationSeconds = player.getDuration() / 1000;
            RangeSeekBar onlineBar = onlineFragment.trimBar;
            Integer onlineMax = onlineSeconds;
            onlineBar.setRangeValues(zero, onlineMax);
            onlineFragment.trimBar.setSelectedMinValue(zero);
            onlineFragment.trimBar.setSelectedMaxValue(onlineFragment.durationSeconds);
            AppConfig.audioStartSec = 0;
            AppConfig.trimDuration = onlineFragment.durationSeconds - 0;
            onlineFragment.trimBar.setEnabled(true);
            onlineFragment.trimBar.setOnRangeSeekBarChangeListener(new TrimRangeListener(14, this, player));
            onlineFragment.totalDurationText.setText(onlineFragment.formatDuration(player.getDuration()));
            onlineFragment.progressHandler.scheduleUpdate();
      }

   }
}

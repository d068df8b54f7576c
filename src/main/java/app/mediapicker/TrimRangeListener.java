package app.mediapicker;

import android.media.MediaPlayer;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import app.listeners.PlayerPreparedListener;
import app.state.AppConfig;

/**
 * Range bar of a music tab's player dialog (kind 13: OfflineMusicFragment, 14: OnlineMusicFragment):
 * the chosen part in seconds becomes the trim, and the song plays it from its start.
 */
public final class TrimRangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {
    public final int kind;
    public final PlayerPreparedListener prepared;
    public final MediaPlayer player;

    public TrimRangeListener(int kind, PlayerPreparedListener prepared, MediaPlayer player) {
        this.kind = kind;
        this.prepared = prepared;
        this.player = player;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        AppConfig.audioStartSec = minValue;
        AppConfig.trimDuration = maxValue - minValue;
        player.seekTo(minValue * 1000);
        player.start();
        // The handler pauses the song again at the range end.
        if (kind == 13) {
            ((OfflineMusicFragment) prepared.target).progressHandler.scheduleUpdate();
        } else {
            ((OnlineMusicFragment) prepared.target).progressHandler.scheduleUpdate();
        }
    }
}

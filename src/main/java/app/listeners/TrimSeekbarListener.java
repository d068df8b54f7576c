/*
 * Keeps the trimmer's playback seek bar inside the range chosen on the range seek bar. The range
 * callback stores the range start in startPosition and the range end in trimStart, publishes the
 * length and start to AppConfig and updates the three duration labels. The single-value callback
 * then clamps the playback thumb to that stored range. Values are whole seconds, the same units as
 * maxDuration in the init task.
 */
package app.listeners;

import android.view.View;

import app.state.AppConfig;
import app.util.AppUtils;
import seekbar.SeekbarChangeListener;
import seekbar.SeekbarFinalValueListener;
import seekbar.SeekbarValueListener;
import ph.talrolor.photoslideshowwithmusic.act.VideoTrimmerActivity;
import ph.talrolor.photoslideshowwithmusic.view.seekbar.widgets.CrystalSeekbar;

public final class TrimSeekbarListener implements SeekbarFinalValueListener, SeekbarChangeListener, SeekbarValueListener {
    public final VideoTrimmerActivity activity;

    public TrimSeekbarListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    public final void valueChanged(Number value) {
        VideoTrimmerActivity activity = this.activity;
        // The value must be a Long; any other Number type fails this cast.
        long seekValue = (Long) value;
        // Example with a range of 10 to 40: a value of 25 seeks there, 50 snaps the thumb back to
        // 40, and 5 snaps it to 10. A value exactly at 10 or 40 matches no branch, so nothing
        // happens.
        if (seekValue < activity.trimStart && seekValue > activity.startPosition) {
            activity.seekTo(seekValue);
        } else if (seekValue > activity.trimStart) {
            CrystalSeekbar seekBar = activity.seekBar;
            seekBar.minStartValue = (int) activity.trimStart;
            seekBar.apply();
        } else if (seekValue < activity.startPosition) {
            CrystalSeekbar seekBar = activity.seekBar;
            seekBar.minStartValue = (int) activity.startPosition;
            seekBar.apply();
            // Playback is moved back to the range start only when the player is set to play.
            if (activity.player.getPlayWhenReady()) {
                activity.seekTo(activity.startPosition);
            }
        }
    }

    public final void valueChanged(Number start, Number end) {
        VideoTrimmerActivity activity = this.activity;
        long seekStart = ((Long) start).longValue();
        long seekEnd = ((Long) end).longValue();

        // A seek happens only when the start edge moved, so dragging just the end leaves playback
        // where it is. In that case the playback seek bar is hidden but keeps its layout space.
        if (activity.startPosition != seekStart) {
            activity.seekTo(seekStart);
            activity.seekBar.setVisibility(View.INVISIBLE);
        }

        // startPosition receives the range start and trimStart the range end. The clamp above and
        // the once-a-second poll read them in this sense.
        activity.startPosition = seekStart;
        activity.trimStart = seekEnd;

        // Example: a range of 12 to 30 gives a length of 18, which is stored as trimDuration, with
        // audioStartSec set to 12.
        long trimDuration = activity.trimStart - activity.startPosition;
        AppConfig.trimDuration = (int) trimDuration;
        AppConfig.audioStartSec = (int) seekStart;

        activity.startDurationText.setText(AppUtils.formatDuration(seekStart));
        activity.diffDurationText.setText(AppUtils.formatDuration(trimDuration));
        activity.endDurationText.setText(AppUtils.formatDuration(seekEnd));
    }
}

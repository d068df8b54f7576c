package playback;

import java.util.TimerTask;

import app.video.AdManager;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

/**
 * The editor's play clock, run every 100 ms while playing: draws the next preview frame and moves
 * the thumbnail strip along; past the end it rewinds and stops.
 */
public final class PlaybackTimerTask extends TimerTask {
    public static final long TICK_MS = 100L;
    public final SlideMakerActivity activity;
    public final int kind;

    public PlaybackTimerTask(SlideMakerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        long timeMs = activity.currentFrameIndex * TICK_MS;
        if (timeMs > activity.totalDurationMs) {
            cancel();
            activity.runOnUiThread(() -> {
                activity.resetThumbnailState();
                activity.stopPlayback();
            });
            return;
        }
        activity.currentFrameIndex++;
        AdManager.manager.seekTo(timeMs);
        activity.runOnUiThread(() -> {
            if (activity.playing && !activity.thumbnailList.dragging) {
                activity.playButton.setImageResource(R.drawable.icon_pause);
                activity.thumbnailList.autoScrolling = true;
                activity.thumbnailList.scrollToTime(timeMs, activity.totalDurationMs);
            }
        });
    }
}

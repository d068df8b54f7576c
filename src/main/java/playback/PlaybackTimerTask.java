package playback;

import java.util.TimerTask;

import app.ads.reward.TaskRunnable;
import app.slides.SlideHolder;
import app.video.SlideshowEngine;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

/**
 * The editor's play clock, run every 100 ms while playing: draws the next preview frame and has the
 * play controls follow (TaskRunnable kind 10); past the end it rewinds and stops.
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
        SlideshowEngine.manager.seekTo(timeMs);
        activity.runOnUiThread(new TaskRunnable(new SlideHolder(activity), 10));
    }
}

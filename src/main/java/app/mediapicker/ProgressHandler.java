/*
 * Drives the playback-time label of the music player dialog and stops playback at the trimmed end.
 * kind records whether owner is an offline or an online fragment, and each branch casts owner to
 * match. scheduleUpdate sends one message, and handleMessage updates the label. While the track
 * plays before the trim end, handleMessage posts ticker on the fragment's handler every 50 ms;
 * otherwise it pauses the player.
 */
package app.mediapicker;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import app.ads.reward.TaskRunnable;

public final class ProgressHandler extends Handler {
    public static final int MESSAGE_UPDATE = 0;
    // 0: owner is an OfflineMusicFragment, 1: owner is an OnlineMusicFragment
    public int kind;
    /**
     * True while an update message is pending. scheduleUpdate sends only when it is false, so
     * repeated calls queue at most one message.
     */
    public boolean scheduled;
    public final TaskRunnable ticker;
    /**
     * Read only inside handleMessage, so the fragment's views and player only need to exist when a
     * message arrives, not when this handler is built.
     */
    public final Fragment owner;

    /**
     * The int argument is ignored; these overloads delegate to the single-argument constructors.
     */
    public ProgressHandler(OfflineMusicFragment fragment, int ignored) {
        this(fragment);
    }

    public ProgressHandler(OnlineMusicFragment fragment, int ignored) {
        this(fragment);
    }

    public ProgressHandler(OfflineMusicFragment fragment) {
        this.kind = 0;
        this.scheduled = false;
        this.owner = fragment;
        // kind 0 always pairs with an OfflineMusicFragment owner, and that pairing is what makes
        // the cast in handleMessage hold.
        this.ticker = new TaskRunnable(this, 1);
    }

    public ProgressHandler(OnlineMusicFragment fragment) {
        this.kind = 1;
        this.scheduled = false;
        this.owner = fragment;
        this.ticker = new TaskRunnable(this, 2);
    }

    public final void scheduleUpdate() {
        switch (this.kind) {
            case 0:
                if (!this.scheduled) {
                    this.scheduled = true;
                    sendEmptyMessage(MESSAGE_UPDATE);
                }
                return;
            default:
                if (!this.scheduled) {
                    this.scheduled = true;
                    sendEmptyMessage(MESSAGE_UPDATE);
                }
                return;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            case 0:
                // The flag is cleared first so a later scheduleUpdate can queue again.
                this.scheduled = false;
                OfflineMusicFragment offlineFragment = (OfflineMusicFragment) this.owner;
                offlineFragment.currentTimeView.setText(offlineFragment.formatTime(offlineFragment.mediaPlayer.getCurrentPosition()));
                // The seek bar's max value is taken as whole seconds and compared in milliseconds.
                // With a max of 30, polling goes on while the position is below 30,000. At 30,010
                // the else branch pauses the player.
                if (offlineFragment.mediaPlayer.isPlaying() && offlineFragment.mediaPlayer.getCurrentPosition() < ((Integer) offlineFragment.rangeSeekBar.getSelectedMaxValue()).intValue() * 1000) {
                    offlineFragment.handler.postDelayed(this.ticker, 50L);
                    return;
                } else {
                    if (offlineFragment.mediaPlayer.isPlaying()) {
                        offlineFragment.mediaPlayer.pause();
                        return;
                    }
                    return;
                }
            default:
                // Same flow as case 0, using the online fragment's trimBar and mainHandler.
                this.scheduled = false;
                OnlineMusicFragment onlineFragment = (OnlineMusicFragment) this.owner;
                onlineFragment.currentDurationText.setText(onlineFragment.formatDuration(onlineFragment.mediaPlayer.getCurrentPosition()));
                if (onlineFragment.mediaPlayer.isPlaying() && onlineFragment.mediaPlayer.getCurrentPosition() < ((Integer) onlineFragment.trimBar.getSelectedMaxValue()).intValue() * 1000) {
                    onlineFragment.mainHandler.postDelayed(this.ticker, 50L);
                    return;
                } else {
                    if (onlineFragment.mediaPlayer.isPlaying()) {
                        onlineFragment.mediaPlayer.pause();
                        return;
                    }
                    return;
                }
        }
    }
}

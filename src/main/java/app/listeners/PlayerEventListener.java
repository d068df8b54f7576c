/*
 * Routes ExoPlayer callbacks to one of four screens, picked by mode and reached by casting owner.
 * Mode 0 is theme creating, 1 is theme player view, 2 is theme video preview, and any other value
 * is the video trimmer. Modes 0 to 2 only toggle a loading indicator around buffering, and mode 1
 * also shows a no-internet layout on connection errors. The trimmer mode follows play-when-ready
 * and playback state to hide or show its play button, start its seek runnable and record whether
 * playback has ended. Every other callback is empty.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeVideoPreviewActivity;
import ph.talrolor.photoslideshowwithmusic.act.VideoTrimmerActivity;

public final class PlayerEventListener implements Player.Listener {
    /**
     * Cast to the activity type its mode needs whenever a handled callback fires; a different type
     * throws ClassCastException.
     */
    public final NetworkAwareActivity owner;
    /**
     * Holds 0, 1 or 2, or any other value for the video trimmer.
     */
    public final int mode;

    public PlayerEventListener(NetworkAwareActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int positionDiscontinuityReason) {
        // No action needed
    }

    /**
     * Only playbackState is read; playWhenReady is ignored here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the loading view and every other
        // state hides it. INVISIBLE keeps the view's layout space, unlike GONE.
        switch (mode) {
            // Modes above 2 match no case, so the trimmer gets nothing from this callback and
            // relies on onPlaybackStateChanged.
            case 0:
                if (playbackState == Player.STATE_BUFFERING) {
                    ((ThemeCreatingActivity) owner).progressBar_exoplayer.setVisibility(View.VISIBLE);
                } else {
                    ((ThemeCreatingActivity) owner).progressBar_exoplayer.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (playbackState == Player.STATE_BUFFERING) {
                    ((ThemePlayerViewActivity) owner).playerProgress.setVisibility(View.VISIBLE);
                } else {
                    ((ThemePlayerViewActivity) owner).playerProgress.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (playbackState == Player.STATE_BUFFERING) {
                    ((ThemeVideoPreviewActivity) owner).progressBar.setVisibility(View.VISIBLE);
                } else {
                    ((ThemeVideoPreviewActivity) owner).progressBar.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        switch (mode) {
            case 1:
                // Only mode 1 reacts, and only when a message exists and contains "Unable to
                // connect". Any other error, or a null message, leaves the screen unchanged. GONE
                // takes the spinner out of the layout while noInternetLayout is shown.
                if (error != null && error.getMessage() != null && error.getMessage().contains("Unable to connect")) {
                    ((ThemePlayerViewActivity) owner).playerProgress.setVisibility(View.GONE);
                    ((ThemePlayerViewActivity) owner).noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        // No action needed
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // No action needed
    }

    @Override
    public void onRenderedFirstFrame() {
        // No action needed
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // No action needed
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        // No action needed
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // No action needed
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // No action needed
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // No action needed
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // No action needed
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // No action needed
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Only the trimmer mode uses this. The play icon is hidden while playWhenReady is true
        // and shown when it is false.
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            // For example, pausing sets playWhenReady to false and brings the button back, and
            // starting play hides it again.
            default:
                ((VideoTrimmerActivity) owner).playPauseButton.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            // Modes 0 to 2 ignore this callback and use onPlayerStateChanged above.
            default:
                // Idle and buffering are only logged.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: STATE_IDLE.");
                        break;
                    case Player.STATE_BUFFERING:
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: STATE_BUFFERING.");
                        break;
                    // READY clears restartOnPlay, hides the button and calls seekRunnable.run()
                    // directly on the callback's thread rather than posting it.
                    case Player.STATE_READY:
                        ((VideoTrimmerActivity) owner).restartOnPlay = false;
                        ((VideoTrimmerActivity) owner).playPauseButton.setVisibility(View.GONE);
                        ((VideoTrimmerActivity) owner).seekRunnable.run();
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: Ready to play.");
                        break;
                    // ENDED shows the button and sets restartOnPlay. Because READY clears it, the
                    // flag is true only from the end of the video until the player is next ready.
                    case Player.STATE_ENDED:
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: Video ended.");
                        ((VideoTrimmerActivity) owner).playPauseButton.setVisibility(View.VISIBLE);
                        ((VideoTrimmerActivity) owner).restartOnPlay = true;
                        break;
                }
                break;
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // No action needed
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        // No action needed
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // No action needed
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        // No action needed
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // No action needed
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        // No action needed
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        // No action needed
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        // No action needed
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // No action needed
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        // No action needed
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        // No action needed
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        // No action needed
    }

    @Override
    public void onCues(List<Cue> cues) {
        // No action needed
    }
}

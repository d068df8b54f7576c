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

/**
 * One listener is shared by four screens. Mode 0 is ThemeCreatingActivity, 1 is
 * ThemePlayerViewActivity, 2 is ThemeVideoPreviewActivity, and any other mode is
 * VideoTrimmerActivity. A callback with no branch for a mode does nothing.
 */
public final class PlayerEventListener implements Player.Listener {
    public final NetworkAwareActivity owner;
    public final int mode;

    public PlayerEventListener(NetworkAwareActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int positionDiscontinuityReason) {
        // No action needed
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State 2 is buffering, as e() logs. Buffering shows the loading view and every other
        // state hides it. INVISIBLE keeps the view's layout space, unlike GONE.
        switch (mode) {
            case 0:
                if (playbackState == 2) {
                    ((ThemeCreatingActivity) owner).progressBar_exoplayer.setVisibility(View.VISIBLE);
                } else {
                    ((ThemeCreatingActivity) owner).progressBar_exoplayer.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (playbackState == 2) {
                    ((ThemePlayerViewActivity) owner).playerProgress.setVisibility(View.VISIBLE);
                } else {
                    ((ThemePlayerViewActivity) owner).playerProgress.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (playbackState == 2) {
                    ((ThemeVideoPreviewActivity) owner).progressBar.setVisibility(View.VISIBLE);
                } else {
                    ((ThemeVideoPreviewActivity) owner).progressBar.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Only mode 1 reacts, and only to an error whose message contains "Unable to connect". A
        // null error or null message is ignored, as is any other error.
        switch (mode) {
            case 1:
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
    public void onVideoSizeChanged(VideoSize param1) {
        // No action needed
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo param1) {
        // No action needed
    }

    @Override
    public void onTracksChanged(Tracks param1) {
        // No action needed
    }

    @Override
    public void onIsPlayingChanged(boolean param1) {
        // No action needed
    }

    @Override
    public void onRepeatModeChanged(int param1) {
        // No action needed
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean param1) {
        // No action needed
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes param1) {
        // No action needed
    }

    @Override
    public void onPlayWhenReadyChanged(boolean z, int i) {
        // Only the trimmer mode uses this. The play icon is hidden while z is true and shown when
        // it is false.
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                ((VideoTrimmerActivity) owner).playPauseButton.setVisibility(z ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPlaybackStateChanged(int i) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                // The codes follow the log text: 1 idle, 2 buffering, 3 ready, 4 ended. States 1
                // and 2 are only logged.
                switch (i) {
                    case 1:
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: STATE_IDLE.");
                        break;
                    case 2:
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: STATE_BUFFERING.");
                        break;
                    case 3:
                        ((VideoTrimmerActivity) owner).restartOnPlay = false;
                        ((VideoTrimmerActivity) owner).playPauseButton.setVisibility(View.GONE);
                        ((VideoTrimmerActivity) owner).seekRunnable.run();
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: Ready to play.");
                        break;
                    case 4:
                        Log.v("VIDEO_TRIMMER ::", "onPlayerStateChanged: Video ended.");
                        ((VideoTrimmerActivity) owner).playPauseButton.setVisibility(View.VISIBLE);
                        ((VideoTrimmerActivity) owner).restartOnPlay = true;
                        break;
                }
                break;
        }
    }

    @Override
    public void onIsLoadingChanged(boolean param1) {
        // No action needed
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata param1) {
        // No action needed
    }

    @Override
    public void onMetadata(Metadata param1) {
        // No action needed
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands param1) {
        // No action needed
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters param1) {
        // No action needed
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters param1) {
        // No action needed
    }

    @Override
    public void onCues(CueGroup param1) {
        // No action needed
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int param1) {
        // No action needed
    }

    @Override
    public void onMediaItemTransition(MediaItem param1, int param2) {
        // No action needed
    }

    @Override
    public void onAudioSessionIdChanged(int param1) {
        // No action needed
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException param1) {
        // No action needed
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean param1) {
        // No action needed
    }

    @Override
    public void onCues(List<Cue> param1) {
        // No action needed
    }
}

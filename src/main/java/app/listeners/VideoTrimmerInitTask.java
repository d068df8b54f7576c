/*
 * Prepares the trimmer screen in two steps. Mode 0 may run on any thread and only parses the path.
 * Mode 1 works with views and the player, so it is posted through runOnUiThread. Mode 1 first
 * works out maxDuration in whole seconds, and everything after that reads it: the thumbnail frame
 * times, the bounds of both seek bars, AppConfig.trimDuration and trimStart. If reading the
 * duration fails, the error is caught and the duration is left at 0, so the later steps run with
 * an empty range. The listener for seek bar changes is attached last, after all bounds have been
 * applied.
 */
package app.listeners;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.state.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import ph.talrolor.photoslideshowwithmusic.act.VideoTrimmerActivity;

/**
 * Mode 0 sets the video URI from AppConfig.mediaPath and reposts itself as mode 1 on the UI
 * thread. Mode 1 reads the duration, sets up the player, loads thumbnails and sets the bounds of
 * both seek bars.
 */
public final class VideoTrimmerInitTask implements Runnable {
    public final int mode;
    public final VideoTrimmerActivity activity;

    public VideoTrimmerInitTask(VideoTrimmerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // i is the 1-based index of the current thumbnail slot and multiplies the frame interval
        // for that slot.
        int i = 1;
        switch(mode) {
            case 0:
                activity.videoUri = Uri.parse(AppConfig.mediaPath);
                activity.runOnUiThread(new VideoTrimmerInitTask(activity, 1));
                break;

            default:
                Log.v("VIDEO_TRIMMER ::", "VideoUri:: " + activity.videoUri);
                activity.progressBar.setVisibility(View.GONE);
                long videoDuration;
                Uri uri = activity.videoUri;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // If setDataSource, extractMetadata or the parse throws, the catch sets the
                    // duration to 0 instead of stopping the setup.
                    retriever.setDataSource(activity, uri);
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    retriever.release();
                    long durationMs = Long.parseLong(time);
                    // Integer division drops the fraction: a clip of 65,400 ms gives 65 seconds.
                    videoDuration = durationMs / 1000L;
                } catch (Exception e) {
                    e.printStackTrace();
                    videoDuration = 0L;
                }

                activity.maxDuration = videoDuration;

                activity.playPauseButton.setOnClickListener(new VideoTrimmerClickListener(activity, 0));
                activity.playerView.getVideoSurfaceView().setOnClickListener(new VideoTrimmerClickListener(activity, 1));
                Uri uri2 = activity.videoUri;
                try {
                    DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(activity);
                    // ProgressiveMediaSource plays a single file from the URI. prepare followed by
                    // setPlayWhenReady(true) starts playback as soon as enough has loaded.
                    ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri2));
                    activity.player.setMediaSource(source);
                    activity.player.prepare();
                    activity.player.setPlayWhenReady(true);
                    ExoPlayer player = activity.player;
                    PlayerEventListener listener = new PlayerEventListener(activity, 3);
                    player.addListener(listener);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                try {
                    // The clip is cut into eighths by integer division. With maxDuration 80, the
                    // divisor is 10, so the slots request frames at 10, 20, 30 seconds and so on.
                    // A 5-second clip gives a divisor of 0, so every slot shows the first frame.
                    long divisor = activity.maxDuration / 8;
                    for (ImageView imageView : activity.thumbnailViews) {
                        // VideoDecoder.TARGET_FRAME is in microseconds, so seconds are multiplied
                        // by 1000 twice. Slot 3 of an 80-second clip asks for 30,000,000 µs.
                        long timeMs = divisor * i * 1000L * 1000L;
                        RequestOptions requestOptions = new RequestOptions().set(VideoDecoder.TARGET_FRAME, timeMs);
                        com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(activity)
                                .load(AppConfig.mediaPath)
                                .apply(requestOptions);
                        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(300);
                        requestBuilder.transition(transitionOptions).into(imageView);
                        // i is not raised past maxDuration, so the multiplier stays at or below
                        // the clip length in seconds.
                        if (i < activity.maxDuration) {
                            i++;
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }

                activity.rangeSeekBar.setVisibility(View.VISIBLE);
                activity.startDurationText.setVisibility(View.VISIBLE);
                activity.endDurationText.setVisibility(View.VISIBLE);
                // The whole clip is the starting selection: trimDuration is the full length and
                // audioStartSec is 0.
                AppConfig.trimDuration = (int) activity.maxDuration;
                Log.d("music_du", "" + AppConfig.trimDuration);
                AppConfig.audioStartSec = 0;

                activity.seekBar.absoluteMaxValue = activity.seekBar.maxValue = activity.maxDuration;
                activity.seekBar.apply();
                activity.rangeSeekBar.absoluteMaxValue = activity.rangeSeekBar.maxValue = activity.maxDuration;
                activity.rangeSeekBar.apply();
                // The range thumbs start at the full length, because both maxStartValue and
                // selectedMaxValue are set to maxDuration.
                activity.rangeSeekBar.maxStartValue = activity.rangeSeekBar.selectedMaxValue = activity.maxDuration;
                activity.rangeSeekBar.apply();
                activity.rangeSeekBar.gap = 2.0f;
                activity.rangeSeekBar.apply();
                // trimStart starts at the clip end, matching the range's selected maximum. The
                // clamps in TrimSeekbarListener therefore allow the whole clip until the range is
                // moved.
                activity.trimStart = activity.maxDuration;

                TrimSeekbarListener seekbarListener = new TrimSeekbarListener(activity);
                // One TrimSeekbarListener handles the range bar's final-value and change callbacks
                // as well as the playback bar's final-value callback.
                activity.rangeSeekBar.setOnRangeSeekbarFinalValueListener(seekbarListener);
                activity.rangeSeekBar.setOnRangeSeekbarChangeListener(seekbarListener);
                activity.seekBar.setOnSeekbarFinalValueListener(seekbarListener);
                break;
        }
    }
}

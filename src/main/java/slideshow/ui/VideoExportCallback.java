/*
 * Acts for the slide maker both as a rewarded-ad listener and as the listener that gets export
 * progress and the rendered video file. Ad events swap the watermark dialog's buttons. On a
 * reward, they either drop the watermark or replay a pending transition tap, depending on variant.
 * exportVideo builds one FFmpeg command from showWatermark and the chosen music and frame, stores
 * it in AppConfig.ffmpegCommand, and runs it through RxFFmpeg. It reads showWatermark once, so the
 * ad path has to settle it first.
 */
package slideshow.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

import app.state.AppConfig;
import app.ads.callback.RewardedAdCallback;
import export.ProgressListener;
import formatting.FilterFormatter;
import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

public final class   VideoExportCallback implements ProgressListener, RewardedAdCallback {
    public final SlideMakerActivity activity;
    /** 0: the transition list's (a reward unlocks the chosen transition); otherwise the watermark's and the export's. */
    public final int variant;
    public VideoExportCallback(SlideMakerActivity activity) {
        this.activity=activity;
        this.variant=-1;
    }

    @Override
    public void onPrepareProgress(float progress) {
        // Progress arrives as a fraction. 0.456 becomes 45 (the cast truncates) and shows 45%. 1.0
        // gives 100, which both branches write, with " 100 %" last. 1.2 gives 120, which only the
        // second branch shows, as 100.
        int progressPercent = (int) (progress * 100);
        activity.exportProgress = progressPercent;
        // A value of 0 or below updates exportProgress but leaves the text unchanged.
        if (progressPercent <= 100 && progressPercent > 0) {
            activity.txtProgress.setText(activity.getString(R.string.prepairing_video) + activity.exportProgress + "%");
        }
        if (activity.exportProgress >= 100) {
            activity.txtProgress.setText(activity.getString(R.string.prepairing_video) + " 100 %");
        }
    }

    @Override
    public void onFailed() {
        // Clearing adRequested lets onClosed skip the current ad again, and the dialog offers
        // Later in place of Watch.
        activity.adRequested = false;
        activity.watermarkMsgText.setText(activity.getString(R.string.watermark_remove));
        activity.laterButton.setVisibility(View.VISIBLE);
        activity.watchButton.setVisibility(View.GONE);
        activity.rewordedAd.skipCurrent();
    }

    @Override
    public void exportVideo(File videoFile) {
        // watermarkUrl is set in both cases, but only the showWatermark branches below add it as
        // an input.
        if (activity.showWatermark) {
            activity.watermarkUrl = AppConfig.storageDir + "/watermark.gif";
        } else {
            activity.watermarkUrl = AppConfig.storageDir + "/" + activity.getString(R.string.nowatermark_image);
        }
        // Overlay width scales with the screen against a 1080 px base, multiplying before the
        // integer division. A width of 720 gives 160 px, and 1080 gives 240.
        int overlaySize = 240 * MyApplication.screenWidth / 1080;
        if (AppConfig.musicPath != null) {
            // Audio Selected for the FFmpeg Code Start Here.............
            if (((AppConfig.musicDurationMs - AppConfig.audioStartSec * 1000) > activity.totalDurationMs )) {
                if (activity.showWatermark) {
                    if (AppConfig.framePath != null) {
                        // Inputs are numbered 0 video, 1 frame, 2 watermark, 3 music, and the
                        // filter labels and -map indices follow that order. -ignore_loop 0 makes
                        // the GIF input loop, and shortest=1 ends the overlay with the shorter
                        // input.
                        AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-i", AppConfig.framePath, "-ignore_loop", "0", "-i", activity.watermarkUrl, "-filter_complex",
                                FilterFormatter.format("[2]scale=", overlaySize,":-1[0_scalled];[0][1]overlay=0:0[o1];[o1][0_scalled]overlay=50:50:shortest=1"), "-ss", "" + AppConfig.audioStartSec, "-i", AppConfig.musicPath, "-map", "0:0", "-map", "1:0", "-map", "2:0", "-map", "3:a", "-c:a", "copy",
                                "-shortest", "-preset", "ultrafast", AppConfig.outputPath};

                    } else {

                        // Without a frame, the watermark becomes input 1 and the music input 2, so
                        // the scale label and the maps shift down by one.
                        AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-ignore_loop", "0", "-i", activity.watermarkUrl, "-filter_complex",
                                FilterFormatter.format("[1]scale=", overlaySize,":-1[0_scalled];[0][0_scalled]overlay=50:50:shortest=1"), "-ss", "" + AppConfig.audioStartSec, "-i", AppConfig.musicPath, "-map", "0:0", "-map", "1:0", "-map", "2:a", "-c:a", "copy",
                                "-shortest", "-preset", "ultrafast", AppConfig.outputPath};

                    }
                } else {
                    if (AppConfig.framePath != null) {
                        // -ss placed before the music's -i seeks that input to audioStartSec, and
                        // -c:a copy keeps the audio without re-encoding.
                        AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-i", AppConfig.framePath, "-filter_complex",
                                "[0][1]overlay=0:0", "-ss", "" + AppConfig.audioStartSec, "-i", AppConfig.musicPath, "-map", "0:0", "-map", "1:0", "-map", "2:a", "-c:a", "copy",
                                "-shortest", "-preset", "ultrafast", AppConfig.outputPath};

                    } else {

                        // With no overlay, the video stream is copied as it is and only the music
                        // is added alongside it.
                        AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-ss", "" + AppConfig.audioStartSec, "-i", AppConfig.musicPath, "-map", "0:v", "-map", "1:a", "-c:v",
                                "copy", "-shortest", "-preset", "ultrafast", AppConfig.outputPath};

                    }
                }


            } else {

                if (activity.showWatermark) {
                    if (AppConfig.framePath != null) {
                        AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-i", AppConfig.framePath, "-ignore_loop", "0", "-i", activity.watermarkUrl, "-filter_complex",
                                FilterFormatter.format("[2]scale=", overlaySize,":-1[0_scalled];[0][1]overlay=0:0[o1];[o1][0_scalled]overlay=50:50:shortest=1"), "-ss", "" + AppConfig.audioStartSec, "-i", AppConfig.musicPath, "-map", "0:0", "-map", "1:0", "-map", "2:0", "-map", "3:a", "-c:a", "copy",
                                "-preset", "ultrafast", AppConfig.outputPath};

                    } else {

                        AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-ignore_loop", "0", "-i", activity.watermarkUrl, "-filter_complex",
                                FilterFormatter.format("[1]scale=", overlaySize,":-1[0_scalled];[0][0_scalled]overlay=50:50:shortest=1"), "-ss", "" + AppConfig.audioStartSec, "-i", AppConfig.musicPath, "-map", "0:0", "-map", "1:0", "-map", "2:a", "-c:a", "copy",
                                "-preset", "ultrafast", AppConfig.outputPath};

                    }
                } else {
                    if (AppConfig.framePath != null) {
                        AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-i", AppConfig.framePath, "-filter_complex",
                                "[0][1]overlay=0:0", "-ss", "" + AppConfig.audioStartSec, "-i", AppConfig.musicPath, "-map", "0:0", "-map", "1:0", "-map", "2:a", "-c:a", "copy",
                                "-preset", "ultrafast", AppConfig.outputPath};

                    } else {

                        AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-ss", "" + AppConfig.audioStartSec, "-i", AppConfig.musicPath, "-map", "0:v", "-map", "1:a", "-c:v",
                                "copy", "-preset", "ultrafast", AppConfig.outputPath};

                    }
                }


            }
            // Audio Selected for the FFmpeg Code End Here...................
        } else {
            // Audio Not Selected for the FFmpeg Code Start Here.............
            if (activity.showWatermark) {
                // Without music, the commands carry only video inputs and no audio maps.
                if (AppConfig.framePath != null) {
                    AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-i", AppConfig.framePath, "-ignore_loop", "0", "-i", activity.watermarkUrl, "-filter_complex",
                            FilterFormatter.format("[2]scale=", overlaySize,":-1[0_scalled];[0][1]overlay=0:0[o1];[o1][0_scalled]overlay=50:50:shortest=1"), "-preset", "ultrafast", AppConfig.outputPath};

                } else {

                    AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-ignore_loop", "0", "-i", activity.watermarkUrl, "-filter_complex",
                            FilterFormatter.format("[1]scale=", overlaySize,":-1[0_scalled];[0][0_scalled]overlay=50:50:shortest=1"), "-preset", "ultrafast", AppConfig.outputPath};

                }
            } else {
                if (AppConfig.framePath != null) {
                    AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-i", AppConfig.framePath, "-filter_complex", "[0][1]overlay=0:0", "-preset", "ultrafast", AppConfig.outputPath};

                } else {

                    AppConfig.ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", videoFile.getAbsolutePath(), "-preset", "ultrafast", AppConfig.outputPath};

                }
            }
            // Audio Not Selected for the FFmpeg Code End Here...............
        }

        try {

            // Results go to FfmpegCallback, which also receives the source video file.
            RxFFmpegInvoke.getInstance().runCommandRxJava(AppConfig.ffmpegCommand).subscribe(new FfmpegCallback(activity, videoFile));


        } catch (UnsatisfiedLinkError | NoClassDefFoundError | Exception e) {

            // Catching the linkage errors covers devices where the native FFmpeg library can't
            // load. The user is then sent home and this screen closes.
            Toast.makeText(activity, "Your Device Not Supported Internal Library!\nWe apologize this incontinence!", Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onClosed() {
        // onRewarded sets adRequested, so after a reward has been earned a retry leaves the
        // current ad alone.
        if (!activity.adRequested) {
            activity.rewordedAd.skipCurrent();
        }
    }

    @Override
    public void onRewarded() {
        if (variant == 0) {
            // The transition waiting for this reward is chosen again, now unlocked.
            activity.rewardedIndex = activity.pendingIndex;
            // This returns null when that row isn't laid out, and then only rewardedIndex changes.
            RecyclerView.ViewHolder row = activity.transitionList.findViewHolderForAdapterPosition(activity.pendingIndex);
            if (row != null) {
                row.itemView.performClick();
            }
            return;
        }

        // Any other variant clears the watermark for the next export, marks the reward as earned
        // for onClosed, and hides the on-screen logo.
        activity.showWatermark = false;
        activity.adRequested = true;
        activity.watermarkLogo.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {

        // A loaded ad swaps Later for Watch, the reverse of onFailed.
        activity.watermarkMsgText.setText(activity.getString(R.string.watermark_remove));
        activity.laterButton.setVisibility(View.GONE);
        activity.watchButton.setVisibility(View.VISIBLE);
    }

    /**
     * Both branches store the same activity, so variant only matters in onRewarded. The
     * one-argument constructor uses -1.
     */
    public VideoExportCallback(SlideMakerActivity activity, int variant) {
        this.variant = variant;
        if (variant != 1) {
            this.activity = activity;
            return;
        }
        this.activity = activity;
    }
}

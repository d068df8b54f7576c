package slideshow.ui;

import android.os.Build;
import android.widget.Toast;

import java.io.File;

import app.listeners.MediaLoaderTask;
import app.state.AppConfig;
import app.video.SlideshowEngine;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

/**
 * The finishing ffmpeg run of a slideshow export: its progress in the save dialog; at the end the
 * video is published (MediaLoaderTask opens the player); a failure or a cancel closes the dialog and
 * leaves the editor as it was.
 */
public final class FfmpegCallback extends RxFFmpegSubscriber {
    public final SlideMakerActivity activity;
    /** The encoded slideshow the run started from. */
    public final File videoFile;

    public FfmpegCallback(SlideMakerActivity activity, File videoFile) {
        this.activity = activity;
        this.videoFile = videoFile;
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        activity.txtProgress.setText(activity.getString(R.string.saving_video, progress));
    }

    @Override
    public void onFinish() {
        videoFile.delete();
        AppConfig.tempFilePath = AppConfig.outputPath;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && AppConfig.outputUri != null
                && !SlideMakerActivity.copyVideoTo(activity, AppConfig.outputUri)) {
            // Not published: the finished video stays at tempFilePath, named in the error.
            onError(AppConfig.tempFilePath);
            return;
        }
        SlideshowEngine.manager.stop();
        SlideshowEngine.manager.release();
        new MediaLoaderTask(new SlideMakerHolder(activity), 7).execute();
    }

    @Override
    public void onCancel() {
        activity.saveDialog.dismiss();
        Toast.makeText(activity, R.string.video_cancelled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        activity.saveDialog.dismiss();
        Toast.makeText(activity, activity.getString(R.string.video_failed, message), Toast.LENGTH_LONG).show();
    }
}

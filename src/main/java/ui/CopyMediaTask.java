package ui;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.state.AppConfig;
import app.state.FileManager;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

/**
 * Copies the music picked in MusicActivity (AppConfig.mediaPath: a song for mode 0, the sound of a
 * video for mode 1) into the editor's .temp_music folder, so that the preview and ffmpeg read a plain
 * file; then it becomes the editor's music (musicPath, musicName), played from AppConfig.audioStartSec.
 */
public final class CopyMediaTask extends AsyncTask<Void, Void, File> {
    public final SlideMakerActivity activity;
    public final int mode;

    public CopyMediaTask(SlideMakerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected File doInBackground(Void... params) {
        File target = new File(FileManager.tempMusicDir, mode == 0 ? "music.mp3" : "music.mp4");
        Uri source = Uri.parse(AppConfig.mediaPath);
        try (InputStream in = source.getScheme() == null ? new FileInputStream(AppConfig.mediaPath)
                : activity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Log.e("CopyMediaTask", "Can not copy " + AppConfig.mediaPath, e);
            return null;
        }
        // The export's ffmpeg step compares the music after its start with the video's length.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(target.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                AppConfig.musicDurationMs = Integer.parseInt(duration);
            }
            retriever.release();
        } catch (IOException | RuntimeException e) {
            Log.e("CopyMediaTask", "No duration of " + target, e);
        }
        return target;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null || activity.isFinishing()) {
            return;
        }
        activity.stopPlayback();
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        AppConfig.musicPath = file.getAbsolutePath();
        AppConfig.musicName = AppConfig.mediaName;
        activity.txtMusicName.setText(AppConfig.musicName);
        activity.updateMusicControls();
    }
}

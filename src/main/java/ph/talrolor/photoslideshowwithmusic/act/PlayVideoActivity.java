/*
 * Keeps a VideoView and its controls in step. play() and pause() swap the button image and start
 * or stop progressRunnable on the main-thread handler, and user drags on the seek bar seek the
 * video. Share sends the Uri with read access, and delete removes the video through the
 * ContentResolver or as a plain file before closing. The same handler also carries the ad check
 * and, on every third opening, a delayed rating prompt; onDestroy clears all of them.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Locale;

import app.listeners.NetworkAwareActivity;
import app.listeners.PlayVideoRunnable;
import app.listeners.PlayerCompletionListener;
import app.listeners.PlayerPreparedListener;
import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.R;
import rating.RateManager;

/**
 * Plays a made video (extra "vpath": its content or file Uri) with play/pause and a seek bar, and
 * offers share and delete. Every third opening asks for a rating.
 */
public class PlayVideoActivity extends NetworkAwareActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so it counts openings across instances for the life of the process: the 3rd, 6th,
     * 9th and later multiples qualify for the rating prompt.
     */
    public static int openCount = 0;

    /**
     * Main-looper handler for the progress, ad-check and rating runnables; all of them are removed
     * in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PlayVideoRunnable progressRunnable = new PlayVideoRunnable(this, 0);
    public final PlayVideoRunnable adCheckRunnable = new PlayVideoRunnable(this, 2);
    public VideoView videoView;
    public SeekBar seekBar;
    public TextView currentTimeText, durationText;
    public ImageView playButton;
    public boolean isPrepared;
    public Uri videoUri;

    /** m:ss of a time in ms, e.g. 65000 gives "1:05". */
    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        // Counts whole seconds only, so 1999 ms gives "0:01". Minutes are not wrapped into hours,
        // so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public RateManager getRateManager() {
        // Returns a new RateManager on each call; onCreate reads only its rated flag.
        return new RateManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_play_video);
        videoView = findViewById(R.id.videoView);
        seekBar = findViewById(R.id.seekBar);
        currentTimeText = findViewById(R.id.txtCurrentTime);
        durationText = findViewById(R.id.txtDuration);
        playButton = findViewById(R.id.btnPlayVideo);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);

        // The "vpath" extra must be present. It may hold a content or a file Uri, which
        // deleteVideo tells apart by scheme.
        videoUri = Uri.parse(getIntent().getStringExtra("vpath"));
        // The listeners are set before setVideoURI, so the prepare and completion of this Uri
        // reach them.
        videoView.setOnPreparedListener(new PlayerPreparedListener(this, 0));
        videoView.setOnCompletionListener(new PlayerCompletionListener(this, 0));
        videoView.setVideoURI(videoUri);
        play();

        handler.post(adCheckRunnable);
        openCount++;
        // The rating prompt comes only on every third opening and only while not yet rated, two
        // seconds after the screen opens.
        if (openCount % 3 == 0 && !getRateManager().rated) {
            handler.postDelayed(new PlayVideoRunnable(this, 1), 2000L);
        }
    }

    private void play() {
        videoView.start();
        playButton.setBackgroundResource(R.drawable.pause);
        // Removing before posting keeps a single progressRunnable in the queue, however often
        // play() is called.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    private void pause() {
        videoView.pause();
        playButton.setBackgroundResource(R.drawable.play);
        // Stops the progress updates while the video is paused.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnPlayVideo) {
            if (videoView.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else if (id == R.id.btnShare) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, videoUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.share_video)));
        } else if (id == R.id.btnDelete) {
            // The video is paused while the confirmation dialog shows; Cancel leaves it paused.
            pause();
            new AlertDialog.Builder(this)
                    .setMessage(R.string.delete_video)
                    .setPositiveButton(R.string.ok, (dialog, which) -> deleteVideo())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else if (id == R.id.btnBack) {
            onBackPressed();
        }
    }

    private void deleteVideo() {
        boolean deleted;
        if ("content".equals(videoUri.getScheme())) {
            // Counts as deleted only if the resolver reports at least one row removed.
            deleted = getContentResolver().delete(videoUri, null, null) > 0;
        } else {
            // Any scheme other than "content" is treated as a file path.
            deleted = new File(videoUri.getPath()).delete();
        }
        Toast.makeText(this, deleted ? R.string.video_deleted : R.string.video_not_deleted, Toast.LENGTH_SHORT).show();
        // On failure the screen stays open and shows the failure toast.
        if (deleted) {
            finish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only drags by the user seek. Progress set from code also calls this method, with
        // fromUser false, and is skipped.
        if (fromUser) {
            videoView.seekTo(progress);
            currentTimeText.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the video and stops the progress updates.
        pause();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending runnable and message, including the delayed rating
        // prompt and the ad check.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Lets the user choose a trim range on a video, previewed in an ExoPlayer view, and reports
 * RESULT_OK or RESULT_CANCELED to the caller. onCreate wires the views, builds the player with
 * movie audio attributes and hands the rest of the setup to a VideoTrimmerInitTask on a background
 * thread. The widgets, thumbnail views and position fields are public, and the helper tasks are
 * built with a reference to this activity. adRunnable is posted on adHandler once per connection,
 * and seekRunnable is removed from handler in onDestroy. The next button may show an interstitial
 * first when ads are on and the device is online.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.locale.LocaleHelper;

import app.ads.InterstitialChain;
import app.listeners.NetworkAwareActivity;
import app.listeners.VideoTrimmerInitTask;
import app.listeners.VideoTrimmerProgressTask;
import app.ui.TaggedWrapper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.events.LibrarySetup;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.view.seekbar.widgets.CrystalRangeSeekbar;
import ph.talrolor.photoslideshowwithmusic.view.seekbar.widgets.CrystalSeekbar;

import app.state.AppConfig;

import app.util.AppUtils;

import dialogs.LoadingDialog;

public class VideoTrimmerActivity extends NetworkAwareActivity implements View.OnClickListener {
    public static final int defaultSeekPosition;
    public InterstitialChain interstitialAd;
    public ExoPlayer player;
    public StyledPlayerView playerView;
    public ImageView backButton;
    public ImageView nextButton;
    public Handler handler;
    public ProgressBar progressBar;
    /**
     * Eight views, filled in onCreate in layout order from image_one to image_eight.
     */
    public ImageView[] thumbnailViews;
    public CrystalRangeSeekbar rangeSeekBar;

    public TextView startDurationText;
    public TextView diffDurationText;
    public TextView endDurationText;
    public CrystalSeekbar seekBar;
    /**
     * startPosition starts at 0; maxDuration and endPosition hold 0 until assigned.
     */
    public long maxDuration;

    public long startPosition = 0L;
    public long endPosition;
    public Uri videoUri;
    public ImageView playPauseButton;
    /**
     * When true, togglePlayback always jumps to startPosition and plays instead of toggling.
     */
    public boolean restartOnPlay;

    public LoadingDialog progressDialog;
    public final VideoTrimmerProgressTask seekRunnable = new VideoTrimmerProgressTask(this, 0);
    public boolean adRequested = false;
    /**
     * Kept apart from handler, so removing seekRunnable in onDestroy leaves adRunnable alone.
     */
    public final Handler adHandler = new Handler();
    public final VideoTrimmerProgressTask adRunnable = new VideoTrimmerProgressTask(this, 1);

    static {
        defaultSeekPosition = 0;
    }

    @Override
    public final void onNetworkAvailable() {
        super.onNetworkAvailable();
        Log.d("initAds", "home called networkAvailable: ");
        try {
            if (!adRequested) {
                adRequested = true;
                // Posted once per connection; onNetworkLost clears adRequested so a later
                // connection posts again.
                adHandler.postDelayed(adRunnable, 500L);
            }
        } catch (Exception ignored){}
    }

    @Override
    public final void onNetworkLost() {
        super.onNetworkLost();
        adRequested = false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == nextButton) {
            // The interstitial needs ads enabled, the device online and an ad object; showAd then
            // gets TaggedWrapper(this, 23) and this method returns without setting a result.
            if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                if (interstitialAd != null) {
                    interstitialAd.showAd(new TaggedWrapper(this, 23));
                    return;
                }
            }
            // Otherwise the result is set and the activity finishes at once.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LibrarySetup.init();
        super.onCreate(bundle);
        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_video_trimmer);
        backButton = findViewById(R.id.btnBack);
        nextButton = findViewById(R.id.btnNext);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        progressDialog = new LoadingDialog(this, 1);
        playerView = findViewById(R.id.player_view_lib);
        playPauseButton = findViewById(R.id.image_play_pause);
        rangeSeekBar = findViewById(R.id.range_seek_bar);
        startDurationText = findViewById(R.id.txt_start_duration);
        diffDurationText = findViewById(R.id.txt_diff_duration);
        endDurationText = findViewById(R.id.txt_end_duration);
        seekBar = findViewById(R.id.seekbar_controller);
        progressBar = findViewById(R.id.progress_circular);
        thumbnailViews = new ImageView[]{findViewById(R.id.image_one), findViewById(R.id.image_two), findViewById(R.id.image_three), findViewById(R.id.image_four), findViewById(R.id.image_five), findViewById(R.id.image_six), findViewById(R.id.image_seven), findViewById(R.id.image_eight)};
        handler = new Handler();

        try {
            // If building fails, the error is only logged and player stays null; seekTo and
            // onDestroy test for that.
            player = new ExoPlayer.Builder(this).build();
            // The fit resize mode keeps the whole frame visible with its aspect ratio.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            playerView.setPlayer(player);
            AudioAttributes attributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
            // false means the player does not handle audio focus itself.
            player.setAudioAttributes(attributes, false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("player 1", e.getMessage());
        }
        try {
            // Initialisation runs off the main thread. A new single-thread executor is created on
            // each onCreate, and shut down so its thread ends once the task is done.
            ExecutorService initExecutor = Executors.newSingleThreadExecutor();
            initExecutor.execute(new VideoTrimmerInitTask(this, 0));
            initExecutor.shutdown();
        } catch (Exception ignored){}
    }

    @Override
    public final void onDestroy() {
        // Releases the player, dismisses the dialog so its window isn't leaked, and removes
        // seekRunnable so it can't run on a destroyed activity.
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        handler.removeCallbacks(seekRunnable);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only pauses; the player is kept and released in onDestroy.
        player.setPlayWhenReady(false);
    }

    @Override
    public final void applyLocale(Activity activity, String languageCode) {
        Locale locale = LocaleHelper.toLocale(languageCode);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        LocaleHelper.updateConfiguration(configuration, locale, resources, configuration);
    }

    public final void togglePlayback() {
        try {
            // Not restarting: a positive endPosition - trimStart first seeks to startPosition,
            // then play and pause flip. Example: endPosition 5000 and trimStart 0 give 5000, so it
            // seeks, then toggles; endPosition 0, its default, skips the seek.
            if (restartOnPlay) {
                seekTo(startPosition);
                player.setPlayWhenReady(true);
            } else {
                if (endPosition - trimStart > 0) {
                    seekTo(startPosition);
                }
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at 0 and is read in togglePlayback as the lower bound of the range test.
     */
    public long trimStart = 0;

    public final void seekTo(long timeMs) {
        // Does nothing while player is null; otherwise the value is scaled by 1000 first, so 3
        // becomes 3000.
        if (player != null) {
            player.seekTo(timeMs * 1000);
        }
    }

}

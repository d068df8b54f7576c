/*
 * Plays a finished video, given by the "vpath" intent extra, in a looping ExoPlayer view and lets
 * the user share it or go home. preparePlayer builds a new player, and the lifecycle splits by API
 * level: up to API 23 the player is built in onResume and released in onPause, above that built in
 * onStart and released in onStop, so each build is paired with one release. Network callbacks show
 * or hide the native ad area and post adRunnable once per connection. onCreate also offers the
 * rating prompt, posts a second ThemePreviewTask after 1500 ms and clears
 * AppConfig.isCreatingVideo.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.locale.LocaleHelper;

import app.listeners.NetworkAwareActivity;
import app.listeners.PlayerEventListener;
import app.listeners.ThemePreviewTask;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.events.LibrarySetup;

import java.util.Collections;
import java.util.Locale;

import rating.RateManager;

import ph.talrolor.photoslideshowwithmusic.R;

import app.state.AppConfig;

public class ThemeVideoPreviewActivity extends NetworkAwareActivity implements View.OnClickListener {
    public PlayerView playerView;
    public ExoPlayer player;
    public ImageView backButton;
    public ImageView shareButton;
    public ProgressBar progressBar;
    /**
     * Parsed once from the "vpath" extra in onCreate; it is both the uri that is played and the
     * stream that is shared.
     */
    public Uri videoUri;
    public boolean adRequested = false;
    public final Handler handler = new Handler();
    public final ThemePreviewTask adRunnable = new ThemePreviewTask(this, 1);
    public static final int defaultValue = 0;
    @Override
    public final void onNetworkAvailable() {
        Log.d("initAds", "home called networkAvailable: ");
        try {
            // adRequested stops a second post of adRunnable while one is pending or shown.
            // onNetworkLost clears it, so a later onNetworkAvailable posts again after 500 ms.
            if (!adRequested) {
                adRequested = true;
                // The ad area appears at once, before the delayed runnable runs.
                findViewById(R.id.layoutAdNative).setVisibility(View.VISIBLE);
                handler.postDelayed(adRunnable, 500L);
            }
        } catch (Exception ignored){}
    }

    @Override
    public final void onNetworkLost() {
        adRequested = false;
        findViewById(R.id.layoutAdNative).setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // Back always opens a new HomeActivity instead of the previous screen, and this activity
        // finishes.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == shareButton){
            // Playback pauses before the chooser opens; the playback state that is read is
            // discarded.
            player.setPlayWhenReady(false);
            player.getPlaybackState();
            try {
                String shareSub = "Download Photo Slideshow With Music from https://play.google.com/store/apps/details?id="+getPackageName()+"&hl=en";
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareSub);
                // The uri is sent both as EXTRA_STREAM and as data, and
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read it.
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                intent.setData(videoUri);
                intent.setType("video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share Video..."));
            } catch (Exception ignored) {
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LibrarySetup.init();
        super.onCreate(bundle);
        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_theme_video_preview);
        // On a new instance videoUri is null, so the extra is parsed; Uri.parse throws on a null
        // string, so callers must supply "vpath".
        if (videoUri==null || videoUri.equals("")) {
            videoUri=Uri.parse(getIntent().getStringExtra("vpath"));
        }
        createRateManager().showIfNeeded(this);
        // A new, unnamed Handler posts this task, not the handler field, so nothing in this class
        // can cancel it.
        new Handler().postDelayed(new ThemePreviewTask(this, 0), 1500L);
        backButton =findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        shareButton  =findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);
        playerView = findViewById(R.id.exo_player_video_detail);
        progressBar = findViewById(R.id.progressBar_exoplayer);
        AppConfig.isCreatingVideo=false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Relies on player already being built, in onStart above API 23 or in onResume up to API
        // 23.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
        // Up to API 23 the release pairs with the build in onResume.
        if (Build.VERSION.SDK_INT <= 23) {
            player.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoUri!=null && !videoUri.equals("")) {
            if (Build.VERSION.SDK_INT <= 23) {
                preparePlayer();
            }
        }
        else {
            Toast.makeText(this, "Video URI Not Found", Toast.LENGTH_SHORT).show();
        }
        // Runs in both branches above, so it needs a player from an earlier build; above API 23
        // onStart has already run preparePlayer.
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (videoUri!=null && !videoUri.equals("")) {
            if (Build.VERSION.SDK_INT > 23) {
                preparePlayer();
            }
        }
        else {
            Toast.makeText(this, "Video URI Not Foun", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 23) {
            // Above API 23 this pairs with the build in onStart, so a stopped activity holds no
            // player until it is started again.
            player.release();
        }
    }

    @Override
    public final void applyLocale(Activity activity, String languageCode) {
        Locale locale = LocaleHelper.toLocale(languageCode);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        LocaleHelper.updateConfiguration(configuration, locale, resources, configuration);
    }

    /**
     * Only a white primary colour, an empty title and a contact email are set before the manager
     * is returned for showIfNeeded.
     */
    public final RateManager createRateManager() {
        getResources().getColor(R.color.colorPrimary);
        getResources().getColor(R.color.colorPrimaryDark);
        int white = getResources().getColor(R.color.white);
        RateManager config = new RateManager();
        config.primaryColor = white;
        config.title = "";
        config.email = "contact@mail.example";
        return config;
    }

    public final void preparePlayer() {
        // The data source factory adds a user agent built from the app name and serves both the
        // progressive source and the player's media source factory.
        DefaultDataSourceFactory source = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(source).createMediaSource(MediaItem.fromUri(videoUri));
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(source);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        playerBuilder.setMediaSourceFactory(mediaSourceFactory);
        player = playerBuilder.build();
        // true resets the position to the start of the single item.
        player.setMediaSources(Collections.singletonList(mediaSource), true);
        playerView.setPlayer(player);

        player.prepare();
        player.setPlayWhenReady(true);
        // REPEAT_MODE_ALL loops the one clip for as long as it plays.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.hideController();
        // Each call makes a new player, so each instance gets exactly one listener.
        player.addListener(new PlayerEventListener(this, 2));
    }

}

/*
 * Previews the video of AppConfig.selectedTheme and downloads the theme's zip on request.
 * setupPlayer builds a new ExoPlayer each time the activity becomes visible: in onStart above API
 * 23, or in onResume at API 23 and below. It plays the extracted output.mp4 when a folder named
 * after the zip already exists, otherwise it streams the remote preview, and it sets needsDownload
 * to match. With needsDownload set, the download button starts a DownloadTask into
 * AppConfig.storageDir; unzipFile extracts an archive there, and loadThemeInfo passes the theme's
 * python.json path to MediaLoaderTask. Network callbacks show the native ad area and schedule
 * adRunnable once.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.download.CompleteListener;
import app.listeners.EmptyScanListener;
import app.listeners.MediaLoaderTask;
import app.listeners.NetworkAwareActivity;
import app.listeners.PlayerEventListener;
import app.listeners.ThemeDownloadListener;
import app.listeners.ThemePlayerRunnable;
import app.download.DownloadTask;
import app.download.request.DownloadRequest;
import app.events.ClickHandler;
import app.events.LibrarySetup;
import app.locale.LocaleHelper;
import app.state.AppConfig;
import app.ui.TaggedWrapper;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import ph.talrolor.photoslideshowwithmusic.R;

public class ThemePlayerViewActivity extends NetworkAwareActivity implements View.OnClickListener {
    /**
     * Copied from selectedTheme.getZipUrl() in setupPlayer and used as the download source.
     */
    public String zipUrl = "";
    public LinearLayout noInternetLayout;
    public Button downloadButton;
    public ProgressBar playerProgress;
    public ProgressBar downloadProgress;
    public TextView retryText;
    public ImageView backButton;
    public Dialog downloadDialog;
    public TextView percentText;
    public PlayerView playerView;
    public ExoPlayer player;
    /**
     * The last path segment of zipUrl; for "a/b/love.zip" it is "love.zip".
     */
    public String zipFileName = "";
    public int downloadId;
    /**
     * Static. It points to the extracted theme folder when setupPlayer finds one, and to the zip
     * file path after a foreground unzip.
     */
    public static String videoPath;
    /**
     * Where the downloaded zip is stored; it is null until setupPlayer first runs.
     */
    public File zipFile = null;

    /**
     * Set when a download starts, and cleared once unzipFile finishes while the activity is in the
     * foreground.
     */
    public boolean downloadPending = false;
    /**
     * False between onPause and onResume; unzipFile continues to loadThemeInfo only while this is
     * true.
     */
    public boolean isForeground = true;
    /**
     * Set by setupPlayer; it decides whether the download button downloads or goes straight to
     * loadThemeInfo.
     */
    public boolean needsDownload = false;

    /**
     * Keeps repeated network events from posting adRunnable and re-showing the ad area more than
     * once until the network is lost.
     */
    public boolean adVisible = false;
    public final Handler handler = new Handler();
    /**
     * Built with this activity and the value 0, and posted 500 ms after the network becomes
     * available.
     */
    public final ThemePlayerRunnable adRunnable = new ThemePlayerRunnable(this, 0);

    @Override public final void onNetworkAvailable() {
        Log.d("initAds", "home called networkAvailable: ");
        try {
            if (adVisible) return;
            adVisible = true;
            // A missing layoutAdNative view would throw here, and the catch swallows that.
            findViewById(R.id.layoutAdNative).setVisibility(View.VISIBLE);
            handler.postDelayed(adRunnable, 500);
        } catch (Exception e) {}
    }

    @Override public final void onNetworkLost() {
        adVisible = false;
        findViewById(R.id.layoutAdNative).setVisibility(View.GONE);
    }

    /**
     * Reads the whole file and joins its lines without separators, so a file with lines "{" and
     * "\"a\":1}" gives "{\"a\":1}". Any error, including a missing file, returns an empty string.
     */
    public static String readJson(String path) {
        String content = "";
        try {
            FileInputStream in = new FileInputStream(new File(path));
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            String line;
            StringBuilder stringBuilder = new StringBuilder();

            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            in.close();
            content = stringBuilder.toString();
        } catch (Exception e) {
        }

        return content;
    }

    @Override
    public final void onBackPressed() {
        // Back always returns to the theme list, whatever screen opened this one.
        startActivity(new Intent(ThemePlayerViewActivity.this, ThemesDisplayActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == retryText) {
            // Retry hides the offline panel, shows the spinner and builds a new player.
            noInternetLayout.setVisibility(View.GONE);
            playerProgress.setVisibility(View.VISIBLE);
            setupPlayer();
        } else if (v == downloadButton) {
            if (needsDownload) {
                if (AppConfig.isNetworkAvailable(this)) {
                    // The preview is paused before the download dialog covers it.
                    player.setPlayWhenReady(false);
                    player.getPlaybackState();
                    try {
                        // The dialog is shown before the task starts, so its cancel button is
                        // available while the download runs.
                        downloadDialog.show();
                        downloadPending = true;
                        DownloadRequest req = new DownloadRequest(zipUrl, AppConfig.storageDir, zipFileName);
                        DownloadTask task = new DownloadTask(req);
                        // Completion and pause both use CompleteListener, errors go to
                        // ThemeDownloadListener, and start uses a wrapper tagged 22. start() takes
                        // another ThemeDownloadListener and returns the id kept in downloadId.
                        task.completeListener = new CompleteListener();
                        task.errorListener = new ThemeDownloadListener(this);
                        task.pauseListener = new CompleteListener();
                        task.startListener = new TaggedWrapper(this, 22);
                        downloadId = task.start(new ThemeDownloadListener(this));
                    } catch (Exception e) {
                        // If setup throws, the label is reset and cancelDownload dismisses the
                        // dialog and removes any partial zip.
                        percentText.setText(getString(R.string.downloading));
                        cancelDownload();
                    }
                } else {
                    Toast.makeText(this, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The theme is already extracted, so loading starts at once without a download.
                loadThemeInfo();
            }
        } else if (v == backButton) {
            onBackPressed();
        }
    }




    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LibrarySetup.init();
        super.onCreate(savedInstanceState);
        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_theme_player_view);

        // Without a selected theme there is nothing to show; returning here keeps the getTitle
        // calls below from running.
        if (AppConfig.selectedTheme == null) {
            startActivity(new Intent(this, ThemesDisplayActivity.class));
            finish();
            return;
        }

        // The dialog is full width, as tall as its content, and cannot be closed with back or by
        // touching outside it; its cancel button uses a ClickHandler tagged 8.
        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.downloading_dialog);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        downloadDialog.getWindow().setAttributes(layoutParams);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);

        TextView themeName = downloadDialog.findViewById(R.id.tv_effect_name);
        themeName.setText(AppConfig.selectedTheme.getTitle());
        percentText = downloadDialog.findViewById(R.id.per_txt);
        downloadProgress = downloadDialog.findViewById(R.id.progress_limit);
        // With a maximum of 100, progress values are treated as percentages.
        downloadProgress.setMax(100);

        View cancelBtn = downloadDialog.findViewById(R.id.bt_cancel);
        cancelBtn.setOnClickListener(new ClickHandler(this, 8));

        playerView = findViewById(R.id.exo_player_video_detail);
        playerProgress = findViewById(R.id.progressBar_exoplayer);

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        downloadButton = findViewById(R.id.btnDownloadThheme);
        downloadButton.setOnClickListener(this);

        noInternetLayout = findViewById(R.id.layout_no_internet);

        retryText = findViewById(R.id.btn_try_again);
        retryText.setOnClickListener(this);

        TextView themeVideoName = findViewById(R.id.themeVideoName);
        themeVideoName.setText(AppConfig.selectedTheme.getTitle());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
        isForeground = false;
        // At API 23 and below the player is released here and rebuilt in onResume. Above API 23
        // this happens in onStop and onStart, so a paused but visible window in multi-window mode
        // keeps its player.
        if (Build.VERSION.SDK_INT <= 23) {
            player.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT <= 23) {
            setupPlayer();
        }
        isForeground = true;
        // Playback resumes only while no download dialog is showing.
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > 23) {
            setupPlayer();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 23) {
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

    public final void cancelDownload() {
        // Cleanup runs only when the dialog is showing and the activity is not finishing.
        if (downloadDialog != null && downloadDialog.isShowing() && !isFinishing()) {
            downloadDialog.dismiss();

            // The partial zip is removed, and the app's files directory is rescanned only when the
            // delete succeeds.
            if (zipFile.exists() && zipFile.delete()) {
                MediaScannerConnection.scanFile(this, new String[]{getFilesDir().getAbsolutePath()}, null, new EmptyScanListener());
            }

            // After 500 ms the activity's runnable tagged 1 runs.
            new Handler().postDelayed(new ThemePlayerRunnable(this, 1), 500);
        }
    }



    public final void loadThemeInfo() {
        Log.e("PRDownloader : ", "MoveToNext");
        AppConfig.zipBaseName = "";
        // The base name is the zip name without its last extension, and only when a dot comes
        // after the first character: "love.theme.zip" gives "love.theme", while ".zip" leaves it
        // empty.
        if (AppConfig.selectedTheme.getZip().indexOf(".") > 0) {
            AppConfig.zipBaseName = AppConfig.selectedTheme.getZip().substring(0, AppConfig.selectedTheme.getZip().lastIndexOf("."));
        }
        if (AppConfig.imageItems.size() > 0) {
            // The shared slot list is cleared before loading, so slots from an earlier theme do
            // not mix with the new ones.
            AppConfig.imageItems.clear();
        }
        // For base name "love" this is storageDir/love/python.json.
        String path = AppConfig.storageDir + "/" + AppConfig.zipBaseName + "/python.json";
        new MediaLoaderTask(this).execute(path);
    }

    public final void setupPlayer() {
        // Each call builds a new player instance.
        DefaultDataSourceFactory videoPlayerSource = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        DefaultMediaSourceFactory dataSourceFactory = new DefaultMediaSourceFactory(videoPlayerSource);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        playerBuilder.setMediaSourceFactory(dataSourceFactory);
        this.player = playerBuilder.build();

        zipUrl = AppConfig.selectedTheme.getZipUrl();
        String[] split = zipUrl.split("/");
        zipFileName = split[split.length - 1];
        zipFile = new File(AppConfig.storageDir + File.separator + zipFileName);
        // The folder name is the part of zipFileName before ".zip"; for "love.zip" it is "love".
        File videoFile = new File(AppConfig.storageDir + File.separator + zipFileName.split(".zip")[0]);

        // An already extracted theme is played from disk, otherwise the preview is streamed
        boolean videoDownloaded = false;
        // The folder counts as extracted only when it exists and reports a non-zero length.
        if (videoFile.exists() && videoFile.length() > 0) {
            videoPath = videoFile.getPath();
            videoDownloaded = true;
        }

        MediaSource mediaSource;
        if (!videoDownloaded) {
            mediaSource = new ProgressiveMediaSource.Factory(videoPlayerSource).createMediaSource(MediaItem.fromUri(Uri.parse(AppConfig.selectedTheme.getVideoUrl())));
            needsDownload = true;
        } else {
            // The local file is output.mp4 inside the extracted folder.
            mediaSource = new ProgressiveMediaSource.Factory(videoPlayerSource).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath + File.separator + "output.mp4")));
            needsDownload = false;
        }

        List<MediaSource> sources = Collections.singletonList(mediaSource);
        // Passing true to setMediaSources starts playback from the beginning, and REPEAT_MODE_ALL
        // below keeps the preview looping.
        this.player.setMediaSources(sources, true);
        playerView.setPlayer(this.player);
        this.player.prepare();
        this.player.setPlayWhenReady(true);
        this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.hideController();
        // A listener built with this activity and the value 1 is attached to each new player.
        this.player.addListener(new PlayerEventListener(this, 1));
    }

    public final void unzipFile(String zipFilePath) {
        try (FileInputStream is = new FileInputStream(zipFilePath);
             ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is))) {

            ZipEntry ze;
            byte[] buffer = new byte[4096];

            for (ze = zis.getNextEntry(); ze != null; ze = zis.getNextEntry()) {
                // Canonical paths resolve ".." segments. With storageDir "/s", the entry
                // "love/a.png" resolves to "/s/love/a.png" and passes, while "../a" resolves to
                // "/a" and fails.
                String parentPath = new File(AppConfig.storageDir, ze.getName()).getCanonicalPath();
                String destPath = new File(AppConfig.storageDir).getCanonicalPath();
                // Entries must stay inside the target directory
                if (!parentPath.equals(destPath) && !parentPath.startsWith(destPath + File.separator)) {
                    // The exception ends the whole extraction. Entries written before it stay on
                    // disk, and the catch below logs it and shows it.
                    throw new Exception("Found Zip Path Traversal Vulnerability with %s");
                }

                if (!ze.isDirectory()) {
                    // Parent folders are created first, because a file entry can come before its
                    // directory entry or have none at all.
                    new File(destPath, ze.getName()).getParentFile().mkdirs();
                    try (FileOutputStream fileOutputStream = new FileOutputStream(destPath + "/" + ze.getName());
                         BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                            fileOutputStream)) {
                        int count;

                        // The entry is copied in 4096-byte chunks; read returns -1 at the end of
                        // the current entry, not the end of the archive.
                        while ((count = zis.read(buffer)) != -1) {
                            bufferedOutputStream.write(buffer, 0, count);
                        }

                        bufferedOutputStream.close();
                    }
                } else {
                    File folderFile = new File(destPath, ze.getName());
                    folderFile.mkdirs();
                }

                // Closing the entry moves the stream on to the next one.
                zis.closeEntry();
            }

            zis.close();

            // If the activity is in the background, the files are extracted but nothing is loaded
            // or recorded.
            if (isForeground) {
                videoPath = zipFile.getPath();
                if (downloadPending) {
                    downloadPending = false;
                }
                loadThemeInfo();
            }

        } catch (Exception e) {
            Log.e("PRDownloader : ", "Unzip exception", e);
            // The same message as a failed download (ThemeDownloadListener.onError).
            Toast.makeText(this, "Download failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}

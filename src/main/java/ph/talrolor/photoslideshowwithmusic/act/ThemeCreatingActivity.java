/*
 * Builds an FFmpeg command from the selected theme's JSON sections and the user's images, renders
 * a preview video into the app's internal Theme Video folder, and loops it in an ExoPlayer. The
 * command is stored in AppConfig.ffmpegCommand, and runFfmpegCommand hands it to RxFFmpeg with a
 * ThemeRenderSubscriber, so whatever fills that field must run first. changeMusic muxes a music
 * file over sample.mp4 into musicChange.mp4 and sets the changeMusic flag, which setupPlayer reads
 * to choose which file to play; the default-music button clears it. Pressing create either shows
 * the watermark dialog or moves on to ThemeStoryCreateActivity. Player creation and release are
 * split between start/stop or resume/pause, depending on the API level.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.RewardedChain;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.listeners.DelayedActionRunnable;
import app.listeners.NetworkAwareActivity;
import app.listeners.PlayerEventListener;
import app.listeners.ThemeCreateClickListener;
import app.listeners.ThemeDialogClickListener;
import app.listeners.ThemeMediaCopyTask;
import app.listeners.ThemeRenderSubscriber;

import androidx.appcompat.app.AlertDialog;

import app.events.LibrarySetup;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.locale.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.VideoJsonDataMaster;

import app.state.AppConfig;
import app.state.FileManager;

public class ThemeCreatingActivity extends NetworkAwareActivity implements View.OnClickListener{

    /**
     * Static handle to the activity, assigned in onCreate so that other classes can reach it.
     */
    public static ThemeCreatingActivity instance;
    public TextView txtProgress;
    /**
     * Static inputs of the theme (name, file path, prefix and postfix arguments), parsed in
     * onCreate. Command building reads each entry back by index right after adding it.
     */
    public final ArrayList<VideoJsonDataMaster> videoJsonDataMasters = new ArrayList<>();
    /**
     * Optional seek offset for the music input. It is only added to the command when musicPath is
     * also non-empty.
     */
    public final String time = "";
    /**
     * Separate music file for the preview command. When it is empty, the theme's r arguments and
     * -c:a copy are used, and the i and o sections are skipped.
     */
    public final String musicPath = "";
    /**
     * Path of watermark.gif under AppConfig.storageDir. onCreate sets it while isWatermark is
     * true, and Glide loads it into both the dialog image and the overlay logo.
     */
    public String watermarkFilePath = "";
    public PlayerView playerView;
    /**
     * Created while the activity is constructed, so it posts to the thread that builds the
     * activity, which is the main thread for an Activity.
     */
    public final Handler mainHandler = new Handler();
    public ProgressBar progressBar_exoplayer;
    public Dialog dialog;
    public ExoPlayer player;
    public RewardedChain rewardedChain;
    public TextView txtTitleMusic;
    public Button btnCreate, btnChangeMusic, btnDefaultMusic;
    public ImageView btnBack;
    public Dialog removeWatermarkDialog;
    public Button btnWatch, btnLater;
    public ImageView watermarklogo;
    public TextView msg;
    public RelativeLayout rlwatermarklogo;
    /**
     * Starts true. onClick clears it when AppConfig.showWatermark is off, and while it stays true
     * the create button opens the remove-watermark dialog instead of continuing.
     */
    public boolean isWatermark = true;
    /**
     * Selects which preview setupPlayer plays: true means musicChange.mp4 and false means
     * sample.mp4. changeMusic sets it, and the default-music button clears it.
     */
    public boolean changeMusic = false;
    /**
     * When true, the next onStart skips building a player, and the next onResume clears the flag
     * and returns early.
     */
    public boolean isResume = false;
    public boolean isAdRequested = false;
    public boolean adRunnablePosted = false;

    /**
     * Posted with a 500 ms delay by onNetworkAvailable, and built with this activity and mode 1.
     */
    public final DelayedActionRunnable adRunnable = new DelayedActionRunnable(this,1);

    // Fills the theme's filter placeholders with the configured values.
    public static String formatTemplate(String template) {
        // Each placeholder is replaced at every occurrence. A string with none of them comes back
        // unchanged, so theme arguments without placeholders pass through as they are.
        return template.replace("{pythoncomplex}", AppConfig.pythonComplex).replace("{pythonmerge}", AppConfig.pythonMerge).replace("{pythono}", AppConfig.pythonO).replace("{pythonz}", AppConfig.pythonZ).replace("{pythonf}", AppConfig.pythonF);
    }

    @Override
    public final void onNetworkAvailable() {
        Log.d("initAds", "home called networkAvailable: ");

        try {
            // adRunnablePosted lets the ad runnable be posted only once per availability.
            // onNetworkLost clears it so that the next availability posts it again.
            if(!adRunnablePosted){
                adRunnablePosted = true;
                mainHandler.postDelayed(adRunnable, 500L);
            }
        }catch (Exception e){}
    }

    @Override
    public final void onNetworkLost() {
        adRunnablePosted = false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one used when opening MusicActivity.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Log.d("MusicPath", " " + AppConfig.musicPath);
            // Copies AppConfig.mediaName, picked in MusicActivity, into the displayed music name
            // before the copy task runs.
            AppConfig.musicName = AppConfig.mediaName;
            // The progress dialog is shown before the copy task starts. Audio results run
            // ThemeMediaCopyTask in mode 0 and video results run it in mode 1; any other type does
            // nothing.
            if (data.getStringExtra("type").equalsIgnoreCase("audio")) {
                dialog.show();
                new ThemeMediaCopyTask(this,0).execute();

            } else if (data.getStringExtra("type").equalsIgnoreCase("video")) {
                dialog.show();
                new ThemeMediaCopyTask(this,1).execute();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Non-cancelable confirmation. The Yes button goes to ThemeDialogClickListener mode 1 and
        // the No button to mode 2, so whether to leave is decided there, not here.
        AlertDialog.Builder builder = new AlertDialog.Builder(ThemeCreatingActivity.this, R.style.MyAlertDialogStyle);
        builder.setCancelable(false);
        builder.setTitle("Warning!");
        builder.setMessage("Do you want to cancel creation?\nYou lose all the selected images!");
        builder.setPositiveButton("Yes, Exit!", new ThemeDialogClickListener(this,1));
        builder.setNegativeButton("Opps!, No", new ThemeDialogClickListener(this,2));
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        if (view == this.btnCreate) {
            // A disabled watermark setting clears isWatermark and hides the overlay logo, so the
            // check below falls through to starting the next screen.
            if (!AppConfig.showWatermark) {
                this.isWatermark = false;
                this.rlwatermarklogo.setVisibility(View.GONE);
            }
            if (this.isWatermark) {
                // The dialog is set up with the watch button visible and the later button hidden.
                // Returning here leaves the next step to the dialog's listeners.
                this.msg.setText(getString(R.string.watermark_remove));
                this.btnLater.setVisibility(View.GONE);
                this.btnWatch.setVisibility(View.VISIBLE);
                this.removeWatermarkDialog.show();
                return;
            }
            // Clears the preview command stored in AppConfig before handing off.
            AppConfig.ffmpegCommand = null;
            // Above API 28, the output file path built in onCreate is registered through AppConfig
            // before the next screen starts.
            if (Build.VERSION.SDK_INT > 28){
                AppConfig.registerOutputFile(this, new File(AppConfig.outputVideoPath));
            }
            Intent intent = new Intent(this, ThemeStoryCreateActivity.class);
            intent.putExtra("fromactivity", "theme");
            // finish() right after startActivity removes this screen, so Back does not return to
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (view == this.btnBack) {
            onBackPressed();
        } else if (view == this.btnChangeMusic) {
            // Playback is paused before leaving, and AppConfig.sourceScreen is set to "theme". The
            // result comes back to onActivityResult under request code 10.
            this.player.setPlayWhenReady(false);
            this.player.getPlaybackState();
            AppConfig.sourceScreen = "theme";
            startActivityForResult(new Intent(this, MusicActivity.class), 10);
        } else if (view == this.btnDefaultMusic) {
            // Clearing changeMusic makes setupPlayer pick sample.mp4. The old player is released
            // first because every setupPlayer call creates a fresh ExoPlayer.
            this.changeMusic = false;
            AppConfig.previewVideoPath = getThemeVideoDir() + "sample.mp4";
            this.txtTitleMusic.setText("Default.mp3");
            this.player.setPlayWhenReady(false);
            this.player.getPlaybackState();
            this.player.release();
            setupPlayer();
            this.player.setPlayWhenReady(true);
            this.player.getPlaybackState();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {

        // Keeps the screen on while this window is visible. Both this flag and LibrarySetup.init
        // run before super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        LibrarySetup.init();

        super.onCreate(bundle);

        // Applies the saved language to the resources before setContentView inflates the layout.
        applyLocale(this, AppConfig.selectedLanguage);

        AppConfig.prepareActivity(this);



        setContentView(R.layout.activity_theme_creating);
        // Loop counter for the theme's r arguments further down.
        int rIndex = 0;
        this.isResume = false;
        // Full-screen, non-cancelable progress dialog. It is shown at the end of setup and again
        // before a music copy.
        this.dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.dialog.setContentView(R.layout.previewproceesdialog);
        this.dialog.setCancelable(false);
        this.txtProgress = (TextView) this.dialog.findViewById(R.id.txtProgress);
        this.watermarklogo = findViewById(R.id.watermarklogo);
        this.rlwatermarklogo = findViewById(R.id.rlwatermarklogo);
        // isWatermark is always true at this point in onCreate, so watermarkFilePath is set before
        // Glide loads it below.
        if (this.isWatermark) {
            watermarkFilePath = AppConfig.storageDir + "/watermark.gif";
        }
        this.removeWatermarkDialog = new Dialog(this);
        this.removeWatermarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.removeWatermarkDialog.setContentView(R.layout.remove_watermark_dialog);
        this.removeWatermarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The remove-watermark dialog window copies the activity's window attributes, then
        // stretches to full width and wraps its height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.removeWatermarkDialog.getWindow().setAttributes(layoutParams);
        this.removeWatermarkDialog.setCanceledOnTouchOutside(false);
        this.removeWatermarkDialog.setCancelable(false);
        this.msg = (TextView) this.removeWatermarkDialog.findViewById(R.id.msg);
        this.btnLater = (Button) this.removeWatermarkDialog.findViewById(R.id.btnLater);
        ImageView imageView = (ImageView) this.removeWatermarkDialog.findViewById(R.id.dgWatermark);
        Glide.with(getApplicationContext()).load(watermarkFilePath).into(imageView);
        // The four dialog buttons share ThemeCreateClickListener and are told apart by modes 0 to
        // 3: cancel, later, continue and watch.
        this.removeWatermarkDialog.findViewById(R.id.btnCancel).setOnClickListener(new ThemeCreateClickListener(this,0));
        this.btnWatch = (Button) this.removeWatermarkDialog.findViewById(R.id.btnWatch);
        this.btnLater.setOnClickListener(new ThemeCreateClickListener(this,1));
        ((Button) this.removeWatermarkDialog.findViewById(R.id.btnContinue)).setOnClickListener(new ThemeCreateClickListener(this,2));
        this.btnWatch.setOnClickListener(new ThemeCreateClickListener(this,3));
        instance = this;
        Glide.with(getApplicationContext()).load(watermarkFilePath).into(this.watermarklogo);
        this.txtTitleMusic = (TextView) findViewById(R.id.txtTitleMusic);
        // Each new screen starts on the default track, both in AppConfig.musicName and in the
        // title view.
        AppConfig.musicName = "Default.mp3";
        this.txtTitleMusic.setText("Default.mp3");
        this.btnDefaultMusic = (Button) findViewById(R.id.btnDefultMusic);
        this.btnDefaultMusic.setOnClickListener(this);
        this.btnChangeMusic = (Button) findViewById(R.id.btnChangeMusic);
        this.btnChangeMusic.setOnClickListener(this);
        this.btnBack = findViewById(R.id.btnBack);
        this.btnBack.setOnClickListener(this);
        this.playerView = (PlayerView) findViewById(R.id.exo_player_video_detail);
        this.progressBar_exoplayer = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        this.btnCreate = (Button) findViewById(R.id.btnCreateVideo);
        this.btnCreate.setOnClickListener(this);
        // Shown before the preview command is built and started.
        this.dialog.show();
        StringBuilder newStringBuilder = new StringBuilder();
        // The public Theme Video folder under AppConfig.storagePath holds the final output. mkdir
        // makes only this last folder, so storagePath must already exist.
        FileManager.themeVideoDir = new File(AppConfig.storagePath, "Theme Video");
        if (!FileManager.themeVideoDir.exists()) {
            FileManager.themeVideoDir.mkdir();
        }
        // The output name is TVideo + zipBaseName + "_" + current millis. For example, zipBaseName
        // "beach" and millis 1234 give ".../Theme Video/TVideobeach_1234.mp4".
        AppConfig.outputVideoPath = newStringBuilder.append(FileManager.themeVideoDir.getAbsolutePath() + "/").append("TVideo").append(AppConfig.zipBaseName).append("_").append(System.currentTimeMillis()).append(".mp4").toString();
        // changeMusic is still false in a fresh onCreate, so the preview target here is sample.mp4
        // in the internal folder.
        if (this.changeMusic) {
            AppConfig.previewVideoPath = getThemeVideoDir()  + "musicChange.mp4";
        } else {
            AppConfig.previewVideoPath = getThemeVideoDir()  + "sample.mp4";
        }
        // Arguments are added in a fixed order: e, then each image's prefix, path and postfix,
        // then the static inputs, the extra image input and any music, then m, r or i, n, g, c, o,
        // d and s, and finally the output options and path. ffmpeg numbers inputs in the order
        // they appear, so reordering changes which file each input index names.
        ArrayList command = new ArrayList();
      try {
          command.add("ffmpeg");
          command.add("-y");
          // A missing section key makes getJSONArray throw, which ends the build at that section.
          JSONArray eArgs = AppConfig.themeJson.getJSONArray("e");
          if (eArgs.length() != 0) {
              for (int k = 0; k < eArgs.length(); k++) {
                  command.add(formatTemplate(eArgs.getString(k)) );
              }
          }
          for (int slot = 0; slot < AppConfig.imageItems.size(); slot++) {
              if (AppConfig.imageItems.get(slot).getPrefix().length() != 0) {
                  for (int k = 0; k < AppConfig.imageItems.get(slot).getPrefix().length(); k++) {

                      command.add(formatTemplate(AppConfig.imageItems.get(slot).getPrefix().getString(k)));

                  }
              }

              // A user-picked path wins over the item's default image path whenever it is
              // non-null.
              command.add(AppConfig.imageItems.get(slot).getSelectedPath() == null ? AppConfig.imageItems.get(slot).getImagePath() : AppConfig.imageItems.get(slot).getSelectedPath());
              if (AppConfig.imageItems.get(slot).getPostfix().length() != 0) {
                  for (int k = 0; k < AppConfig.imageItems.get(slot).getPostfix().length(); k++) {

                      command.add(formatTemplate(AppConfig.imageItems.get(slot).getPostfix().getString(k)));

                  }
              }
          }
          JSONArray staticInputs = AppConfig.themeJson.getJSONArray("static_inputs");
          for (int input = 0; input < staticInputs.length(); input++) {

              JSONObject inputJson = staticInputs.getJSONObject(input);
              // Static input files are read from themeAssetsDir/themeName/name.
              // videoJsonDataMasters is only appended to, so get(input) is the entry just added on
              // the first build.
              videoJsonDataMasters.add(new VideoJsonDataMaster(inputJson.getString("name"), AppConfig.storageDir + "/" + AppConfig.zipBaseName + "/" + inputJson.getString("name"), inputJson.getJSONArray("prefix"), inputJson.getJSONArray("postfix")));
              if (videoJsonDataMasters.get(input).getPreFix().length() != 0) {
                  for (int k = 0; k < videoJsonDataMasters.get(input).getPreFix().length(); k++) {

                      command.add(formatTemplate(videoJsonDataMasters.get(input).getPreFix().getString(k)));

                  }
              }

              command.add(videoJsonDataMasters.get(input).getVideoPath());
              if (videoJsonDataMasters.get(input).getPostFix().length() != 0) {
                  for (int k = 0; k < videoJsonDataMasters.get(input).getPostFix().length(); k++) {

                      command.add(formatTemplate(videoJsonDataMasters.get(input).getPostFix().getString(k)));

                  }
              }
          }
          // One more image input is always added, read from AppConfig.storageDir under the name in
          // the nowatermark_image string resource.
          command.add("-i");
          command.add(AppConfig.storageDir + "/" + getString(R.string.nowatermark_image));
          if (!musicPath.equals("")) {
              if (!time.equals("")) {
                  command.add("-ss");
                  command.add(time);
              }
              command.add("-i");
              command.add(musicPath);
          }
          JSONArray mArgs = AppConfig.themeJson.getJSONArray("m");
          if (mArgs.length() != 0) {
              for (int k = 0; k < mArgs.length(); k++) {
                  command.add(formatTemplate(mArgs.getString(k)));
              }
          }
          // Without a separate music file the r section is used; with one, the i section replaces
          // it.
          if (musicPath.equals("")) {
              JSONArray rArgs = AppConfig.themeJson.getJSONArray("r");
              if (rArgs.length() != 0) {
                  while (rIndex < rArgs.length()) {

                      command.add(formatTemplate(rArgs.getString(rIndex)));
                      rIndex++;
                  }
              }
          } else {
              JSONArray iArgs = AppConfig.themeJson.getJSONArray("i");
              if (iArgs.length() != 0) {

                  for (int k = 0; k < iArgs.length(); k++) {

                      command.add(formatTemplate(iArgs.getString(k)));

                  }
              }
          }
          JSONArray nArgs = AppConfig.themeJson.getJSONArray("n");
          if (nArgs.length() != 0) {
              for (int k = 0; k < nArgs.length(); k++) {
                  command.add(formatTemplate(nArgs.getString(k)));
              }
          }
          JSONArray gArgs = AppConfig.themeJson.getJSONArray("g");
          if (gArgs.length() != 0) {

              for (int k = 0; k < gArgs.length(); k++) {

                  command.add(formatTemplate(gArgs.getString(k)));

              }
          }
          JSONArray cArgs = AppConfig.themeJson.getJSONArray("c");
          if (cArgs.length() != 0) {
              for (int k = 0; k < cArgs.length(); k++) {
                  command.add(formatTemplate(cArgs.getString(k)));
              }
          }
          // The o section only applies when a music input was added above.
          if (!musicPath.equals("")) {
              JSONArray oArgs = AppConfig.themeJson.getJSONArray("o");
              if (oArgs.length() != 0) {

                  for (int k = 0; k < oArgs.length(); k++) {

                      command.add(formatTemplate(oArgs.getString(k)));

                  }
              }
          }
          JSONArray dArgs = AppConfig.themeJson.getJSONArray("d");
          if (dArgs.length() != 0) {

              for (int k = 0; k < dArgs.length(); k++) {

                  command.add(formatTemplate(dArgs.getString(k)));

              }
          }
          JSONArray sArgs = AppConfig.themeJson.getJSONArray("s");
          if (sArgs.length() != 0) {

              for (int k = 0; k < sArgs.length(); k++) {

                  command.add(formatTemplate(sArgs.getString(k)));

              }
          }
          // With no separate music input, the audio is stream-copied rather than re-encoded.
          if (musicPath.equals("")) {
              command.add("-c:a");
              command.add("copy");
          }
          // +global_header puts the codec headers in the container header. The output path always
          // comes last.
          command.add("-flags");
          command.add("+global_header");
          command.add(AppConfig.previewVideoPath);
      }catch (Exception e){
          // a malformed theme still runs with the arguments gathered so far
      }
        // The command is published through AppConfig.ffmpegCommand, and runFfmpegCommand() reads it
        // from there.
        AppConfig.ffmpegCommand = (String[]) command.toArray(new String[0]);
        // Logs each argument on its own line, so the exact command can be checked in logcat.
        for (int index = 0; index < AppConfig.ffmpegCommand.length; index++) {
            Log.d("Command", "" + AppConfig.ffmpegCommand[index]);
        }
        // commandReady is raised before the command is started.
        AppConfig.commandReady = true;
        runFfmpegCommand();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback pauses on every pause. Up to API 23 the player is also released here, because
        // onResume rebuilds it; newer versions release it in onStop.
        this.player.setPlayWhenReady(false);
        this.player.getPlaybackState();
        if (Build.VERSION.SDK_INT <= 23) {
            this.player.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A pending isResume skips this resume once, leaving the player paused.
        if (this.isResume) {
            this.isResume = false;
            return;
        }
        // Up to API 23, the player released in onPause is rebuilt here before playback resumes.
        if (Build.VERSION.SDK_INT <= 23) {
            setupPlayer();
        }
        this.player.setPlayWhenReady(true);
        this.player.getPlaybackState();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Above API 23, the player is built on start and released in onStop, matching the span in
        // which the window is visible.
        if (!this.isResume && Build.VERSION.SDK_INT > 23) {
            setupPlayer();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 23) {
            this.player.release();
        }
    }

    @Override
    public final void applyLocale(Activity activity, String languageCode) {
        // Converts the language code through LocaleHelper and writes it into the activity's
        // resource configuration.
        Locale locale = LocaleHelper.toLocale(languageCode);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        LocaleHelper.updateConfiguration(configuration, locale, resources, configuration);
    }

    public final void changeMusic(String musicFile) {
        String[] command;

            if (AppConfig.videoDuration > AppConfig.trimDuration) {
                // The music is repeated whole-number-of-fits plus one times so it always covers
                // the video. For example, video 25 and music 10 give copies = 3, which is 30 units of
                // audio that -shortest then cuts to 25. trimDuration must be above zero, since it
                // is an integer divisor.
                int copies = (AppConfig.videoDuration / AppConfig.trimDuration) + 1;
                Log.d("dd", "" + copies);
                ArrayList args = new ArrayList();
                args.add("ffmpeg");
                args.add("-y");
                args.add("-i");
                // Input 0 is the rendered preview without music. Its video stream is copied
                // unchanged into musicChange.mp4.
                args.add(getThemeVideoDir() +  "sample.mp4");
                StringBuilder newStringBuilder = new StringBuilder();
                for (int k = 1; k <= copies; k++) {
                    args.add("-ss");
                    // Each copy seeks to audioStartSec and keeps trimDuration units, so every
                    // segment is the same slice of the track.
                    args.add("" + AppConfig.audioStartSec);
                    args.add("-t");
                    args.add("" + AppConfig.trimDuration);
                    args.add("-i");
                    args.add(musicFile);
                    // Audio labels start at 1 because input 0 is sample.mp4. With copies = 3 the filter
                    // reads "[1:a][2:a][3:a]concat=n=3:v=0:a=1[a]".
                    newStringBuilder.append("[" + k + ":a]");
                }
                args.add("-filter_complex");
                args.add(newStringBuilder + "concat=n=" + copies + ":v=0:a=1[a]");
                args.add("-map");
                args.add("0:v");
                args.add("-map");
                args.add("[a]");
                args.add("-c:v");
                args.add("copy");
                args.add("-c:a");
                args.add("aac");
                args.add("-shortest");
                args.add(getThemeVideoDir() + "musicChange.mp4");
                command = (String[]) args.toArray(new String[0]);
            } else {

                // When the trimmed music already covers the video, one audio input seeked to
                // audioStartSec is mapped directly, and -shortest ends the output at the shorter
                // stream.
                command = new String[]{"ffmpeg", "-y", "-i", getThemeVideoDir() + "sample.mp4", "-ss", AppConfig.audioStartSec + "", "-i", musicFile, "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-shortest", getThemeVideoDir() +  "musicChange.mp4"};
            }

            AppConfig.ffmpegCommand = command;

        // The flag is set before rendering starts, so any setupPlayer call after this picks
        // musicChange.mp4.
        this.changeMusic = true;
        runFfmpegCommand();
    }

    public final void runFfmpegCommand() {
        try {
            // The command comes from AppConfig.ffmpegCommand, which onCreate or changeMusic fills
            // beforehand.
            RxFFmpegInvoke.getInstance().runCommandRxJava(AppConfig.ffmpegCommand).subscribe(new ThemeRenderSubscriber(this,0));
        } catch (UnsatisfiedLinkError | NoClassDefFoundError | Exception unused) {
            // A native library that fails to load throws an Error rather than an Exception, which
            // is why UnsatisfiedLinkError and NoClassDefFoundError are also caught. The user is
            // sent back to HomeActivity and this screen closes.
            Toast.makeText(this, "Your Device Not Supported Internal Library!\nWe apologize this incontinence!", Toast.LENGTH_LONG).show();
            startActivity(new Intent(ThemeCreatingActivity.this, HomeActivity.class));
            finish();
        }
    }

    public final String getThemeVideoDir() {
        // Recomputed on every call, this internal folder at getFilesDir()/<app_name>/Theme Video
        // holds sample.mp4 and musicChange.mp4. mkdir creates only the last level, and the
        // trailing slash lets callers append file names directly.
        FileManager.internalThemeVideoDir = new File(getFilesDir() + "/"+getResources().getString(R.string.app_name)+"/Theme Video");
        if (!FileManager.internalThemeVideoDir.exists()) {
            FileManager.internalThemeVideoDir.mkdir();
        }
        return FileManager.internalThemeVideoDir.getAbsolutePath()+"/";
    }

    public final void setupPlayer() {
        // Each call builds a new ExoPlayer, so any earlier player must already be released. The
        // preview path follows changeMusic.
        if (this.changeMusic) {
            AppConfig.previewVideoPath = getThemeVideoDir() + "musicChange.mp4";
        } else {
            AppConfig.previewVideoPath = getThemeVideoDir() +  "sample.mp4";
        }

        DefaultDataSourceFactory videoPlayerSource = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        // previewVideoPath is a plain file path parsed as a Uri. The single progressive source is
        // set with resetPosition true, so playback starts from the beginning.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(videoPlayerSource).createMediaSource(MediaItem.fromUri(Uri.parse(AppConfig.previewVideoPath)));
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(videoPlayerSource);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        playerBuilder.setMediaSourceFactory(mediaSourceFactory);
        this.player = playerBuilder.build();
        List mediaSources = Collections.singletonList(mediaSource);
        this.player.setMediaSources(mediaSources, true);
        this.playerView.setPlayer(this.player);
        this.player.prepare();
        // Repeat-all loops the preview, the controller stays hidden, and playback starts as soon
        // as the player is ready.
        this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        this.playerView.hideController();
        this.player.setPlayWhenReady(true);
        // PlayerEventListener in mode 0 receives this player's events.
        this.player.addListener(new PlayerEventListener(this,0));
    }

    public final void showNoInternetDialog(){
        // Non-cancelable notice whose OK button is handled by ThemeDialogClickListener mode 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(ThemeCreatingActivity.this);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please check your internet connection and try again.");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new ThemeDialogClickListener(this,0));
        builder.create().show();
    }
}

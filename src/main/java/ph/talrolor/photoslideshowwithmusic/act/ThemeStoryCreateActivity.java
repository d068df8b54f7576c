/*
 * Shows a spinning logo while a theme video is produced, then moves the result to its final place.
 * onCreate reads the "fromactivity" extra and, for "theme", either starts a MediaLoaderTask when
 * AppConfig.ffmpegCommand is null or runs that command through RxFFmpegInvoke with a
 * ThemeRenderSubscriber, going back to HomeActivity if the native library can't load. The two
 * static helpers copy between paths held in the shared AppConfig fields and read them at call
 * time, so they see whatever path onCreate or other code last assigned. The back key only shows a
 * toast, so the screen can't be left mid-render.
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
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import app.locale.LocaleHelper;

import app.listeners.DelayedActionRunnable;
import app.listeners.MediaLoaderTask;
import app.listeners.NetworkAwareActivity;
import app.listeners.ThemeRenderSubscriber;

import app.events.LibrarySetup;

import app.state.AppConfig;
import app.state.FileManager;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import ph.talrolor.photoslideshowwithmusic.R;

public class ThemeStoryCreateActivity extends NetworkAwareActivity {

    /**
     * One logo for each layout; only the logo in the visible layout gets the rotation.
     */
    public ImageView logoImage;
    public ImageView logoAltImage;
    public Handler handler;
    public final DelayedActionRunnable updateTask = new DelayedActionRunnable(this, 4);

    @Override
    public final void onBackPressed() {
        // No super call, so the system back action is swallowed for as long as this screen is up.
        Toast.makeText(this, "Wait until your video will be complete!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Keeps the display awake for the length of the render.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LibrarySetup.init();
        super.onCreate(bundle);
        // The locale is applied before setContentView, so the layout inflates with strings for
        // AppConfig.selectedLanguage.
        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_theme_story_create);
        handler = new Handler();
        logoImage = findViewById(R.id.logo);
        logoAltImage = findViewById(R.id.logo1);
        // Since layBig is made visible just above, the test below selects logoImage; logoAltImage
        // is animated only if that visibility changes.
        findViewById(R.id.layBig).setVisibility(View.VISIBLE);
        findViewById(R.id.laySmall).setVisibility(View.GONE);
        // Pivots relative to the logo itself, so 0.5f and 0.5f turn it about its own centre. One
        // full turn takes 3000 ms, repeated forever.
        Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        if (findViewById(R.id.layBig).getVisibility() == View.VISIBLE) {
            logoImage.startAnimation(rotateAnimation);
        }
        else {
            logoAltImage.startAnimation(rotateAnimation);
        }
        // getStringExtra gives null when the extra is absent, so callers must supply
        // "fromactivity"; any value other than "theme" (case ignored) leaves only the spinning
        // logo.
        if (getIntent().getStringExtra("fromactivity").equalsIgnoreCase("theme")) {
            // Null command: no FFmpeg run, and MediaLoaderTask starts after the path updates
            // below. Non-null: the command runs and the subscriber gets its events.
            if (AppConfig.ffmpegCommand == null) {
                // On API 29 and above, the temporary output becomes the video path and
                // previewVideoPath is cleared. Older versions only reset the progress.
                if (Build.VERSION.SDK_INT > 28) {
                    AppConfig.renderProgress=0;
                    AppConfig.videoPath=AppConfig.previewVideoPath;
                    AppConfig.previewVideoPath="";
                }
                else {
                    AppConfig.renderProgress=0;
                }
                // Started only after the AppConfig fields above are set, so any read the task
                // makes of them sees the new values.
                new MediaLoaderTask(this, 3).execute();
            }
            else {
                // The watermarked video is written to outputVideoPath and published from there.
                AppConfig.videoPath = AppConfig.outputVideoPath;
                try {
                    // Nothing runs until subscribe; the subscriber built with this activity then
                    // receives the command's results.
                    RxFFmpegInvoke.getInstance().runCommandRxJava(AppConfig.ffmpegCommand).subscribe(new ThemeRenderSubscriber(this, 1));
                }
                catch (UnsatisfiedLinkError | NoClassDefFoundError | Exception e) {
                    Toast.makeText(this, "Your Device Not Supported Internal Library!\nWe apologize this incontinence!", Toast.LENGTH_LONG).show();
                    // No render will follow, so the user goes to HomeActivity and this screen
                    // finishes.
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
            }
        }
    }

    @Override
    public final void applyLocale(Activity activity, String languageCode) {
        Locale locale = LocaleHelper.toLocale(languageCode);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        LocaleHelper.updateConfiguration(configuration, locale, resources, configuration);
    }

    // Copies the temporary video over the video path, then removes the temporary files. Returns
    // false, with the temporary files kept, when the copy fails.
    public static boolean restoreTempVideo(ThemeStoryCreateActivity activity) {
        boolean restored = false;
        try {
            // Both streams are try-with-resources, so they close even when a read or write throws;
            // a missing source or an output that can't be opened raises FileNotFoundException, an
            // IOException, and leaves restored false.
            try (FileInputStream tempStream = new FileInputStream(new File(AppConfig.previewVideoPath));
                 FileOutputStream outStream = new FileOutputStream(new File(AppConfig.videoPath))) {
                byte[] buffer = new byte[8192];
                while (true) {
                    // read returns -1 at end of stream, which ends the loop. Example: a 20000-byte
                    // file is copied as 8192, 8192, then 3616 bytes.
                    int n = tempStream.read(buffer);
                    if (n > 0) {
                        outStream.write(buffer, 0, n);
                    } else {
                        break;
                    }
                }
                outStream.close();
                tempStream.close();
                // Set only after both closes, so an error while closing the output also leaves
                // restored false.
                restored = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // sample.mp4 and the temporary file are removed only once the copy succeeded.
            if (restored) {
                if (new File(FileManager.internalThemeVideoDir.getAbsolutePath() + "/sample.mp4").exists()) {
                    FileManager.deleteRecursively(new File(FileManager.internalThemeVideoDir.getAbsolutePath() + "/sample.mp4"));
                }
                // After this, previewVideoPath names a file that no longer exists.
                FileManager.deleteRecursively(new File(AppConfig.previewVideoPath));
            }
        }
        return restored;
    }
    // Writes the finished video to the given uri, then removes all working files. Returns false,
    // with the working files kept, when the copy fails.
    public static boolean saveVideoToUri(ThemeStoryCreateActivity activity, Uri uri) {
        boolean saved = false;
        try {
            File f = new File(AppConfig.videoPath);
            // Resources close in reverse order: out, then pfd, then tempInputStream. The "w" mode
            // opens the uri for writing through the content resolver.
            try (FileInputStream tempInputStream = new FileInputStream(f);
                 ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(uri, "w");
                 FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor())) {
                byte[] buffer = new byte[8192];
                int len;
                while (true) {
                    len = tempInputStream.read(buffer);
                    if (len > 0) {
                        out.write(buffer, 0, len);
                    } else {
                        break;
                    }
                }
                out.close();
                tempInputStream.close();
                pfd.close();
                saved = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } finally {
            // The working video is deleted only once the whole copy reached the uri.
            if (saved) {
                // Unlike restoreTempVideo, videoPath itself is deleted too, since the video now
                // lives only at the uri.
                FileManager.deleteRecursively(new File(AppConfig.videoPath));
                FileManager.deleteRecursively(new File(AppConfig.previewVideoPath));
                if (new File(FileManager.internalThemeVideoDir.getAbsolutePath() + "/sample.mp4").exists()) {
                    FileManager.deleteRecursively(new File(FileManager.internalThemeVideoDir.getAbsolutePath() + "/sample.mp4"));
                }
            }
        }
        return saved;
    }
}

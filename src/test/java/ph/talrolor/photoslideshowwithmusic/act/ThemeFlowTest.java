/*
 * Walks one theme with three photo slots from its player screen to a saved, playing video. A local
 * ThemeServer answers the API and serves the theme files, and the plain Application class replaces
 * the app's own. serve fetches the first theme through ApiClient into the static
 * AppConfig.selectedTheme, which the screens read. Each hop builds the next activity from the
 * intent the previous one started, found by started, which polls until it appears. make checks the
 * exact ffmpeg command for the preview and, with the watermark on, the command for the final
 * video, then compares the saved file with the preview bytes.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.talrolor.photoslideshowwithmusic.act.ThemeTests.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import app.api.ApiClient;
import app.api.ApiService;
import app.download.DownloadManager;
import app.state.AppConfig;
import app.state.FileManager;
import com.google.android.exoplayer2.Player;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import ph.ImageItemHolder;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.imageedit.cropview.CropImage;
import ph.talrolor.photoslideshowwithmusic.imageedit.cropview.CropImageActivity;
import ph.talrolor.photoslideshowwithmusic.imagepicker.features.cameraonly.CameraOnlyConfig;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Folder;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;

/** A theme of three photo slots: download (and its cancel), the slots filled, the preview made, the video saved (or kept when that fails). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeFlowTest {
    /**
     * Each of the three looped inputs is scaled to 160x240 with square pixels; the three are then
     * joined in order into one video-only stream labelled v, in yuv420p.
     */
    private static final String FILTER = "[0:v]scale=160:240,setsar=1[a];[1:v]scale=160:240,setsar=1[b];"
            + "[2:v]scale=160:240,setsar=1[c];[a][b][c]concat=n=3:v=1:a=0,format=yuv420p[v]";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private ThemeServer server;

    @Before public void serve() throws Exception {
        app = ThemeTests.start();
        // The "Love/Heart" theme matches the Heart.zip and Heart/ paths checked below.
        server = new ThemeServer(tmp.newFolder(), "Love/Heart");
        // Built only for its side effects; the instance is not kept.
        new FileManager(app);
        // imageItems is static, so clearing it keeps slots left by an earlier test out of the
        // count of three.
        AppConfig.imageItems.clear();
        // Asks for page 0 with one item, synchronously through execute(), and keeps the first
        // theme as the selected one.
        AppConfig.selectedTheme = ApiClient.getClient().create(ApiService.class).getTemplates(0, 1).execute().body().getThemes().get(0);
    }

    @After public void stop() {
        // Stops the server after each test so the next serve starts a fresh one.
        server.stop();
    }

    @Test public void cancelledDownloadLeavesNoFile() throws Exception {
        ThemePlayerViewActivity activity = Robolectric.buildActivity(ThemePlayerViewActivity.class).setup().get();
        // Starts the theme download and shows its dialog; cancelling must remove both the finished
        // zip and its .temp file.
        activity.downloadButton.performClick();
        assertTrue(activity.downloadDialog.isShowing());
        activity.downloadDialog.findViewById(R.id.bt_cancel).performClick();
        // Gives the background download work time before polling starts.
        Thread.sleep(500);
        waitFor(() -> activity.downloadButton.isEnabled() && !activity.downloadDialog.isShowing());
        // No download request may remain registered after the cancel.
        assertTrue(DownloadManager.getInstance().requestMap.isEmpty());
        assertFalse(new File(AppConfig.storageDir, "Heart.zip").exists());
        assertFalse(new File(AppConfig.storageDir, "Heart.zip.temp").exists());
        // The cancelled download must not open any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test public void videoWithWatermark() throws Exception {
        make(true);
    }

    @Test public void videoWithoutWatermark() throws Exception {
        make(false);
    }

    private void make(boolean watermark) throws Exception {
        // showWatermark is static; make sets it for each run, and the create branch below depends
        // on it.
        AppConfig.showWatermark = watermark;
        ThemePlayerViewActivity player = Robolectric.buildActivity(ThemePlayerViewActivity.class).setup().get();
        player.downloadButton.performClick();
        // The download fills three empty slots and sets a three-second duration, one second per
        // slot, before the picker opens.
        Intent pick = started(player);
        assertEquals(3, AppConfig.imageItems.size());
        assertEquals(3, AppConfig.videoDuration);

        ThemeImagePickerActivity picker = Robolectric.buildActivity(ThemeImagePickerActivity.class, pick).setup().get();
        List<String> photos = new ArrayList<>();
        for (int n = 0; n < 3; n++) {
            File photo = new File(app.getCacheDir(), "cropped" + n + ".png");
            Files.write(photo.toPath(), ThemeServer.png(0xFF2080C0 + n * 0x200000));
            if (n == 0) {   // a tapped photo goes to the crop screen, whose result fills slot 1
                photos.add(tapAndCrop(picker, photo));
                assertEquals(photos.get(0), AppConfig.imageItems.get(0).getSelectedPath());
                continue;
            }
            // Slots 2 and 3 skip the crop screen: the picker gets the result directly, under
            // request code 203, which is also the code the crop screen is started with.
            photos.add(Uri.fromFile(photo).toString());
            picker.onActivityResult(203, Activity.RESULT_OK, cropped(Uri.fromFile(photo)));   // what the crop screen returns
        }
        picker.findViewById(R.id.btnNext).performClick();

        ThemeCreatingActivity creating = Robolectric.buildActivity(ThemeCreatingActivity.class, started(picker)).setup().get();
        // Expected: -y, the three photos looped for one second each as inputs 0 to 2, the theme
        // audio as input 3 and the nowatermark image as input 4. Then the filter, video mapped
        // from v, audio from input 3, x264 ultrafast, a 3-second cut, the audio copied, and output
        // to previewVideoPath.
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-y"));
        for (String photo : photos) command.addAll(List.of("-loop", "1", "-t", "1", "-i", photo));
        command.addAll(List.of("-i", AppConfig.storageDir + "/Heart/audio.m4a", "-i", AppConfig.storageDir + "/nowatermark.png",
                "-filter_complex", FILTER, "-map", "[v]", "-map", "3:a", "-c:v", "libx264", "-preset", "ultrafast", "-t", "3",
                "-shortest", "-c:a", "copy", "-flags", "+global_header", AppConfig.previewVideoPath));
        // ffmpegCommand holds the command the screen ran, compared argument by argument.
        assertEquals(command, Arrays.asList(AppConfig.ffmpegCommand));
        // Waits for the progress dialog to close and the player to be ready before the preview
        // file is read.
        waitFor(() -> !creating.dialog.isShowing());
        waitFor(() -> creating.player.getPlaybackState() == Player.STATE_READY);
        if (watermark) {   // a song picked on the music screen goes under the preview, and its name is shown
            AppConfig.mediaPath = AppConfig.storageDir + "/Heart/audio.m4a";
            AppConfig.mediaName = "song.m4a";
            AppConfig.trimDuration = 3;
            // Request code 10 with type "audio" is the music screen's result; the preview is
            // remade with the song, so the dialog is awaited again.
            creating.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("type", "audio"));
            waitFor(() -> !creating.dialog.isShowing());
            assertEquals("song.m4a", creating.txtTitleMusic.getText().toString());
        }
        // Kept to compare against the saved video.
        byte[] preview = Files.readAllBytes(new File(AppConfig.previewVideoPath).toPath());

        creating.btnCreate.performClick();
        if (watermark) {
            // With the watermark on, Create asks first; Continue runs a second command in which
            // the watermark GIF is the third argument after -ignore_loop and the output path is
            // the last.
            assertTrue(creating.removeWatermarkDialog.isShowing());
            creating.removeWatermarkDialog.findViewById(R.id.btnContinue).performClick();
            List<String> run = Arrays.asList(AppConfig.ffmpegCommand);
            assertEquals(AppConfig.storageDir + "/watermark.gif", run.get(run.indexOf("-ignore_loop") + 3));
            assertEquals(AppConfig.outputVideoPath, run.get(run.size() - 1));
        } else {
            // Without the watermark, ffmpegCommand is null, so no second command was built.
            assertNull(AppConfig.ffmpegCommand);
        }
        Intent story = started(creating);
        ThemeStoryCreateActivity saving = Robolectric.buildActivity(ThemeStoryCreateActivity.class, story).setup().get();
        Intent done = started(saving);
        // vpath carries the saved video's URI, which ThemeTests.VideoStore resolves to a file.
        Uri saved = Uri.parse(done.getStringExtra("vpath"));
        // Without the watermark the saved file must be byte-identical to the preview; with it, the
        // bytes must differ.
        assertEquals(!watermark, Arrays.equals(preview, Files.readAllBytes(ThemeTests.VideoStore.file(saved).toPath())));

        ThemeVideoPreviewActivity shown = Robolectric.buildActivity(ThemeVideoPreviewActivity.class, done).setup().get();
        waitFor(() -> shown.player.getPlaybackState() == Player.STATE_READY);
    }

    /** A video that cannot be written to the store, or over the video path (below Android 10), is kept and not shown as saved. */
    @Test public void failedSaveKeepsTheVideo() throws Exception {
        // A three-byte file stands as the finished video that the save screen will try to store.
        File video = new File(app.getCacheDir(), "made.mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        // A null command leaves the save screen with no ffmpeg step before saving.
        AppConfig.ffmpegCommand = null;
        AppConfig.previewVideoPath = video.getPath();
        // A content URI no provider answers, so writing to the store fails; the screen must still
        // go home and keep the file.
        AppConfig.outputUri = Uri.parse("content://nowhere/video/1");
        Intent story = new Intent(app, ThemeStoryCreateActivity.class).putExtra("fromactivity", "theme");
        ThemeStoryCreateActivity saving = Robolectric.buildActivity(ThemeStoryCreateActivity.class, story).setup().get();
        assertEquals(HomeActivity.class.getName(), started(saving).getComponent().getClassName());
        assertTrue(video.exists());
        AppConfig.previewVideoPath = video.getPath();
        // A path inside a missing folder, so restoring over it cannot succeed and the source must
        // remain.
        AppConfig.videoPath = new File(app.getCacheDir(), "missing/made.mp4").getPath();
        ThemeStoryCreateActivity.restoreTempVideo(saving);
        assertTrue(video.exists());
    }

    /** The picker in camera-only mode, and crop results that bring no photo, leave the picker working. */
    @Test public void pickerTakesResultsWithoutPhotos() throws Exception {
        // Set before the picker is built, so it opens for a theme.
        AppConfig.sourceScreen = "theme";
        Intent cameraOnly = new Intent(app, ThemeImagePickerActivity.class).putExtra("CameraOnlyConfig", new CameraOnlyConfig());
        ThemeImagePickerActivity picker = Robolectric.buildActivity(ThemeImagePickerActivity.class, cameraOnly).setup().get();
        // An error result with no intent, then an OK crop result whose bundle has no source list;
        // neither may stop the picker.
        picker.onActivityResult(CropImage.RESULT_ERROR_CODE, Activity.RESULT_CANCELED, null);
        picker.onActivityResult(CropImage.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(CropImage.EXTRA_BUNDLE, new Bundle()));
        // An empty picked-images intent must still lead on to the creating screen.
        picker.onImagesPicked(new Intent());
        assertEquals(ThemeCreatingActivity.class.getName(), started(picker).getComponent().getClassName());
    }

    /** Taps the photo in the picker's grid (inside its folder), crops it, and hands the crop screen's result back. */
    private static String tapAndCrop(ThemeImagePickerActivity picker, File photo) {
        // A folder named after the photo's directory, holding only this photo, is pushed into the
        // picker's lists.
        Folder folder = new Folder(photo.getParentFile().getName());
        folder.images.add(new Image(photo.getName(), photo.getPath()));
        picker.pickerFragment.onListsChanged(folder.images, List.of(folder));
        for (int i = 0; i < 2; i++) {   // the folder, then the photo in it
            // Idles before each lookup so the recycler has bound position 0; otherwise
            // findViewHolderForAdapterPosition returns null.
            shadowOf(Looper.getMainLooper()).idle();
            ((ImageItemHolder) picker.pickerFragment.recyclerView.findViewHolderForAdapterPosition(0)).card.performClick();
        }
        // Tapping the photo starts the crop screen for a result with request code 203.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The crop menu item sets the crop screen's result, which is then handed back to the
        // picker as Android would.
        screen.findViewById(R.id.crop_image_menu_crop).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        picker.onActivityResult(crop.requestCode, shadowOf(screen).getResultCode(), result);
        // Returns the cropped file's URI, which should now fill slot 1.
        return ((CropImage.ActivityResult) result.getParcelableExtra(CropImage.EXTRA_RESULT)).getUri().toString();
    }

    private static Intent cropped(Uri photo) {
        Bundle bundle = new Bundle();
        // The same shape as the crop screen's result: a bundle under CROP_IMAGE_EXTRA_BUNDLE
        // holding a one-item source list.
        bundle.putParcelableArrayList("CROP_IMAGE_EXTRA_SOURCE_LIST", new ArrayList<>(List.of(photo)));
        return new Intent().putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
    }

    /** The next screen the activity starts (waiting for its background work). */
    private static Intent started(Activity activity) throws InterruptedException {
        // Holds the intent because the lambda cannot assign a local, and getNextStartedActivity
        // removes the intent once it has been read.
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) next.set(intent);
            return next.get() != null;
        });
        return next.get();
    }
}

/*
 * Drives the export's finishing step with real media made by ffmpeg and checked by ffprobe, so
 * both tools must be on the PATH. Most tests skip rendering: they set AppConfig and editor fields,
 * open the save dialog and hand a ready video to VideoExportCallback. They then poll the main
 * looper until a screen opens or a toast appears. The command that ran is read back from
 * AppConfig.ffmpegCommand, and the file published to AppConfig.outputUri is probed. The last test
 * goes through the real buttons with a stub encoder.
 */
package ph.talrolor.photoslideshowwithmusic.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.state.AppConfig;
import app.video.SlideshowEngine;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.MusicActivity;
import ph.talrolor.photoslideshowwithmusic.act.PlayVideoActivity;
import slideshow.ui.VideoExportCallback;

/**
 * Export: OK in the save-name dialog renders and encodes the photos, then the finishing ffmpeg
 * command (overlay, watermark, music) runs on Debian's ffmpeg; its output streams are checked with ffprobe.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlideshowExportTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<SlideMakerActivity> controller;
    private SlideMakerActivity editor;
    private File published;

    @Before
    public void openEditor() throws Exception {
        // watermark.gif goes in the temp root, which open() makes storageDir; the commands checked
        // below read it from there.
        ffmpeg("-f", "lavfi", "-i", "color=white:s=64x32", "-frames:v", "1", folder.newFile("watermark.gif").getPath());
        // Gives StatFs 100,000 blocks total, free and available for the data directory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        // Same setup as the editor tests: two photos, 2 s each, no music.
        controller = SlideMakerActivityTest.open(folder);
        editor = controller.get();
        // Working files go in out/, apart from the published copy in the root.
        AppConfig.storagePath = folder.newFolder("out").getPath();
        published = new File(folder.getRoot(), "published.mp4");
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        SlideshowEngine.manager.stop();
        SlideshowEngine.manager.release();
    }

    /**
     * -y overwrites and -v error limits output; a non-zero exit fails the test at once.
     */
    private void ffmpeg(String... args) throws Exception {
        List<String> argv = new java.util.ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        argv.addAll(Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(argv).inheritIO().start().waitFor());
    }

    /** A small real video of the given length (the encoded slideshow the finishing step starts from). */
    private File video(String name, int seconds) throws Exception {
        File file = new File(folder.getRoot(), name);
        // testsrc at 25 fps, 320x320, yuv420p; seconds sets the length that ffprobe later reports.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x320:rate=25", "-t", "" + seconds, "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }

    private File music(int seconds) throws Exception {
        File file = new File(folder.getRoot(), "music.m4a");
        // Always written to music.m4a, so a second call in one test replaces the first.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac", file.getPath());
        return file;
    }

    /** Stream types and duration (s) of a file, e.g. "video,audio 2.0". */
    private String probe(File file) throws Exception {
        // Every output line but the last is taken as a stream type, and the last line as the
        // duration.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration", "-of", "csv=p=0", file.getPath()).start();
        String[] lines = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().split("\n");
        p.waitFor();
        // Empty fields leave ",," which collapses to ","; lines video, audio, 2.02 give
        // "video,audio".
        String streams = String.join(",", Arrays.copyOf(lines, lines.length - 1)).replace(",,", ",");
        // Rounds the duration to the nearest 0.5 s: 2.02 gives round(4.04)/2.0 = 2.0, and 2.3
        // gives round(4.6)/2.0 = 2.5.
        return streams + " " + Math.round(Double.parseDouble(lines[lines.length - 1]) * 2) / 2.0;
    }

    /** Runs the main looper until the editor opens a screen or shows a toast. */
    private Intent waitForEnd() throws Exception {
        // Up to 600 polls of 100 ms, about 60 s. Any toast shown earlier in the test also ends the
        // wait.
        for (int i = 0; i < 600; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(editor).getNextStartedActivity();
            if (next != null || ShadowToast.getLatestToast() != null) {
                // null here means the run ended with a toast and opened no screen.
                return next;
            }
        }
        throw new AssertionError("the export did not end");
    }

    /** The finishing step on a real video: the command for these settings, its output published. */
    private String finish(File input, boolean watermark, String overlay) throws Exception {
        Intent player = export(input, watermark, overlay, published);
        assertEquals(PlayVideoActivity.class.getName(), player.getComponent().getClassName());
        // ffmpegCommand holds the arguments the finishing step ran, joined so that parts can be
        // matched with contains.
        return String.join(" ", AppConfig.ffmpegCommand);
    }

    /** Runs the finishing step, publishing to the given file; returns the screen it opens, if any. */
    private Intent export(File input, boolean watermark, String overlay, File target) throws Exception {
        // showWatermark and framePath choose the extra inputs; a null overlay means none.
        editor.showWatermark = watermark;
        AppConfig.framePath = overlay;
        AppConfig.outputPath = new File(AppConfig.storagePath, "out.mp4").getPath();
        AppConfig.outputUri = Uri.fromFile(target);
        // The dialog is opened first, as OK would leave it, so the end of the run finds it open.
        editor.saveDialog.show();
        // Starts the finishing step straight from input, with no rendering; the 1 is passed as it
        // stands.
        new VideoExportCallback(editor, 1).exportVideo(input);
        return waitForEnd();
    }

    private String overlayPng() throws Exception {
        File png = new File(folder.getRoot(), "overlay.png");
        // Half-transparent yellow at the video's 320x320, so the overlay covers the whole frame.
        ffmpeg("-f", "lavfi", "-i", "color=yellow@0.5:s=320x320", "-frames:v", "1", png.getPath());
        return png.getPath();
    }

    @Test
    public void watermarkAndOverlayWithoutMusic() throws Exception {
        String command = finish(video("in.mp4", 2), true, overlayPng());
        // The overlay goes on first, then the scaled watermark at 50:50; shortest=1 ends that
        // overlay with its shorter input.
        assertTrue(command, command.contains("[0][1]overlay=0:0[o1];[o1][0_scalled]overlay=50:50:shortest=1"));
        // -ignore_loop 0 makes the GIF loop. With no music, the output holds only a video stream,
        // still 2 s long.
        assertTrue(command, command.contains("-ignore_loop 0 -i " + AppConfig.storageDir + "/watermark.gif"));
        assertEquals("video 2.0", probe(published));
    }

    @Test
    public void musicLongerThanTheVideoIsCutToIt() throws Exception {
        // 6 s of music from second 1 leaves 5 s, more than the 2 s video, so the command copies
        // the video and cuts it with -shortest.
        AppConfig.musicPath = music(6).getPath();
        AppConfig.musicDurationMs = 6000;
        AppConfig.audioStartSec = 1;
        editor.totalDurationMs = 2000;
        String command = finish(video("in.mp4", 2), false, null);
        assertTrue(command, command.contains("-ss 1 -i " + AppConfig.musicPath) && command.contains("-c:v copy -shortest"));
        assertEquals("video,audio 2.0", probe(published));
    }

    @Test
    public void musicShorterThanTheVideoPlaysFromItsChosenStart() throws Exception {
        // 3 s from second 1 leaves 2 s for a 3 s video, so there is no -shortest and the result
        // keeps the video's 3 s.
        AppConfig.musicPath = music(3).getPath();
        AppConfig.musicDurationMs = 3000;
        AppConfig.audioStartSec = 1;
        editor.totalDurationMs = 3000;
        String command = finish(video("in.mp4", 3), false, null);
        assertTrue(command, command.contains("-ss 1 -i " + AppConfig.musicPath) && !command.contains("-shortest"));
        assertEquals("video,audio 3.0", probe(published));
    }

    @Test
    public void musicShorterThanTheVideoWithWatermarkAndOverlay() throws Exception {
        // audioStartSec stays at 0 from open(). With overlay and watermark inputs, the music is
        // mapped from input 3 and the 3 s video length is kept.
        AppConfig.musicPath = music(1).getPath();
        AppConfig.musicDurationMs = 1000;
        editor.totalDurationMs = 3000;
        String command = finish(video("in.mp4", 3), true, overlayPng());
        assertFalse(command, command.contains("-shortest "));
        assertTrue(command, command.contains("-map 3:a"));
        assertEquals("video,audio 3.0", probe(published));
    }

    @Test
    public void failedRunLeavesTheEditorUsableWithTheError() throws Exception {
        // An empty file makes ffmpeg exit with 1, and that exit status reaches the toast.
        File broken = folder.newFile("broken.mp4");
        editor.saveDialog.show();
        new VideoExportCallback(editor, 1).exportVideo(broken);
        assertEquals(null, waitForEnd());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("The video could not be made: ffmpeg exited with 1"));
        // After the failure the dialog is gone and the editor stays open with both photos; play
        // still starts.
        assertFalse(editor.saveDialog.isShowing());
        assertFalse(editor.isFinishing());
        assertEquals(2, SlideshowEngine.manager.images.size());
        editor.findViewById(R.id.btnplay).performClick();
        assertTrue(editor.playing);
    }

    @Test
    public void videoThatCannotBePublishedIsKeptWithTheError() throws Exception {
        // The missing folder makes publishing fail, so no player opens, yet the video made at
        // outputPath is kept.
        assertEquals(null, export(video("clip.mp4", 2), false, null, new File(folder.getRoot(), "missing/published.mp4")));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("The video could not be made"));
        assertTrue(new File(AppConfig.outputPath).length() > 0);
    }

    @Test
    public void okInTheSaveDialogExportsAndOpensThePlayer() throws Exception {
        // Under Robolectric the encoder yields no frames, so no file: a real video stands in for it.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> { }));
        // The music screen is not run: these fields hold its pick, and the result below only says
        // it was audio.
        AppConfig.mediaPath = music(6).getPath();
        AppConfig.mediaName = "music.m4a";
        editor.findViewById(R.id.addMusic).performClick();
        Intent musicPicker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MusicActivity.class.getName(), musicPicker.getComponent().getClassName());
        shadowOf(editor).receiveResult(musicPicker, Activity.RESULT_OK, new Intent().putExtra("type", "audio"));
        // musicPath is set some time after the result, so this polls up to 50 times, about 5 s.
        for (int i = 0; i < 50 && AppConfig.musicPath == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        editor.findViewById(R.id.llText).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("text", "Summer").putExtra("color", Color.WHITE));
        // Clears the picker launches so that waitForEnd sees only the player screen.
        shadowOf(editor).clearNextStartedActivities();

        // Next opens the watermark dialog, Continue opens the name dialog, and OK there starts the
        // export under the name Holiday.
        editor.findViewById(R.id.btnnext).performClick();
        editor.watermarkDialog.findViewById(R.id.btnContinue).performClick();
        ((EditText) editor.inputDialog.findViewById(R.id.edtInput)).setText("Holiday");
        editor.inputDialog.findViewById(R.id.btnOk).performClick();
        assertTrue(editor.saveDialog.isShowing());
        File output = new File(AppConfig.outputPath);
        // Written into storagePath, the out folder, as temp_ plus the output file's name, once OK
        // has set outputPath.
        video("out/temp_" + output.getName(), 4);
        Intent player = waitForEnd();
        assertEquals(PlayVideoActivity.class.getName(), player.getComponent().getClassName());
        String command = String.join(" ", AppConfig.ffmpegCommand);
        // The one command must take the frame at framePath, the chosen music and the watermark
        // together.
        assertTrue(command, command.contains("-i " + AppConfig.framePath) && command.contains("-i " + AppConfig.musicPath)
                && command.contains(AppConfig.storageDir + "/watermark.gif"));
    }
}

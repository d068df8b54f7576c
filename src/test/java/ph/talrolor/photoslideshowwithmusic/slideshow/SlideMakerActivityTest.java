/*
 * Opens SlideMakerActivity on two generated photos with AppConfig reset, presses its controls, and
 * reads the outcome from AppConfig, the static SlideshowEngine.manager and the editor's fields.
 * SlideshowExportTest reuses the open() helper. Both the config and the engine are static, so
 * open() overwrites what earlier tests left and close() stops and releases the engine after each
 * test.
 */
package ph.talrolor.photoslideshowwithmusic.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.R;
import app.video.SlideshowEngine;
import app.video.ImageJob;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;

/** The slideshow editor with two photos: its controls change what the engine holds and what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlideMakerActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<SlideMakerActivity> controller;
    private SlideMakerActivity editor;

    /** The editor opened on two small photos, red and blue, 2 s each, no music. */
    static ActivityController<SlideMakerActivity> open(TemporaryFolder folder) throws Exception {
        // AppConfig is static and keeps its values between tests in the same JVM, so every field
        // the editor reads is set here.
        AppConfig.selectedImages.clear();
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            // The file name comes from the colour int, so the two photos get different names in
            // one folder.
            File photo = folder.newFile(color + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            AppConfig.selectedImages.add(new Image(photo.getName(), photo.getPath()));
        }
        AppConfig.secondsPerPhoto = 2;
        AppConfig.selectedTransitionPosition = 0;
        // No transition is chosen and the list is emptied; the tests below read
        // AppConfig.transitions after opening, so the editor has filled it again by then.
        AppConfig.selectedTransition = null;
        AppConfig.transitions.clear();
        AppConfig.musicPath = null;
        AppConfig.audioStartSec = 0;
        // storageDir is the temp root; SlideshowExportTest puts watermark.gif there.
        AppConfig.storageDir = folder.getRoot().getPath();
        // setup() runs create, start and resume, and idling then runs what those steps posted.
        ActivityController<SlideMakerActivity> controller = Robolectric.buildActivity(SlideMakerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Before
    public void openEditor() throws Exception {
        controller = open(folder);
        editor = controller.get();
    }

    @After
    public void close() {
        // Skipped when the test has already torn the editor down, as the closing test does.
        if (!editor.isDestroyed()) controller.pause().stop().destroy();
        // The engine manager is static, so it is stopped and released after every test, whatever
        // the test did.
        SlideshowEngine.manager.stop();
        SlideshowEngine.manager.release();
    }

    @Test
    public void choosingATransitionSetsItOnEveryPhoto() {
        RecyclerView list = editor.findViewById(R.id.rcTransition);
        // Row 3 maps to transitions index 2: the list's rows are one ahead of
        // AppConfig.transitions, as the premium test below also assumes.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, AppConfig.selectedTransitionPosition);
        assertSame(AppConfig.transitions.get(2), AppConfig.selectedTransition);
        // Only the program's class is compared, so a transition created here serves as the
        // reference for every job.
        Class<?> expected = SlideMakerActivity.createTransition(AppConfig.transitions.get(2).mId).program.getClass();
        for (ImageJob job : SlideshowEngine.manager.images) {
            assertEquals(expected, job.transition.program.getClass());
        }
    }

    @Test
    public void secondsPerPhotoSetTheTimelineAndTheLength() {
        // The duration panel opens first, and ll5du then picks 5 s per photo.
        editor.findViewById(R.id.llDuration).performClick();
        editor.findViewById(R.id.ll5du).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, AppConfig.secondsPerPhoto);
        assertEquals("5 sec / photo", ((android.widget.TextView) editor.findViewById(R.id.txtPerPhoto)).getText().toString());
        assertEquals("Video length: 10 sec", ((android.widget.TextView) editor.findViewById(R.id.txtMovieLength)).getText().toString());
        // At 5 s per photo, the second of two slides runs from 5000 to 10000 ms, and the total is
        // 2 x 5000 = 10000.
        assertEquals(5000, SlideshowEngine.manager.images.get(1).startMs);
        assertEquals(10000, SlideshowEngine.manager.images.get(1).endMs);
        assertEquals(10000, editor.totalDurationMs);
    }

    @Test
    public void previewSurfaceDrawsOnTheRenderThread() throws Exception {
        android.view.TextureView preview = editor.findViewById(R.id.setvideo);
        // Calls the listener directly with a 720x720 texture, as a TextureView does once its
        // surface is ready; the sleep gives the render thread time to start.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 720, 720);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, SlideshowEngine.manager.surfaceAvailable);
        assertEquals(true, editor.playing);
        // A second pause lets the render thread keep drawing before close() stops the engine;
        // nothing further is checked.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textStickerIsAddedThenRemovedWithItsCloseIcon() {
        editor.findViewById(R.id.llText).performClick();
        // The click only launches the picker for a result, and the test answers it with text,
        // colour and font extras.
        android.content.Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TextStickerPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent()
                .putExtra("text", "Hello").putExtra("color", Color.YELLOW).putExtra("font", "Font/font1.ttf"));
        ph.talrolor.photoslideshowwithmusic.sitcker.StickerView layer = editor.findViewById(R.id.sticker_view);
        assertEquals(1, layer.getStickerCount());
        sticker.TextSticker text = (sticker.TextSticker) layer.selectedSticker;
        assertEquals("Hello", text.text);
        assertEquals(Color.YELLOW, text.textPaint.getColor());
        // corners[0] and corners[1] are used as x and y of the sticker's first corner. A touch
        // down there and up 10 ms later removes the sticker.
        float[] corners = text.getCorners();
        layer.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, corners[0], corners[1], 0));
        layer.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, corners[0], corners[1], 0));
        assertEquals(0, layer.getStickerCount());
    }

    @Test
    public void addPhotoOpensThePickerWithTheShowsPhotosPicked() {
        editor.findViewById(R.id.llAddPhoto).performClick();
        android.content.Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The picker receives the editor's current photos in order, so it opens with both already
        // chosen.
        ph.talrolor.photoslideshowwithmusic.imagepicker.features.ImagePickerConfig config = picker.getParcelableExtra("ImagePickerConfig");
        assertEquals(2, config.selectedImages.size());
        assertEquals(AppConfig.selectedImages.get(1).path, config.selectedImages.get(1).path);
    }

    /** The editor closed after its music played: the player is released and the render thread ends. */
    @Test
    public void closingReleasesThePlayerAndEndsTheRenderThread() throws Exception {
        // Every source now reports 10000 ms and prepares with no delay, so the shadow player can
        // play the empty song.mp3.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        AppConfig.musicPath = folder.newFile("song.mp3").getPath();
        editor.findViewById(R.id.btnplay).performClick();
        // Player and render thread are captured before the editor is destroyed, so they can be
        // checked afterwards.
        android.media.MediaPlayer player = editor.mediaPlayer;
        Thread render = SlideshowEngine.manager.renderThread;
        controller.pause().stop().destroy();
        // Waits at most 2 s for the thread to end; the END state means release() was called on the
        // player.
        render.join(2000);
        assertEquals(false, render.isAlive());
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void lockedTransitionStaysLockedWithoutAReward() {
        int row = 1;
        // Finds the first row whose transition, at index row - 1, is premium. The loop needs at
        // least one premium transition, or get() runs past the list.
        while (AppConfig.transitions.get(row - 1).getIsPremium() == 0) {
            row++;
        }
        Class<?> before = SlideshowEngine.manager.images.get(0).transition.program.getClass();
        RecyclerView list = editor.findViewById(R.id.rcTransition);
        // Scrolling first makes the RecyclerView lay out that row, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a reward, the selection stays at row 0, the transition stays premium and the
        // first photo keeps its previous program.
        assertEquals(0, AppConfig.selectedTransitionPosition);
        assertEquals(1, AppConfig.transitions.get(row - 1).getIsPremium());
        assertEquals(before, SlideshowEngine.manager.images.get(0).transition.program.getClass());
        assertEquals(editor.getString(R.string.transition_locked), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

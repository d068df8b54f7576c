/*
 * Tests the photo editor on a 200x100 PNG of rgb(50, 20, 20) written to the cache folder and set
 * as the only selected image. Native graphics mode gives real bitmap pixels that can be read back
 * after a save. open builds the activity and uses await to run the main looper until the cropped
 * view has a drawable, and save tests wait the same way for the activity to finish or for the
 * progress dialog to close. Besides saving, the tests cover backing out, an index with no photo,
 * drawing undo and redo, text sticker colour and sticker row binding.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.adapter.ThemeItemAdapter;
import app.state.AppConfig;
import app.ui.adapter.StickerViewHolder;
import model.TextStickerModel;
import model.FontItem;
import drawing.PathsHolder;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;

/**
 * The photo editor on one dark-red 200x100 photo. GPUImage filters render with OpenGL, which does not
 * run here, so the saved-pixels test goes through the editor's CPU colour path (the adjustment bar).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ImageEditActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File photo;

    @Before
    public void photo() throws Exception {
        // GPUImage asks for OpenGL ES 2, which every device has
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        // Sets the shadow ActivityManager's device configuration so GPUImage's OpenGL ES check
        // passes before any activity is built.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Every channel is kept low, so the contrast adjustment drives green and blue to 0 and red
        // to about 11.
        bitmap.eraseColor(Color.rgb(50, 20, 20));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the saved file decodes to exactly these pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // selectedImages and selectedIndex are static, so each test starts from one photo at index
        // 0 whatever the last test left.
        AppConfig.selectedImages.clear();
        AppConfig.selectedImages.add(new Image("photo", photo.getPath()));
        AppConfig.selectedIndex = 0;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of about 10 ms, so roughly five seconds, running posted main-thread
        // work each round while the background thread works; the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private ImageEditActivity open() throws InterruptedException {
        ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        // A drawable on the cropped view means the photo has loaded into the editor.
        await(() -> activity.croppedImageView.getDrawable() != null);
        return activity;
    }

    private static void adjust(ImageEditActivity activity) {
        activity.findViewById(R.id.bottom_color_txt).performClick();
        activity.findViewById(R.id.bottom_color_brightness_txt).performClick();
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to apply the value as a finger release would.
        activity.contrastSeekBar.setProgress(64);
        activity.contrastSeekBarListener.onStopTrackingTouch(activity.contrastSeekBar);
    }

    @Test
    public void savingWritesTheAdjustedPixelsAndReturnsOk() throws Exception {
        ImageEditActivity activity = open();
        adjust(activity);
        activity.findViewById(R.id.btnNext).performClick();
        // The save finishes off the main thread, so the test polls until the activity is finishing
        // before it checks the result or the file.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // The photo is one flat colour, so the centre pixel (100, 50) stands for all of it.
        int center = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // contrast 1.5 about mid-grey: 50 * 1.5 - 63.75 = 11
        assertEquals(11, Color.red(center), 2);
        // Green 20 gives 20 * 1.5 - 63.75 = -33.75, clamped to 0; the tolerance of 2 allows for
        // rounding.
        assertEquals(0, Color.green(center), 2);
    }

    @Test
    public void aSaveThatCannotBeWrittenKeepsTheEditorOpen() throws Exception {
        // The photo's folder is gone by the time of the save (its card was taken out).
        File card = new File(app.getCacheDir(), "card");
        card.mkdirs();
        // The photo is moved into its own folder so it can be removed together with that folder
        // after the editor has loaded it.
        File moved = Files.move(photo.toPath(), new File(card, "photo.png").toPath()).toFile();
        AppConfig.selectedImages.set(0, new Image("photo", moved.getPath()));
        ImageEditActivity activity = open();
        // Both deletes must succeed, so at save time neither the file nor its folder exists while
        // the editor still holds the loaded pixels.
        assertTrue(moved.delete() && card.delete());
        activity.findViewById(R.id.btnNext).performClick();
        // The save ends with the progress dialog closing, and the editor is expected to stay open
        // since nothing could be written.
        await(() -> !activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingWithoutSavingKeepsTheOriginal() throws Exception {
        // Byte snapshot of the original, compared after backing out.
        byte[] before = Files.readAllBytes(photo.toPath());
        ImageEditActivity activity = open();
        adjust(activity);
        // Back after an adjustment ends with RESULT_CANCELED and leaves the file byte for byte as
        // it was.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertArrayEquals(before, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void noPhotoToEditLeavesTheEditor() {
        // Index 1 points past a one-photo list; the second case is an empty list at index 0. Both
        // must finish the editor at once, and the last two lines also restore the shared state.
        AppConfig.selectedIndex = 1;   // past the one photo
        assertTrue(Robolectric.buildActivity(ImageEditActivity.class).setup().get().isFinishing());
        AppConfig.selectedImages.clear();
        AppConfig.selectedIndex = 0;
        assertTrue(Robolectric.buildActivity(ImageEditActivity.class).setup().get().isFinishing());
    }

    @Test
    public void undoRemovesTheLastStroke() throws Exception {
        ImageEditActivity activity = open();
        activity.findViewById(R.id.bottom_drawing_txt).performClick();
        // drawingView is static, so it is read from the class once the drawing tab is open.
        PathsHolder drawing = ImageEditActivity.drawingView;
        long t = SystemClock.uptimeMillis();
        // A stroke from (10, 10) through (60, 60) to (100, 100); (50, 50) lies on that diagonal,
        // so its pixel is painted only while the stroke exists.
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 60, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(1, drawing.getPathArr().size());
        assertNotEquals(0, Color.alpha(drawing.bitmap.getPixel(50, 50)));
        // Undo empties the path list and clears the painted pixel; redo paints it again.
        activity.findViewById(R.id.bottom_undo_txt).performClick();
        assertEquals(0, drawing.getPathArr().size());
        assertEquals(0, Color.alpha(drawing.bitmap.getPixel(50, 50)));
        activity.findViewById(R.id.bottom_redo_txt).performClick();
        assertNotEquals(0, Color.alpha(drawing.bitmap.getPixel(50, 50)));
    }

    @Test
    public void textColourDialogRecoloursTheSelectedTextSticker() throws Exception {
        ImageEditActivity activity = open();
        ImageEditActivity.addTextSticker("Hi");
        int before = ((TextStickerModel) ImageEditActivity.getSelectedTextSticker().model).style.color;
        // The picker opens on currentColor, so pressing OK without touching it passes green to the
        // selected sticker.
        activity.currentColor = Color.GREEN;
        activity.findViewById(R.id.bottom_txt_color).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the picker opens on currentColor and OK hands the chosen colour to the selected sticker
        assertEquals(Color.GREEN, ((TextStickerModel) ImageEditActivity.getSelectedTextSticker().model).style.color);
        // Checks that green is a real change from the sticker's starting colour, so the earlier
        // assert shows recolouring.
        assertNotEquals(before, Color.GREEN);
    }

    @Test
    public void recycledStickerRowTakesItsOwnClickability() {
        ArrayList<FontItem> stickers = new ArrayList<>();
        // Three stickers flagged "true", "false" and null, each with empty image data.
        for (String isAsset : new String[]{"true", "false", null}) {
            FontItem sticker = new FontItem();
            sticker.isAsset = isAsset;
            sticker.data = new byte[0];
            stickers.add(sticker);
        }
        ThemeItemAdapter adapter = new ThemeItemAdapter(app, stickers, 2);
        // One holder is bound to all three positions, so each bind must set the clickability
        // itself rather than keep the one from the previous sticker.
        StickerViewHolder row = (StickerViewHolder) adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        assertTrue(row.stickerImage.isClickable());
        // the same row shows a sticker that is not an asset, then the selected one with no flag
        adapter.onBindViewHolder(row, 1);
        assertFalse(row.stickerImage.isClickable());
        // The third sticker has no flag but is the selected position, and the row is expected to
        // be clickable.
        adapter.selectedPosition = 2;
        adapter.onBindViewHolder(row, 2);
        assertTrue(row.stickerImage.isClickable());
    }
}

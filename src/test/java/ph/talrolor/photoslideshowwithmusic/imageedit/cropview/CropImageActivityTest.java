/*
 * Writes a blank 200x100 PNG to the cache and has CropBuilder start the crop screen from a plain
 * activity. It then builds CropImageActivity from the intent that was sent and taps its crop menu
 * item. The returned result points at the cropped file, whose decoded size shows the crop window
 * the screen starts with.
 */
package ph.talrolor.photoslideshowwithmusic.imageedit.cropview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import cropper.CropBuilder;
import ph.talrolor.photoslideshowwithmusic.R;

/** The editor's crop step: CropBuilder opens the crop screen, which returns the cropped file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CropImageActivityTest {
    @Test
    public void cropReturnsTheMiddleOfThePhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Only the size matters here; the bitmap is left blank.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        new CropBuilder(Uri.fromFile(photo), 0).start(editor);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImage.REQUEST_CODE, started.requestCode);

        // The crop screen is built from the exact intent CropBuilder sent, so it receives the
        // photo Uri and options from its extras.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // Runs what the screen posted during setup before the crop button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.crop_image_menu_crop).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        CropImage.ActivityResult result = shadowOf(crop).getResultIntent().getParcelableExtra(CropImage.EXTRA_RESULT);
        Bitmap cropped = BitmapFactory.decodeFile(result.getUri().getPath());
        // the crop window starts on the middle 80% of the photo
        assertEquals(160, cropped.getWidth());
        // 160x80 is 80% of 200x100 on each side.
        assertEquals(80, cropped.getHeight());
    }
}

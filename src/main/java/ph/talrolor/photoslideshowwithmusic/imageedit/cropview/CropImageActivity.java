/*
 * Reads the source Uri and the options from the start bundle, decodes the image into CropImageView
 * and waits for a button. The crop path and any failure both go through finishWith. It always
 * attaches a CropImage.ActivityResult, and adds the one-item Uri list only on success.
 */
package ph.talrolor.photoslideshowwithmusic.imageedit.cropview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.ads.reward.TaskRunnable;
import ph.talrolor.photoslideshowwithmusic.R;

/**
 * Crop screen: shows the source image of the start bundle with a crop window; "Crop" writes the part
 * under the window as a PNG in the cache folder and returns it (RESULT_OK, extra
 * CROP_IMAGE_EXTRA_RESULT, and in CROP_IMAGE_EXTRA_BUNDLE the list CROP_IMAGE_EXTRA_SOURCE_LIST);
 * Back returns nothing.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The screen's native-ad task (app.ads.reward.TaskRunnable kind 3). */
    public final Runnable nativeAdTask = new TaskRunnable(this, 3);
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        // The native ad task runs half a second after creation.
        handler.postDelayed(nativeAdTask, 500);
        // The start intent must carry EXTRA_BUNDLE, holding both EXTRA_SOURCE and EXTRA_OPTIONS.
        Bundle bundle = getIntent().getBundleExtra(CropImage.EXTRA_BUNDLE);
        Uri source = bundle.getParcelable(CropImage.EXTRA_SOURCE);
        CropImageOptions options = bundle.getParcelable(CropImage.EXTRA_OPTIONS);
        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setGuidelines(options.guidelines);
        // If the source cannot be opened or read, the screen ends with RESULT_ERROR_CODE and the
        // exception, before any button is wired.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            cropImageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            finishWith(CropImage.RESULT_ERROR_CODE, null, e);
            return;
        }
        findViewById(R.id.crop_image_menu_crop).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click other than Back is treated as the crop button.
        if (view.getId() == R.id.btnBack) {
            finish();
            return;
        }
        // The time-stamped name gives each crop its own file in the app's cache folder.
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, stream);
            finishWith(RESULT_OK, Uri.fromFile(out), null);
        } catch (Exception e) {
            finishWith(CropImage.RESULT_ERROR_CODE, null, e);
        }
    }

    private void finishWith(int resultCode, Uri uri, Exception error) {
        // The result extra is always set; on failure it carries a null Uri and the error.
        Intent data = new Intent().putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(uri, error));
        // Only a successful crop adds EXTRA_BUNDLE, with a one-item list holding the file Uri.
        if (uri != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(CropImage.EXTRA_SOURCE_LIST, new ArrayList<>(Collections.singletonList(uri)));
            data.putExtra(CropImage.EXTRA_BUNDLE, bundle);
        }
        setResult(resultCode, data);
        finish();
    }
}

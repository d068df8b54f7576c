package cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ph.talrolor.photoslideshowwithmusic.imageedit.cropview.CropImage;
import ph.talrolor.photoslideshowwithmusic.imageedit.cropview.CropImageActivity;
import ph.talrolor.photoslideshowwithmusic.imageedit.cropview.CropImageOptions;

/**
 * Opens the crop screen on source; the result comes back to onActivityResult with request code 203.
 * The second constructor argument is not used.
 */
public final class CropBuilder {
    public final Uri source;
    public final CropImageOptions options = new CropImageOptions();

    public CropBuilder(Uri source, int unused) {
        this.source = source;
    }

    public void start(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(CropImage.EXTRA_SOURCE, source);
        bundle.putParcelable(CropImage.EXTRA_OPTIONS, options);
        Intent intent = new Intent(activity, CropImageActivity.class).putExtra(CropImage.EXTRA_BUNDLE, bundle);
        activity.startActivityForResult(intent, CropImage.REQUEST_CODE);
    }
}

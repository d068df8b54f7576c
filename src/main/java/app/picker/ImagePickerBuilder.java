package app.picker;

import android.app.Activity;
import android.content.Intent;

import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.act.ImagePickerActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeImagePickerActivity;
import ph.talrolor.photoslideshowwithmusic.imagepicker.features.ImagePickerConfig;

/**
 * Sets up the photo picker and starts it: ThemeImagePickerActivity while a theme's photo slots
 * are filled (AppConfig.sourceScreen "theme"), ImagePickerActivity otherwise.
 */
public class ImagePickerBuilder {
    private static final ImagePickerBuilder instance = new ImagePickerBuilder(null);

    public final Activity activity;
    public final ImagePickerConfig config = new ImagePickerConfig();
    /** Loads the thumbnails of the picker; shared through getInstance(). */
    public ImageLoader imageLoader = new ImageLoader();

    public ImagePickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ImagePickerBuilder getInstance() {
        return instance;
    }

    /** The picker returns only on Done (mode 0). */
    public void applyDefaults() {
        config.mode = 0;
    }

    /** The picker opens on the list of photo folders. */
    public void enableFolderMode() {
        config.folderMode = true;
    }

    public void multiSelect() {
        config.multiSelect = true;
    }

    public void showCamera() {
        config.showCamera = true;
    }

    /** At most this many photos can be picked. */
    public void limit(int limit) {
        config.limit = limit;
    }

    public void start(int requestCode) {
        Class<?> screen = AppConfig.sourceScreen.equalsIgnoreCase("theme") ? ThemeImagePickerActivity.class : ImagePickerActivity.class;
        activity.startActivityForResult(new Intent(activity, screen).putExtra("ImagePickerConfig", config), requestCode);
    }
}

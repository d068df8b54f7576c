package ph.talrolor.photoslideshowwithmusic.imagepicker.features.common;

/** What every picker config has: its mode (read by CompatUtils.isTypeAllowed and ThemeImagePickerActivity). */
public abstract class BaseConfig {
    public int mode;
}

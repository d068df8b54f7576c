package thumbnail;

import android.graphics.Bitmap;

/** One thumbnail of the editor's strip, drawn width x height. */
public final class ThumbnailImage {
    public final Bitmap bitmap;
    public final int width, height;

    public ThumbnailImage(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }
}

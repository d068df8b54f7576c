package crop;

import android.net.Uri;

/** What the crop screen made: the file of the cropped image. */
public class CropResult {
    private final Uri uri;

    public CropResult(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}

package ph.talrolor.photoslideshowwithmusic.imagepicker.model;

import android.net.Uri;

import java.io.File;

/** A picked photo: its file name and path. */
public class Image {
    public String name;
    public String path;

    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public Uri getUri() {
        return Uri.fromFile(new File(path));
    }
}

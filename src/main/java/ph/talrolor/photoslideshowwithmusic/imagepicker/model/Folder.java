package ph.talrolor.photoslideshowwithmusic.imagepicker.model;

import java.util.ArrayList;

/** A folder of the device's photos, as the picker lists them in folder mode. */
public class Folder {
    public final String name;
    public final ArrayList<Image> images = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }
}

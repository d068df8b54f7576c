package ph.talrolor.photoslideshowwithmusic.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/** One device video of the music picker's video tab; duration in ms. */
public class VideoInfo {
    public final long id;
    public final String Vname;
    public final String VPath;
    public final Long duration;
    public final boolean isSelected;
    public final boolean isUri;

    public VideoInfo(long id, String name, String path, long duration, boolean isSelected, boolean isUri) {
        this.id = id;
        this.Vname = name;
        this.VPath = path;
        this.duration = duration;
        this.isSelected = isSelected;
        this.isUri = isUri;
    }

    /** The video's row in the device's video media store. */
    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }
}

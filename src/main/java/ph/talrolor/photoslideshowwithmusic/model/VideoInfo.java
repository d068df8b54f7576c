package ph.talrolor.photoslideshowwithmusic.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/** A video of the device, listed by the video picker. */
public class VideoInfo {
    public final long id;
    public final String Vname;
    public final String VPath;
    /** Milliseconds. */
    public final Long duration;
    public final boolean isSelected;
    /** From MediaStore: from API 29 on it is opened through getUri(). */
    public final boolean isUri;

    public VideoInfo(long id, String Vname, String VPath, long duration, boolean isSelected, boolean isUri) {
        this.id = id;
        this.Vname = Vname;
        this.VPath = VPath;
        this.duration = duration;
        this.isSelected = isSelected;
        this.isUri = isUri;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }
}

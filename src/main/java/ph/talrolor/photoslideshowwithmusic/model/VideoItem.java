package ph.talrolor.photoslideshowwithmusic.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/** A saved slideshow video in My creations: its MediaStore row id and file path (the length is not kept). */
public class VideoItem {
    public final long id;
    public final String vPath;

    public VideoItem(long id, String vPath, long duration) {
        this.id = id;
        this.vPath = vPath;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }
}

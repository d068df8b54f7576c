package ph.talrolor.photoslideshowwithmusic.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/** A saved theme video in My creations: its MediaStore row id, title and file path (length and the two ints are not kept). */
public class StatusListModel {
    public final long id;
    public final String fileName;
    public final String filePath;

    public StatusListModel(long id, long duration, String fileName, String filePath, int unused1, int unused2) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }
}

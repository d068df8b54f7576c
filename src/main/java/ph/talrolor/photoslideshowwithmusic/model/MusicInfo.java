package ph.talrolor.photoslideshowwithmusic.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/** A track of the music picker: a device track (isUri, from MediaStore), a temp track or an online one (isOnline). */
public class MusicInfo {
    public final long id;
    public final String Mname;
    public final String Path;
    public final long duration;
    public final boolean isOnline;
    public final boolean isSelected;
    public final boolean isUri;

    public MusicInfo(long id, String Mname, String Path, long duration, boolean isOnline, boolean isSelected, boolean isUri) {
        this.id = id;
        this.Mname = Mname;
        this.Path = Path;
        this.duration = duration;
        this.isOnline = isOnline;
        this.isSelected = isSelected;
        this.isUri = isUri;
    }

    /** The MediaStore row of a device track. */
    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }
}

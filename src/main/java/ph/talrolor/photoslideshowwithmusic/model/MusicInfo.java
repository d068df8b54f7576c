package ph.talrolor.photoslideshowwithmusic.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/** One song of the music picker: a device track (isUri), a track file of the app, or an online one (isOnline). */
public class MusicInfo {
    public final long id;
    public final String Mname;
    public final String Path;
    public final long duration;
    public final boolean isOnline;
    public final boolean isSelected;
    public final boolean isUri;

    public MusicInfo(long id, String name, String path, long duration, boolean isOnline, boolean isSelected, boolean isUri) {
        this.id = id;
        this.Mname = name;
        this.Path = path;
        this.duration = duration;
        this.isOnline = isOnline;
        this.isSelected = isSelected;
        this.isUri = isUri;
    }

    /** The track's row in the device's audio media store. */
    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }
}

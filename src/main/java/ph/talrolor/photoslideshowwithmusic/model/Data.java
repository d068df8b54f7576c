package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The "Data" part of the song list reply (FramesData). */
public class Data {
    @Expose
    @SerializedName("musics")
    public List<Music> musics;
}

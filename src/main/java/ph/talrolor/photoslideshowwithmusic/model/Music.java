package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One song of the online list: its file name without ".mp3" and its length as "mm:ss". */
public class Music {
    @Expose
    @SerializedName("music")
    public String music;
    @Expose
    @SerializedName("duration")
    public String duration;
}

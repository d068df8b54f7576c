package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One theme category of the API's category list; id 0 stands for all themes. */
public class CategoryDataModel {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
}

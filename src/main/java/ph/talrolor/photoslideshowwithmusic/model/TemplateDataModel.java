/*
 * Describes one template entry read from JSON: ids, a title, thumbnail and video URLs, width and
 * height, zip fields and is_new and is_hot markers. It implements Serializable so a whole instance
 * can be written with Java serialization. Every field is a String or an Integer, and both of those
 * types are serializable.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members. Adding,
 * removing or retyping a member changes that value, and stored instances of the old shape then no
 * longer deserialize.
 */
public class TemplateDataModel implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("cat_id")
    private String cat_id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("thumb_url")
    private String thumbUrl;
    @Expose
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Integer, so width and height are null when their keys are absent, and unboxing them without
     * a check throws.
     */
    @Expose
    @SerializedName("width")
    private Integer width;
    @Expose
    @SerializedName("height")
    private Integer height;
    @Expose
    @SerializedName("zip_url")
    private String zipUrl;
    @Expose
    @SerializedName("zip")
    private String zip;
    /**
     * is_new and is_hot are kept as the raw strings from JSON, with no conversion to boolean here.
     */
    @Expose
    @SerializedName("is_new")
    private String isNew;
    @Expose
    @SerializedName("is_hot")
    private String isHot;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

}

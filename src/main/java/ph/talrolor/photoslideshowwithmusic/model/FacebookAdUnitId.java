/*
 * Stores an ad key and whether it is enabled, filled from AdKey and KeyEnable. getKeyEnable can
 * return null, so unboxing it without a check throws.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.annotations.SerializedName;

public class FacebookAdUnitId {
    @SerializedName("AdKey")
    private String AdKey;
    @SerializedName("KeyEnable")
    private Boolean KeyEnable;
    public String getAdKey() {
        return AdKey;
    }
    public void setAdKey(String AdKey) {
        this.AdKey = AdKey;
    }
    public Boolean getKeyEnable() {
        return KeyEnable;
    }
    public void setKeyEnable(Boolean KeyEnable) {
        this.KeyEnable = KeyEnable;
    }
}

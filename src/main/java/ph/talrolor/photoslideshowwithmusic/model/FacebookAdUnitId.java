package ph.talrolor.photoslideshowwithmusic.model;

import rb.c_2;

/**
 * Pairs an ad key with its enable flag. KeyEnable is boxed, so it may be null.
 */
public class FacebookAdUnitId {
    @c_2("AdKey")
    private String AdKey;
    @c_2("KeyEnable")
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

/*
 * Carries a sponsored ad's title and three URL strings read from JSON. It has getters only, so
 * Gson reflection sets the fields, and any field whose key is missing stays null.
 */
package ph.talrolor.photoslideshowwithmusic.model;

import com.google.gson.annotations.SerializedName;

public class SponsoredAd {

    @SerializedName("AdTitle")
    private String adTitle;
    @SerializedName("AdBannerUrl")
    private String adBannerUrl;
    @SerializedName("AdLogoUrl")
    private String adLogoUrl;
    @SerializedName("AdNativeUrl")
    private String adNativeUrl;

    public String getAdNativeUrl() {
        return adNativeUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdBannerUrl() {
        return adBannerUrl;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

}

package ph.talrolor.photoslideshowwithmusic.model;

import rb.c_2;

/**
 * Has only getters. Each URL or title stays null unless the field is assigned outside these
 * methods.
 */
public class SponsoredAd {

    @c_2("AdTitle")
    private String adTitle;
    @c_2("AdBannerUrl")
    private String adBannerUrl;
    @c_2("AdLogoUrl")
    private String adLogoUrl;
    @c_2("AdNativeUrl")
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

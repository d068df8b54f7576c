/*
 * Reports Unity banner load results to a UnityBanner. A load cancels the pending timeout, sets
 * loaded and calls retry() on the chain listener; a failure clears loaded, cancels the timeout and
 * calls cancel(). Clicks, shows and leaving the app are ignored.
 */
package ads.banner;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class UnityBannerListener implements BannerView.IListener {

    public final UnityBanner banner;

    public UnityBannerListener(UnityBanner banner) {
        this.banner = banner;
    }

    @Override public void onBannerLeftApplication(BannerView bannerView) { }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // The timeout is removed before loaded is set and the listener is told.
        if (banner.retryHandler != null) {
            banner.retryHandler.removeCallbacksAndMessages(null);
        }
        banner.loaded = true;
        if (banner.listener != null) {
            banner.listener.retry();
        }
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        // The error info is not read, so every failure is handled the same way.
        banner.loaded = false;
        if (banner.retryHandler != null) {
            banner.retryHandler.removeCallbacksAndMessages(null);
        }
        if (banner.listener != null) {
            banner.listener.cancel();
        }
    }

    @Override public void onBannerClick(BannerView bannerView) { }

    @Override public void onBannerShown(BannerView bannerView) { }

}

/*
 * Reports MAX banner load results to an AppLovinBanner. Success sets loaded, calls clearRetry to
 * drop the pending timeout, then calls retry() on the chain listener; failure clears loaded, calls
 * clearRetry and calls cancel(). Click, expand, collapse, display and hide events are ignored.
 */
package ads.banner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class MaxBannerListener implements MaxAdViewAdListener {

    public final AppLovinBanner banner;

    public MaxBannerListener(AppLovinBanner banner) {
        this.banner = banner;
    }

    @Override public void onAdClicked(MaxAd maxAd) { }

    @Override public void onAdExpanded(MaxAd maxAd) { }

    @Override public void onAdCollapsed(MaxAd maxAd) { }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        banner.loaded = true;
        banner.clearRetry();
        if (banner.listener != null) {
            banner.listener.retry();
        }
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        // The failure message and MaxError are not read, so every load failure is handled the same
        // way.
        banner.loaded = false;
        banner.clearRetry();
        if (banner.listener != null) {
            banner.listener.cancel();
        }
    }

    /**
     * Display outcomes do not change loaded; only load callbacks do.
     */
    @Override public void onAdDisplayed(MaxAd maxAd) { }

    @Override public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) { }

    @Override public void onAdHidden(MaxAd maxAd) { }

}

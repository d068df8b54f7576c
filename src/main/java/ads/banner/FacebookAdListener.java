/*
 * Reports Audience Network banner results back to a FacebookBanner. A load sets loaded, cancels
 * the pending timeout and calls retry() on the chain listener. An error clears loaded, cancels the
 * timeout and calls cancel().
 */
package ads.banner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookAdListener implements AdListener {

    public final FacebookBanner banner;

    public FacebookAdListener(FacebookBanner banner) {
        this.banner = banner;
    }

    /**
     * Impressions and clicks are not tracked.
     */
    @Override public void onLoggingImpression(Ad ad) { }

    @Override public void onAdClicked(Ad ad) { }

    @Override
    public void onAdLoaded(Ad ad) {
        banner.loaded = true;
        if (banner.retryHandler != null) {
            banner.retryHandler.removeCallbacksAndMessages(null);
        }
        if (banner.listener != null) {
            banner.listener.retry();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        banner.loaded = false;
        if (banner.retryHandler != null) {
            banner.retryHandler.removeCallbacksAndMessages(null);
        }
        if (banner.listener != null) {
            banner.listener.cancel();
        }
    }

}

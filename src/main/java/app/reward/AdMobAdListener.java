package app.reward;

import ads.banner.AdMobBanner;
import ads.nativead.AdmobNativeAdLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob load listener of an AdMobBanner (kind 2) or of an AdMob native ad (its timeout id, 18 or
 * 21). As the other slot listeners, it clears the pending timeout, then reports retry() on
 * success, and on failure cancel() (banner) or stop() (native).
 */
public final class AdMobAdListener extends AdListener {
    public final Object owner;
    public final int kind;

    public AdMobAdListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        switch (kind) {
            case 2: {
                AdMobBanner banner = (AdMobBanner) owner;
                banner.loaded = true;
                if (banner.retryHandler != null) banner.retryHandler.removeCallbacksAndMessages(null);
                if (banner.listener != null) banner.listener.retry();
                break;
            }
            default: {
                AdmobNativeAdLoader ad = (AdmobNativeAdLoader) owner;
                ad.loaded = true;
                if (ad.retryHandler != null) ad.retryHandler.removeCallbacksAndMessages(null);
                if (ad.listener != null) ad.listener.retry();
                break;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 2: {
                AdMobBanner banner = (AdMobBanner) owner;
                banner.loaded = false;
                if (banner.retryHandler != null) banner.retryHandler.removeCallbacksAndMessages(null);
                if (banner.listener != null) banner.listener.cancel();
                break;
            }
            default: {
                AdmobNativeAdLoader ad = (AdmobNativeAdLoader) owner;
                ad.loaded = false;
                if (ad.retryHandler != null) ad.retryHandler.removeCallbacksAndMessages(null);
                if (ad.listener != null) ad.listener.stop();
                break;
            }
        }
    }
}

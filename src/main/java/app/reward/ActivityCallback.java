package app.reward;

import ads.banner.AdMobBanner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob load listener of an AdMobBanner (kind 2): as the other banner listeners, it clears the
 * pending timeout, then reports retry() on success and cancel() on failure.
 */
public final class ActivityCallback extends AdListener {
    public final Object owner;
    public final int kind;

    public ActivityCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        AdMobBanner banner = (AdMobBanner) owner;
        banner.loaded = true;
        if (banner.retryHandler != null) banner.retryHandler.removeCallbacksAndMessages(null);
        if (banner.listener != null) banner.listener.retry();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdMobBanner banner = (AdMobBanner) owner;
        banner.loaded = false;
        if (banner.retryHandler != null) banner.retryHandler.removeCallbacksAndMessages(null);
        if (banner.listener != null) banner.listener.cancel();
    }
}

package callbacks;

import ads.callback.AdCallback;

import app.ads.AppOpenChain;
import app.ads.InterstitialChain;

/**
 * Load listener of the splash screen's first app-open ad (kind 11): when it fails, the open-ad
 * chain goes on to its next network and the splash interstitial starts loading, so the splash
 * button has an ad to show (or, failing that too, goes straight on).
 */
public final class SplashOpenAdCallback implements AdCallback {
    public final int kind;
    public final Object openAds;
    public final Object interstitial;

    public SplashOpenAdCallback(int kind, Object openAds, Object interstitial) {
        this.kind = kind;
        this.openAds = openAds;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdFailed() {
        AppOpenChain chain = (AppOpenChain) openAds;
        chain.index++;
        if (chain.index < chain.loaders.size()) {
            chain.loadNext();
        }
        ((InterstitialChain) interstitial).loadCurrent();
    }
}

package callbacks;

import ads.callback.AdCallback;
import app.ads.AppOpenChain;
import app.ads.InterstitialChain;

/**
 * Hears the splash screen's first app-open ad (kind 11): when it fails the app-open chain moves on
 * to its next network and the splash's fallback interstitial starts loading.
 */
public final class ImagePickerBuilder implements AdCallback {
    public final int kind;
    public final AppOpenChain appOpenChain;
    public final InterstitialChain fallback;

    public ImagePickerBuilder(int kind, AppOpenChain appOpenChain, InterstitialChain fallback) {
        this.kind = kind;
        this.appOpenChain = appOpenChain;
        this.fallback = fallback;
    }

    @Override
    public void onAdFailed() {
        appOpenChain.index++;
        if (appOpenChain.index < appOpenChain.loaders.size()) {
            appOpenChain.loadNext();
        }
        fallback.loadCurrent();
    }
}

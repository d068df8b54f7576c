package reward;

import ads.interstitial.AdMobInterstitial;
import app.reward.FullScreenCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

/**
 * Load result of an AdMobInterstitial (kind 2): keeps the loaded ad and its full-screen events,
 * or reports the failure to the chain's callback. Either way the pending timeout is cleared.
 */
public final class AdMobLoadCallback extends InterstitialAdLoadCallback {
    public final Object owner;
    public final int kind;

    public AdMobLoadCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdMobInterstitial interstitial = (AdMobInterstitial) owner;
        interstitial.interstitialAd = ad;
        interstitial.adLoaded = true;
        if (interstitial.handler != null) interstitial.handler.removeCallbacksAndMessages(null);
        ad.setFullScreenContentCallback(new FullScreenCallback(interstitial, kind));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdMobInterstitial interstitial = (AdMobInterstitial) owner;
        interstitial.adLoaded = false;
        if (interstitial.handler != null) interstitial.handler.removeCallbacksAndMessages(null);
        MyApplication.adShowing = false;
        if (interstitial.callback != null) interstitial.callback.onAdFailed();
    }
}

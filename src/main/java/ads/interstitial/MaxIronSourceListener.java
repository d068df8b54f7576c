/*
 * One listener type serves both MAX and IronSource LevelPlay events for a
 * MaxIronSourceInterstitial. A load success (onAdLoaded or onAdReady) only cancels the owner's
 * pending timeout. A load failure both cancels it and goes through the owner's notifyFailed.
 * Display and open events set MyApplication.adShowing, while hide and close events clear it and
 * also report onAdDismissed to the owner's loadListener.
 */
package ads.interstitial;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class MaxIronSourceListener implements MaxAdListener, LevelPlayInterstitialListener {
    public final MaxIronSourceInterstitial owner;

    public MaxIronSourceListener(MaxIronSourceInterstitial object) {
        owner = object;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // On the MAX path, owner.adUnitId holds the fixed string set in the constructor, so it
        // serves as the log tag here.
        Log.d(owner.adUnitId, "Max onAdLoaded");
        owner.cancelTimeout();
    }


    @Override
    public void onAdLoadFailed(String s, MaxError error) {
        Log.d(owner.adUnitId, "Max onAdLoadFailed");
        owner.notifyFailed();
        owner.cancelTimeout();

    }
    @Override
    public void onAdDisplayed(MaxAd ad) {
        MyApplication.adShowing =true;

    }

    @Override
    public void onAdHidden(MaxAd ad) {
         MyApplication.adShowing =false;
        // There is no null check on loadListener, so it must be set before an ad is hidden.
        owner.loadListener.onAdDismissed();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure reports onAdFailed directly rather than through notifyFailed, so
        // MyApplication.adShowing keeps its current value.
        owner.cancelTimeout();
        if (owner.callback != null) {
            owner.callback.onAdFailed();
        }
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        owner.cancelTimeout();
        owner.notifyFailed();

    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        owner.cancelTimeout();

    }

    /**
     * LevelPlay show failures and show successes are ignored; only open and close update
     * adShowing.
     */
    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {

    }

    @Override
    public void onAdClicked(AdInfo adInfo) {

    }

    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {

    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        MyApplication.adShowing =false;

        // This needs the same precondition as onAdHidden: loadListener must be set before the ad
        // closes.
        owner.loadListener.onAdDismissed();
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        MyApplication.adShowing =true;

    }




}

package ads.interstitial;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

/**
 * One listener serves both the MAX and the IronSource paths of MaxIronSourceInterstitial.
 */
public final class MaxIronSourceListener implements MaxAdListener, LevelPlayInterstitialListener {
    public final MaxIronSourceInterstitial owner;

    public MaxIronSourceListener(MaxIronSourceInterstitial object) {
        owner = object;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        final MaxIronSourceInterstitial o = owner;
        // On the MAX path adUnitId holds the fixed tag, so it works as the log tag here.
        Log.d(o.adUnitId, "Max onAdLoaded");
        o.cancelTimeout();
    }


    @Override
    public void onAdLoadFailed(String s, MaxError error) {
        final MaxIronSourceInterstitial o = owner;
        Log.d(o.adUnitId, "Max onAdLoadFailed");
        // Load failure clears adShowing and reports through the callback, then drops the pending
        // delayed action.
        o.notifyFailed();
        o.cancelTimeout();

    }
    @Override
    public void onAdDisplayed(MaxAd ad) {
        MyApplication.adShowing =true;

    }

    @Override
    public void onAdHidden(MaxAd ad) {
         MyApplication.adShowing =false;
        // loadListener is used without a null check, so setLoadListener must run before the ad is
        // shown.
        owner.loadListener.onAdDismissed();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        final MaxIronSourceInterstitial o = owner;
        // A display failure leaves adShowing untouched and only reports through the callback.
        o.cancelTimeout();
        if (o.callback != null) {
            o.callback.onAdFailed();
        }
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        final MaxIronSourceInterstitial o = owner;

        o.cancelTimeout();
        o.notifyFailed();

    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        owner.cancelTimeout();

    }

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

        owner.loadListener.onAdDismissed();
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        MyApplication.adShowing =true;

    }




}

/*
 * Serves interstitials from either AppLovin MAX or IronSource LevelPlay behind one
 * InterstitialAdapter, chosen once by the type passed to the constructor. Type 0 keeps a
 * MaxInterstitialAd in ad and asks it for readiness and display. Any other type goes through
 * IronSource's static interstitial API. Both paths share the MaxIronSourceListener class, which
 * calls back into cancelTimeout and notifyFailed. Both paths also post an AdTimeoutRunnable from
 * loadAd, and those callbacks cancel it.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Handler;

import app.ads.AdTimeoutRunnable;

import ads.callback.AdCallback;
import adsupport.InterstitialListener;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class MaxIronSourceInterstitial implements InterstitialAdapter {
    /**
     * ad is a MaxInterstitialAd only when adType is 0 and a String otherwise, so the casts below
     * are valid only in the type 0 branches.
     */
    public final Object ad;
    public final String adUnitId;
    /**
     * adType picks the backend: 0 for MAX, and any other value for IronSource.
     */
    public final int adType;
    public Handler handler;
    public InterstitialListener loadListener;
    public int delay;
    public AdCallback callback;

    public MaxIronSourceInterstitial(Activity activity, String adUnitId, int type) {
        this.adType = type;
        // type 0 is set up as an AppLovin MAX ad; every other type uses IronSource
        if (type == 0) {
            this.adUnitId = "MyInterAds";
            // The MAX ad is built from the constructor argument adUnitId. The field of the same
            // name holds a fixed string instead, and the listener uses that string as its log tag.
            ad = new MaxInterstitialAd(adUnitId, activity);
            ((MaxInterstitialAd) ad).setListener(new MaxIronSourceListener(this));
        } else {
            this.ad = "MyInterAds";
            // For IronSource, the passed id is kept in adUnitId and later handed to
            // showInterstitial.
            this.adUnitId = adUnitId;
            // The listener is registered through IronSource's static setter rather than on an ad
            // object.
            IronSource.setLevelPlayInterstitialListener(new MaxIronSourceListener(this));
        }
    }


    @Override
    public void setDelay(int delay) {
        switch (adType) {
            case 0:
                this.delay = delay;
                break;

            default:
                this.delay = delay;
        }
    }

    @Override
    public void show() {
        switch (adType) {
            case 0:
                ((MaxInterstitialAd) ad).showAd();
                break;
            default:
                // On the IronSource path, show does nothing unless IronSource reports an
                // interstitial ready.
                if (IronSource.isInterstitialReady()) IronSource.showInterstitial(adUnitId);
        }
    }

    @Override
    public void setLoadListener(InterstitialListener loadListener) {
        switch (adType) {
            case 0:
                this.loadListener = loadListener;
                break;
            default:
                this.loadListener = loadListener;
        }
    }

    @Override
    public void setCallback(AdCallback callback) {
        switch (adType) {
            case 0:
                this.callback = callback;
                break;
            default:
                this.callback = callback;
        }
    }


    @Override
    public boolean isAdLoaded() {
        // For example, an adapter built with type 1 answers from IronSource.isInterstitialReady,
        // whatever placement id it holds.
        return switch (adType) {
            case 0 -> ((MaxInterstitialAd) ad).isReady();
            default -> IronSource.isInterstitialReady();
        };
    }

    @Override
    public void loadAd() {
        switch (adType) {
            case 0:
                ((MaxInterstitialAd) ad).loadAd();
                handler = new Handler();
                // Both branches post the timeout with the same delay but pass different numbers to
                // AdTimeoutRunnable. Both also replace handler, so an earlier pending timeout can
                // no longer be reached through it.
                handler.postDelayed(new AdTimeoutRunnable(this, 14), delay);
                break;
            default:
                IronSource.loadInterstitial();
                handler = new Handler();
                handler.postDelayed(new AdTimeoutRunnable(this, 16), delay);
                break;
        }

    }


    /**
     * Drops every pending callback and message on the current handler, including the posted
     * timeout; it does nothing if loadAd has never been called.
     */
    public void cancelTimeout() {
        switch (adType) {
            case 0:
                if (handler != null) handler.removeCallbacksAndMessages(null);
                break;
            default:
                if (handler != null) handler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Clears MyApplication.adShowing and tells the callback, if one was set, that the ad failed.
     */
    public void notifyFailed() {
        switch (adType) {
            case 0:
                MyApplication.adShowing = false;
                if (callback != null) callback.onAdFailed();
                break;
            default:
                MyApplication.adShowing = false;
                if (callback != null) callback.onAdFailed();

                break;
        }
    }
}

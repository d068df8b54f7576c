/*
 * Adapts Unity Ads interstitials to InterstitialAdapter, using three helper listeners that write
 * back into this object's public fields. The constructor starts SDK initialization with a
 * UnityInitListener that sets initialized. loadAd loads only once that flag is true, using a
 * UnityLoadListener that sets adLoaded and clears the timeout handler. show creates a new
 * UnityShowListener on each call, which reports dismissal to loadListener and failure through
 * notifyFailed.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import app.ads.AdTimeoutRunnable;

import ads.callback.AdCallback;
import adsupport.InterstitialListener;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

public final class UnityInterstitial implements InterstitialAdapter {
    public final Activity activity;
    public final String placementId;
    /**
     * adLoaded becomes true only through UnityLoadListener and returns to false on a load or show
     * failure; initialized follows the initialization outcome.
     */
    public boolean adLoaded = false,initialized = false;
    public InterstitialListener loadListener;
    public Handler handler;
    public int delay;
    public AdCallback callback;

    public UnityInterstitial(Activity activity, String adUnitId) {
        this.activity       = activity;
        this.placementId    = adUnitId;
        // Initialization reports back through its listener, so a loadAd call made right after
        // construction can still see initialized as false and fail at once.
        UnityAds.initialize (activity, "YOUR_UNITY_GAME_ID", false, new UnityInitListener(UnityInterstitial.this));

    }

    @Override public void setDelay(int delay) { this.delay = delay; }


    @Override
    public void show() {

        // Only an ad already reported as loaded is shown; otherwise show does nothing.
        if(adLoaded) {
            UnityAdsShowOptions unityAdsShowOptions    = new UnityAdsShowOptions();
            UnityShowListener showListener = new UnityShowListener(UnityInterstitial.this);
            UnityAds.show(activity, placementId, unityAdsShowOptions, showListener);
        }

    }




    @Override
    public void setLoadListener(InterstitialListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }


    /**
     * Clears MyApplication.adShowing and reports onAdFailed, or logs instead when no callback has
     * been set.
     */
    public void notifyFailed() {
        MyApplication.adShowing   = false;
        if(callback != null)
            callback.onAdFailed();
        else
            Log.d("MyInterAds","onAdLoadFailed: Null Ob");
    }

    @Override public boolean isAdLoaded() { return adLoaded; }
    @Override public void loadAd() {
        if(initialized){
            UnityLoadListener listener = new UnityLoadListener(UnityInterstitial.this);
            UnityAds.load       (placementId,listener);

            handler     = new Handler();
            handler.postDelayed(new AdTimeoutRunnable(this, 17), delay);
        }
        else {
            Log.d("MyInterAds","not Init: ");
            // Without initialization, no load or timeout is started, and the failure is reported
            // immediately.
            notifyFailed();

        }


    }




}

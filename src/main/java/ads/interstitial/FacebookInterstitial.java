/*
 * Adapts the Audience Network interstitial to InterstitialAdapter. The constructor initializes the
 * SDK and creates one InterstitialAd that is reused for every load and show. loadAd attaches a
 * FacebookInterstitialListener built with this adapter and posts an AdTimeoutRunnable after delay
 * milliseconds. Load state is read straight from the SDK object rather than kept in a field, so
 * show and isAdLoaded always agree.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Handler;

import app.ads.AdTimeoutRunnable;

import ads.callback.AdCallback;
import adsupport.InterstitialListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public final class FacebookInterstitial implements InterstitialAdapter {



    public final InterstitialAd interstitialAd;
    public InterstitialListener loadListener;
    public Handler handler;
    public int delay;
    public AdCallback callback;
    public FacebookInterstitial(Activity activity, String adUnitId) {

        // Initialization runs on every construction, before the ad object is created.
        AudienceNetworkAds.initialize(activity);
        interstitialAd = new InterstitialAd(activity, adUnitId);

    }

    @Override public void setDelay(int delay) { this.delay = delay; }


    @Override
    public void show() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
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

    @Override public boolean isAdLoaded() { return interstitialAd.isAdLoaded(); }
    @Override public void loadAd() {

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new FacebookInterstitialListener(this))
                        .build());
        // The listener clears every pending message on this handler once the ad loads or fails,
        // and that is what stops the timeout runnable.
        handler = new Handler();
        handler.postDelayed(new AdTimeoutRunnable(this, 15), delay);
    }




}

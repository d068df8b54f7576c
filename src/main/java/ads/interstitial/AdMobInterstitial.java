/*
 * Wraps the Google Mobile Ads interstitial behind InterstitialAdapter. loadAd starts an
 * asynchronous load through InterstitialAd.load with an AdMobLoadCallback tied to this adapter,
 * then schedules an AdTimeoutRunnable after delay milliseconds. Nothing in this class assigns
 * interstitialAd or adLoaded, so show and isAdLoaded depend on other code writing those public
 * fields.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Handler;

import app.ads.AdTimeoutRunnable;

import ads.callback.AdCallback;
import adsupport.InterstitialListener;
import reward.AdMobLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdMobInterstitial implements InterstitialAdapter {
    public final Activity activity;
    public InterstitialListener loadListener;
    public InterstitialAd interstitialAd;
    public final String adUnitId;
    public Handler handler;
    public int delay;
    public AdCallback callback;

    public boolean adLoaded = false;
    public AdMobInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    @Override public void setDelay(int delay) { this.delay = delay; }
    @Override public void show() {
        // Until interstitialAd has been set, show does nothing.
        if(interstitialAd != null) {
            interstitialAd.show(activity);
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

    @Override public boolean isAdLoaded() { return adLoaded; }
    @Override public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adUnitId, adRequest, new AdMobLoadCallback(this,2));
        // A fresh Handler is created on each load and binds to the calling thread's Looper, so
        // loadAd must run on a thread that has one, such as the main thread.
        handler = new Handler();
        // delay is 0 when setDelay was never called, which posts the timeout runnable to run on
        // the next pass of the looper.
        handler.postDelayed(new AdTimeoutRunnable(this, 12), delay);

    }
}

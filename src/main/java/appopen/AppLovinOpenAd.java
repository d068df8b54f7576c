/*
 * Wraps a MAX app-open ad behind OpenAdAdapter, with this object as its listener. loadAd() arms a
 * timeout that either load result cancels, and a failed load also notifies the load listener. The
 * SDK reports display events through the listener, so show() stores next and finishCurrent in
 * fields and onAdHidden reads them to continue the flow.
 */
package appopen;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import ads.callback.AdCallback;
import app.ads.AdTimeoutRunnable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

/** AppLovin MAX app-open ad; readiness comes from the SDK. */
public final class AppLovinOpenAd implements OpenAdAdapter, MaxAdListener {
    public final Activity activity;
    public final MaxAppOpenAd appOpenAd;
    public AdCallback callback;
    public Handler handler;
    public int timeout;
    public boolean loading;
    public Intent next;
    public boolean finishCurrent;

    public AppLovinOpenAd(Activity activity, String adUnitId) {
        this.activity = activity;
        appOpenAd = new MaxAppOpenAd(adUnitId, activity);
        // Registering here, before any load, routes every SDK callback below to this object.
        appOpenAd.setListener(this);
    }

    @Override public void setDelay(int delay) { timeout = delay; }

    @Override public void setLoadListener(AdCallback callback) { this.callback = callback; }

    @Override
    public void loadAd() {
        loading = true;
        appOpenAd.loadAd();
        handler = new Handler();
        handler.postDelayed(new AdTimeoutRunnable(this, 24), timeout);
    }

    /**
     * Readiness is asked of the SDK, so no loaded-ad field is kept here.
     */
    @Override public boolean isAdLoaded() { return appOpenAd.isReady(); }

    @Override public boolean isLoading() { return loading; }

    @Override
    public void show(Intent next, boolean finishCurrent) {
        // When no ad is ready this returns without starting next, so the caller has to go on by
        // itself.
        if (!appOpenAd.isReady()) return;
        this.next = next;
        this.finishCurrent = finishCurrent;
        appOpenAd.showAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        loading = false;
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        loading = false;
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (callback != null) callback.onAdFailed();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        MyApplication.adShowing = true;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MyApplication.adShowing = false;
        if (next != null) activity.startActivity(next);
        if (finishCurrent) activity.finish();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display takes the same path as a closed ad, so the next activity still starts.
        onAdHidden(ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) { }
}

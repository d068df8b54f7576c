/*
 * Wraps an Audience Network banner view of height 50 as one unit of a native slot chain, and
 * listens to its own load results. loadAd passes this object in the load config and posts an
 * AdTimeoutRunnable with id 20 after retryDelay. Both results record loaded and drop everything
 * pending on retryHandler, which removes the timeout, before the listener is told.
 */
package ads.nativead;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.BannerAd;
import app.ads.AdTimeoutRunnable;
import app.ads.common.AdChainCallback;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;


/**
 * Audience Network ad of a native slot, shown inside the given layout (native_ad_container).
 * Success reports retry() and failure stop().
 */
public final class FacebookNativeWrapper implements BannerAd, AdListener {
    public final Activity activity;
    public final AdView adView;
    public final int layout;
    public boolean loaded = false;

    public Handler retryHandler;
    public int retryDelay;
    public AdChainCallback listener;

    public FacebookNativeWrapper(Activity activity, String adUnitId, int layout) {
        this.activity = activity;
        this.layout = layout;
        adView = new AdView(activity, adUnitId, AdSize.BANNER_HEIGHT_50);
    }

    @Override public void setRetryDelay(int delay) { retryDelay = delay; }

    @Override public void setListener(AdChainCallback listener) { this.listener = listener; }

    @Override public boolean isAdLoaded() { return loaded; }

    @Override
    public void attachTo(ViewGroup container) {
        if (loaded) AppLovinNativeAd.show(activity, layout, adView, container);
    }

    @Override
    public void loadAd() {
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(this).build());
        retryHandler = new Handler();
        retryHandler.postDelayed(new AdTimeoutRunnable(this, 20), retryDelay);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        loaded = true;
        if (retryHandler != null) retryHandler.removeCallbacksAndMessages(null);
        // With the chain's kind 1 callback, retry() calls NativeAdLoader.load again, which now
        // finds isAdLoaded true and attaches this view.
        if (listener != null) listener.retry();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        loaded = false;
        if (retryHandler != null) retryHandler.removeCallbacksAndMessages(null);
        // stop() moves the chain to its next unit, or hides the container after the last one.
        if (listener != null) listener.stop();
    }

    @Override public void onAdClicked(Ad ad) { }

    @Override public void onLoggingImpression(Ad ad) { }
}

/*
 * Wraps an AppLovin banner-size ad view as one unit of a native slot chain. The view is built in
 * the constructor with an AdLoadListener of type 2, so its results reach this object from the
 * first load on. loadAd asks the view for its next ad and posts an AdTimeoutRunnable with id 19
 * after retryDelay. attachTo hands the view to the static show only while loaded is true.
 */
package ads.nativead;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.AdLoadListener;
import ads.banner.BannerAd;
import app.ads.AdTimeoutRunnable;
import app.ads.common.AdChainCallback;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;

import ph.talrolor.photoslideshowwithmusic.R;

/**
 * AppLovin ad of a native slot, shown inside the given layout (native_ad_container). Its load
 * results arrive through AdLoadListener type 2.
 */
public final class AppLovinNativeAd implements BannerAd {
    public final Activity activity;
    public final AppLovinAdView adView;
    public final int layout;
    public boolean loaded = false;

    public Handler retryHandler;
    public int retryDelay;
    public AdChainCallback listener;

    public AppLovinNativeAd(Activity activity, String adUnitId, int layout) {
        this.activity = activity;
        this.layout = layout;
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, adUnitId, activity);
        adView.setAdLoadListener(new AdLoadListener(this, 2));
    }

    @Override public void setRetryDelay(int delay) { retryDelay = delay; }

    @Override public void setListener(AdChainCallback listener) { this.listener = listener; }

    @Override public boolean isAdLoaded() { return loaded; }

    @Override
    public void attachTo(ViewGroup container) {
        if (loaded) show(activity, layout, adView, container);
    }

    @Override
    public void loadAd() {
        adView.loadNextAd();
        retryHandler = new Handler();
        retryHandler.postDelayed(new AdTimeoutRunnable(this, 19), retryDelay);
    }

    /** Puts a loaded ad view into the slot's layout (its native_ad_container) and shows the slot. */
    static void show(Activity activity, int layout, View adView, ViewGroup container) {
        // show is shared with AppLovinNativeLoader and FacebookNativeWrapper, which pass their own
        // ad views; attachToRoot false leaves the inflated layout detached until the old children
        // are gone.
        View view = LayoutInflater.from(activity).inflate(layout, container, false);
        ((ViewGroup) view.findViewById(R.id.native_ad_container)).addView(adView);
        container.removeAllViews();
        container.addView(view);
        // Visibility is restored here because NativeAdLoader.load sets the container GONE when its
        // chain runs out.
        container.setVisibility(View.VISIBLE);
    }
}

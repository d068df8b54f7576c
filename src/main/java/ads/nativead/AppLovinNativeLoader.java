/*
 * Wraps a LevelPlay banner layout as one unit of a native slot chain. The constructor attaches an
 * AdChainCallback of kind 1. Its default branches set loaded, clear retryHandler and then call the
 * listener's retry() on success or stop() on failure. loadAd requests the stored ad unit and posts
 * an AdTimeoutRunnable with id 22 after retryDelay.
 */
package ads.nativead;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.BannerAd;
import app.ads.AdTimeoutRunnable;
import app.ads.common.AdChainCallback;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;


/**
 * MAX ad of a native slot, loaded through LevelPlay (AdChainCallback kind 1 hears its results)
 * and shown inside the given layout (native_ad_container).
 */
public final class AppLovinNativeLoader implements BannerAd {
    public final Activity activity;
    public final IronSourceBannerLayout bannerLayout;
    public final String adUnitId;
    public final int layout;
    public boolean loaded = false;

    public Handler retryHandler;
    public int retryDelay;
    public AdChainCallback listener;

    public AppLovinNativeLoader(Activity activity, String adUnitId, int layout) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.layout = layout;
        bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        // Kind 1 keeps this object as data and steers both load results past the IronSourceBanner
        // case 0.
        bannerLayout.setLevelPlayBannerListener(new AdChainCallback(this, 1));
    }

    @Override public void setRetryDelay(int delay) { retryDelay = delay; }

    @Override public void setListener(AdChainCallback listener) { this.listener = listener; }

    @Override public boolean isAdLoaded() { return loaded; }

    @Override
    public void attachTo(ViewGroup container) {
        // The banner layout itself is the view placed in native_ad_container.
        if (loaded) AppLovinNativeAd.show(activity, layout, bannerLayout, container);
    }

    @Override
    public void loadAd() {
        IronSource.loadBanner(bannerLayout, adUnitId);
        retryHandler = new Handler();
        retryHandler.postDelayed(new AdTimeoutRunnable(this, 22), retryDelay);
    }
}

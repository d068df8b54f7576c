/*
 * Wraps an ironSource LevelPlay banner layout as a BannerAd. The constructor creates the layout
 * with the adaptive BANNER size and registers an AdChainCallback as its LevelPlay listener. loadAd
 * loads the banner under adUnitId and posts an AdTimeoutRunnable after retryDelay milliseconds.
 * attachTo adds the layout only once loaded is true.
 */
package ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.ads.common.AdChainCallback;
import app.ads.AdTimeoutRunnable;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

public final class IronSourceBanner implements BannerAd {

    public final IronSourceBannerLayout bannerLayout;
    public final Activity activity;
    public final String adUnitId;
    public boolean loaded = false;

    public Handler retryHandler;
    public int retryDelay;
    public AdChainCallback listener;

    public IronSourceBanner(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        ISBannerSize bannerSize = ISBannerSize.BANNER;
        // setAdaptive is called directly on the ISBannerSize.BANNER instance before the layout is
        // created.
        bannerSize.setAdaptive(true);
        bannerLayout = IronSource.createBanner(activity, bannerSize);
        // The AdChainCallback class that BannerAd uses as a chain listener also serves here as the
        // LevelPlay banner listener, constructed with this wrapper and 0.
        bannerLayout.setLevelPlayBannerListener(new AdChainCallback(this, 0));
    }

    @Override
    public void setRetryDelay(int delay) {
        retryDelay = delay;
    }

    @Override
    public void attachTo(ViewGroup container) {
        if (loaded) {
            container.removeAllViews();
            container.addView(bannerLayout);
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener(AdChainCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void loadAd() {
        // adUnitId is passed as the placement name argument of IronSource.loadBanner.
        IronSource.loadBanner(bannerLayout, adUnitId);
        retryHandler = new Handler();
        retryHandler.postDelayed(new AdTimeoutRunnable(this, 10), retryDelay);
    }

}

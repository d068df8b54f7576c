/*
 * Wraps a Unity Ads BannerView of fixed size 320x50 as a BannerAd, with UnityBannerListener
 * updating loaded and cancelling the timeout. Unlike the other wrappers, attachTo does not check
 * loaded: it adds the view straight away and keeps the container. loadAd starts the load and posts
 * an AdTimeoutRunnable after retryDelay milliseconds.
 */
package ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.ads.common.AdChainCallback;
import app.ads.AdTimeoutRunnable;

import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public final class UnityBanner implements BannerAd {

    public final BannerView bannerView;
    public final Activity activity;
    public boolean loaded = false;

    public Handler retryHandler;
    public int retryDelay;
    public AdChainCallback listener;

    public ViewGroup container;

    public UnityBanner(Activity activity, String id) {
        this.activity = activity;
        // Size is given as 320 by 50.
        UnityBannerSize size = new UnityBannerSize(320, 50);
        bannerView = new BannerView(activity, id, size);
        bannerView.setGravity(13);
        bannerView.setListener(new UnityBannerListener(this));
    }

    @Override
    public void setRetryDelay(int delay) {
        retryDelay = delay;
    }

    @Override
    public void attachTo(ViewGroup container) {
        // The container is stored on the wrapper before the banner view replaces the container's
        // children.
        this.container = container;
        container.removeAllViews();
        container.addView(bannerView);
        container.setVisibility(View.VISIBLE);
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
        // The view may already be attached, since attachTo does not wait for a load.
        bannerView.load();
        retryHandler = new Handler();
        retryHandler.postDelayed(new AdTimeoutRunnable(this, 11), retryDelay);
    }
}

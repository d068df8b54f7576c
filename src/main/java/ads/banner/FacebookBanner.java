/*
 * Wraps an Audience Network AdView with a fixed 50 dp height as a BannerAd. loadAd attaches a
 * FacebookAdListener through the load config, sends the request and posts an AdTimeoutRunnable on
 * a fresh Handler. That listener sets loaded, which attachTo checks before adding the view to a
 * container.
 */
package ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.ads.common.AdChainCallback;
import app.ads.AdTimeoutRunnable;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class FacebookBanner implements BannerAd {

    public final AdView adView;
    public final Activity activity;
    public boolean loaded = false;

    public Handler retryHandler;
    public int retryDelay;
    public AdChainCallback listener;

    public FacebookBanner(Activity activity, String id) {
        this.activity = activity;
        // No listener is set at construction; each loadAd call supplies one through the load
        // config.
        adView = new AdView(activity, id, AdSize.BANNER_HEIGHT_50);
    }

    @Override
    public void setRetryDelay(int delay) {
        retryDelay = delay;
    }

    @Override
    public void attachTo(ViewGroup container) {
        if (loaded) {
            container.removeAllViews();
            container.addView(adView);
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
        // Each call creates a new FacebookAdListener bound to this wrapper.
        AdView.AdViewLoadConfig loadConfig = adView.buildLoadAdConfig()
                .withAdListener(new FacebookAdListener(this))
                .build();
        adView.loadAd(loadConfig);
        retryHandler = new Handler();
        // Posted after the request starts. The listener removes it on load or error, and otherwise
        // it runs after retryDelay milliseconds.
        retryHandler.postDelayed(new AdTimeoutRunnable(this, 9), retryDelay);
    }
}

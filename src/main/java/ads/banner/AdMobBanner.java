/*
 * Wraps an AdMob AdView as a BannerAd. The constructor sizes it as an anchored adaptive banner
 * that fills the screen width, and AdMobAdListener(this, 2) is registered as its ad listener.
 * loadAd sends the request and posts an AdTimeoutRunnable that runs after retryDelay milliseconds.
 * attachTo shows the view only when loaded is true.
 */
package ads.banner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import app.ads.common.AdChainCallback;
import app.ads.AdTimeoutRunnable;
import app.reward.AdMobAdListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdMobBanner implements BannerAd {

    public final AdView adView;
    public final Activity activity;
    public boolean loaded = false;

    public Handler retryHandler;
    public int retryDelay;
    public AdChainCallback listener;

    public AdMobBanner(Activity activity, String id) {
        this.activity = activity;
        adView = new AdView(activity);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts pixels to dp and truncates. For example, 1080 px at density 2.75 gives 392.7,
        // which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        adView.setAdSize(adSize);
        adView.setAdUnitId(id);
        adView.setAdListener(new AdMobAdListener(this, 2));
    }

    @Override
    public void setRetryDelay(int delay) {
        retryDelay = delay;
    }

    @Override
    public void attachTo(ViewGroup container) {
        // When nothing has loaded, the container keeps its current children and visibility.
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
        Bundle extras = new Bundle();
        // This AdMob network extra asks for a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        // The no-argument Handler binds to the calling thread's Looper, so loadAd must run on a
        // thread that has one. Each call replaces the earlier handler without clearing it.
        retryHandler = new Handler();
        // If setRetryDelay was never called, retryDelay is 0 and the timeout is posted with no
        // delay.
        retryHandler.postDelayed(new AdTimeoutRunnable(this, 6), retryDelay);
    }
}

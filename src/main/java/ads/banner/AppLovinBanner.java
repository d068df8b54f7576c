/*
 * Wraps one of two AppLovin banner views under one field. Type 1 builds a MAX MaxAdView listened
 * to by MaxBannerListener; any other type builds a legacy AppLovinAdView listened to by
 * AdLoadListener type 0. Both listeners set loaded and call clearRetry, which cancels the timeout
 * posted in loadAd. Apart from loadAd, the switch branches are identical.
 */
package ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ads.common.AdChainCallback;
import app.ads.AdTimeoutRunnable;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;

public final class AppLovinBanner implements BannerAd {

    /**
     * type should be 0 or 1. The constructor treats every value except 1 as AppLovinAdView, while
     * loadAd treats every value except 0 as MaxAdView.
     */
    public final int type;

    public Handler retryHandler;
    public int retryDelay;
    public AdChainCallback listener;

    public final Activity activity;
    public boolean loaded;

    public final RelativeLayout adView;

    public AppLovinBanner(Activity activity, String id, int type) {
        this.type = type;
        switch (type) {
            default: {
                loaded = false;
                this.activity = activity;
                AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, id, activity);
                adView = appLovinAdView;
                appLovinAdView.setAdLoadListener(new AdLoadListener(this, 0));
                // The display listener is another type-0 AdLoadListener, and its banner branches
                // do nothing.
                appLovinAdView.setAdDisplayListener(new AdLoadListener(this, 0));
                // The generated id is unique among views, so the banner can be referenced inside a
                // RelativeLayout container.
                appLovinAdView.setId(View.generateViewId());
                break;
            }
            case 1: {
                loaded = false;
                this.activity = activity;
                MaxAdView maxAdView = new MaxAdView(id, activity);
                adView = maxAdView;
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Height is 90 dp on tablets and 50 dp otherwise. At density 2.0, for example,
                // that becomes 180 or 100 px, while width is MATCH_PARENT.
                int height = AppLovinSdkUtils.dpToPx(activity, AppLovinSdkUtils.isTablet(activity) ? 90 : 50);
                maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                maxAdView.setListener(new MaxBannerListener(this));
                break;
            }
        }
    }

    @Override
    public void setRetryDelay(int delay) {
        switch (type) {
            case 0: {
                retryDelay = delay;
                break;
            }
            default: {
                retryDelay = delay;
                break;
            }
        }
    }

    @Override
    public void attachTo(ViewGroup container) {
        switch (type) {
            case 0: {
                if (isAdLoaded()) {
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                if (isAdLoaded()) {
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void setListener(AdChainCallback listener) {
        switch (type) {
            case 0: {
                this.listener = listener;
                break;
            }
            default: {
                this.listener = listener;
                break;
            }
        }
    }

    /**
     * Both load listeners call this so that a loaded or failed banner does not also receive the
     * timeout callback.
     */
    public void clearRetry() {
        switch (type) {
            case 0: {
                if (retryHandler != null) {
                    retryHandler.removeCallbacksAndMessages(null);
                }
                break;
            }
            default: {
                if (retryHandler != null) {
                    retryHandler.removeCallbacksAndMessages(null);
                }
                break;
            }
        }
    }

    @Override
    public boolean isAdLoaded() {
        switch (type) {
            case 0: {
                return loaded;
            }
            default: {
                return loaded;
            }
        }
    }

    @Override
    public void loadAd() {
        switch (type) {
            case 0: {
                ((AppLovinAdView) adView).loadNextAd();
                // A new handler replaces the old one on each load, so clearRetry reaches only the
                // timeout of the latest load.
                retryHandler = new Handler();
                retryHandler.postDelayed(new AdTimeoutRunnable(this, 7), retryDelay);
                break;
            }
            default: {
                ((MaxAdView) adView).loadAd();
                retryHandler = new Handler();
                // The MAX path passes a different code to AdTimeoutRunnable than the legacy path.
                retryHandler.postDelayed(new AdTimeoutRunnable(this, 8), retryDelay);
                break;
            }
        }
    }

}

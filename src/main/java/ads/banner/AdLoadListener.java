/*
 * Turns AppLovin SDK callbacks into state changes on the ad wrapper passed as target. A successful
 * load sets the wrapper's loaded flag and cancels its pending timeout callbacks. Banner and native
 * wrappers then call retry() on their chain listener; the rewarded wrapper calls onAdLoaded(). A
 * failed load clears the flag, cancels the timeout and reports failure through cancel(), stop(),
 * onAdFailed() or onFailed(). Display and hide events set and clear the static
 * MyApplication.adShowing flag, which interstitial and rewarded ads share.
 */
package ads.banner;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import ads.interstitial.AppLovinInterstitial;
import ads.nativead.AppLovinNativeAd;
import app.ads.reward.AppLovinRewardedAd;
import ph.talrolor.photoslideshowwithmusic.MyApplication;

/**
 * One AppLovin load listener for four ad kinds. type decides how target is cast, so a type that
 * does not match target's class throws ClassCastException on the first callback. It also hears
 * the display and playback events of the banner (0), interstitial (1) and rewarded (3) ads.
 */
public final class AdLoadListener implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdVideoPlaybackListener {

    /**
     * 0 means banner, 1 interstitial and 2 native. Every other value takes the default branches,
     * so 3 and 7 alike are cast to AppLovinRewardedAd.
     */
    public final int type;
    public final Object target;

    public AdLoadListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Each branch stops the wrapper's pending timeout so that the runnable posted when loading
     * began does not run after a successful load.
     */
    @Override
    public void adReceived(AppLovinAd ad) {
        switch (type) {
            case 0: {
                AppLovinBanner appLovinBanner = (AppLovinBanner) target;
                appLovinBanner.loaded = true;
                // clearRetry removes the timeout posted by AppLovinBanner.loadAd. Without it, that
                // runnable would still run after retryDelay even though the banner has loaded.
                appLovinBanner.clearRetry();
                if (appLovinBanner.listener != null) {
                    appLovinBanner.listener.retry();
                }
                break;
            }
            case 1: {
                AppLovinInterstitial appLovinInterstitial = (AppLovinInterstitial) target;
                // The received ad is stored on the interstitial before adLoaded is set to true.
                appLovinInterstitial.loadedAd = ad;
                Log.d("MyInterAds", " AppLovin onAdLoaded");
                appLovinInterstitial.adLoaded = true;
                if (appLovinInterstitial.handler != null) {
                    // Passing null removes every pending callback and message on this handler, not
                    // only the timeout.
                    appLovinInterstitial.handler.removeCallbacksAndMessages(null);
                }
                break;
            }
            case 2: {
                AppLovinNativeAd appLovinNativeAd = (AppLovinNativeAd) target;
                appLovinNativeAd.loaded = true;
                if (appLovinNativeAd.retryHandler != null) {
                    appLovinNativeAd.retryHandler.removeCallbacksAndMessages(null);
                }
                if (appLovinNativeAd.listener != null) {
                    appLovinNativeAd.listener.retry();
                }
                break;
            }
            default: {
                AppLovinRewardedAd appLovinRewardedAd = (AppLovinRewardedAd) target;
                if (appLovinRewardedAd.handler != null) {
                    appLovinRewardedAd.handler.removeCallbacksAndMessages(null);
                }
                if (appLovinRewardedAd.callback != null) {
                    appLovinRewardedAd.callback.onAdLoaded();
                }
                break;
            }
        }
    }

    /**
     * errorCode is never read, so every failure code follows the same branch for a given type.
     */
    @Override
    public void failedToReceiveAd(int errorCode) {
        switch (type) {
            case 0: {
                AppLovinBanner appLovinBanner = (AppLovinBanner) target;
                appLovinBanner.loaded = false;
                appLovinBanner.clearRetry();
                if (appLovinBanner.listener != null) {
                    appLovinBanner.listener.cancel();
                }
                break;
            }
            case 1: {
                AppLovinInterstitial appLovinInterstitial = (AppLovinInterstitial) target;
                Log.d("MyInterAds", " AppLovin onAdLoadFailed");
                appLovinInterstitial.adLoaded = false;
                if (appLovinInterstitial.handler != null) {
                    appLovinInterstitial.handler.removeCallbacksAndMessages(null);
                }
                // A failed interstitial load also clears the shared showing flag before onAdFailed
                // runs.
                MyApplication.adShowing = false;
                if (appLovinInterstitial.callback != null) {
                    appLovinInterstitial.callback.onAdFailed();
                }
                break;
            }
            case 2: {
                AppLovinNativeAd appLovinNativeAd = (AppLovinNativeAd) target;
                appLovinNativeAd.loaded = false;
                if (appLovinNativeAd.retryHandler != null) {
                    appLovinNativeAd.retryHandler.removeCallbacksAndMessages(null);
                }
                if (appLovinNativeAd.listener != null) {
                    // On failure a native ad calls stop() on its listener, whereas a banner calls
                    // cancel().
                    appLovinNativeAd.listener.stop();
                }
                break;
            }
            default: {
                AppLovinRewardedAd appLovinRewardedAd = (AppLovinRewardedAd) target;
                if (appLovinRewardedAd.handler != null) {
                    appLovinRewardedAd.handler.removeCallbacksAndMessages(null);
                }
                if (appLovinRewardedAd.callback != null) {
                    appLovinRewardedAd.callback.onFailed();
                }
                break;
            }
        }
    }

    /**
     * Display events: a banner (0) ignores them; an interstitial or rewarded ad marks an ad as
     * showing until it is hidden.
     */
    @Override
    public void adDisplayed(AppLovinAd ad) {
        // The test is type != 0, so types 1, 2, 3 and higher all set the flag.
        if (type != 0) {
            MyApplication.adShowing = true;
        }
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        switch (type) {
            // A banner being hidden changes nothing.
            case 0:
                break;
            case 1: {
                // The navigation behind the interstitial goes on once it is closed.
                MyApplication.adShowing = false;
                ((AppLovinInterstitial) target).loadListener.onAdDismissed();
                break;
            }
            // This branch covers every type other than 0 and 1, and it clears the shared flag
            // before calling onClosed().
            default: {
                MyApplication.adShowing = false;
                AppLovinRewardedAd appLovinRewardedAd = (AppLovinRewardedAd) target;
                if (appLovinRewardedAd.callback != null) {
                    appLovinRewardedAd.callback.onClosed();
                }
                break;
            }
        }
    }

    /**
     * Playback callbacks are empty bodies and exist only to satisfy
     * AppLovinAdVideoPlaybackListener.
     */
    @Override
    public void videoPlaybackBegan(AppLovinAd ad) { }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) { }

}

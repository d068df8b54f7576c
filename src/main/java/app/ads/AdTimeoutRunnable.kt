/*
 * Runs when the load timeout that an ad unit's loadAd posted expires, and gives up on that unit if
 * it still holds no ad. actionId picks both the class that target is cast to and the give-up call:
 * banners call cancel(), native units call stop(), interstitials and open ads call onAdFailed(),
 * and rewarded ads call onFailed(). For interstitials that did load, the branch clears the ad's
 * handler or cancels its timeout instead. An id paired with a target of another class throws
 * ClassCastException when run.
 */
package app.ads

import android.util.Log
import ads.banner.AdMobBanner
import ads.banner.AppLovinBanner
import ads.banner.FacebookBanner
import ads.banner.IronSourceBanner
import ads.banner.UnityBanner
import ads.interstitial.AdMobInterstitial
import ads.interstitial.AppLovinInterstitial
import ads.interstitial.FacebookInterstitial
import ads.interstitial.MaxIronSourceInterstitial
import ads.interstitial.UnityInterstitial
import ads.nativead.AdmobNativeAdLoader
import ads.nativead.AdmobNativeWrapper
import ads.nativead.AppLovinNativeAd
import ads.nativead.AppLovinNativeLoader
import ads.nativead.FacebookNativeWrapper
import appopen.AdmobOpenAd
import appopen.AppLovinOpenAd
import app.ads.reward.AdMobRewardedAd
import app.ads.reward.AppLovinRewardedAd
import app.ads.reward.FacebookRewardedAd
import app.ads.reward.MediationRewardedAd
import app.ads.reward.UnityRewardedAd

/**
 * Load timeouts of the ad adapters, posted by each loadAd after its delay. If the ad has not
 * loaded by the time this runs, its listener or callback is told to give up. target is cast to
 * the type the id expects.
 */
class AdTimeoutRunnable(
    private val target: Any,
    private val actionId: Int
) : Runnable {

    override fun run() {
        // Ids 18 to 22 are the ones the native units pass from loadAd: 18 for AdmobNativeWrapper,
        // 19 for AppLovinNativeAd, 20 for FacebookNativeWrapper, 21 for AdmobNativeAdLoader and 22
        // for AppLovinNativeLoader.
        when (actionId) {
            6 -> {
                // The listener is captured first but used only when the banner is still unloaded.
                val ad = target as AdMobBanner
                val listener = ad.listener
                // For AdMob banners a timeout is logged and cancelled only when a listener is
                // attached.
                if (!ad.loaded && listener != null) {
                    Log.d("MyBannerAds", "run: Admob TimeOut")
                    // For an AdChainCallback listener, cancel() calls
                    // NativeAdLoader.handleLoadFailed, so the chain tries its next unit or hides
                    // the slot.
                    listener.cancel()
                }
            }
            // Ids 7 and 8 are handled identically for AppLovinBanner.
            7, 8 -> {
                val ad = target as AppLovinBanner
                // AppLovinBanner is checked through isAdLoaded rather than a loaded field, and its
                // listener is read only after the check.
                if (!ad.isAdLoaded) {
                    val listener = ad.listener
                    listener?.cancel()
                }
            }
            9 -> {
                val ad = target as FacebookBanner
                // Branches 9 to 11 differ only in the class cast; each one tells the listener
                // nothing once loaded is true.
                if (!ad.loaded) {
                    val listener = ad.listener
                    listener?.cancel()
                }
            }
            10 -> {
                val ad = target as IronSourceBanner
                if (!ad.loaded) {
                    val listener = ad.listener
                    listener?.cancel()
                }
            }
            11 -> {
                val ad = target as UnityBanner
                if (!ad.loaded) {
                    val listener = ad.listener
                    listener?.cancel()
                }
            }
            12 -> {
                val ad = target as AdMobInterstitial
                if (!ad.adLoaded) {
                    val callback = ad.callback
                    // With an AdChainCallback of kind 1, onAdFailed moves InterstitialChain to its
                    // next loader and loads it, unless the current loader has its ad by then.
                    callback?.onAdFailed()
                } else {
                    // When the ad already loaded, every pending callback and message on the ad's
                    // handler is dropped, not just this one.
                    val handler = ad.handler
                    handler?.removeCallbacksAndMessages(null)
                }
            }
            13 -> {
                val ad = target as AppLovinInterstitial
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    // Unlike id 12, this branch logs, and a null callback means neither the log
                    // nor the call happens.
                    if (callback != null) {
                        Log.d("MyInterAds", "run: AppLovinInter TimeOut")
                        callback.onAdFailed()
                    }
                } else {
                    val handler = ad.handler
                    handler?.removeCallbacksAndMessages(null)
                }
            }
            // Ids 14 and 16 both target MaxIronSourceInterstitial. Only 14 logs, using the ad unit
            // id as tag.
            14 -> {
                val ad = target as MaxIronSourceInterstitial
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    // The log tag is the ad unit id itself, so the entries are grouped per unit.
                    if (callback != null) {
                        Log.d(ad.adUnitId, "run: AppLovin Max TimeOut")
                        callback.onAdFailed()
                    }
                } else {
                    // A loaded ad has its own timeout cancelled instead of a handler being
                    // cleared.
                    ad.cancelTimeout()
                }
            }
            15 -> {
                val ad = target as FacebookInterstitial
                // Ids 12, 13, 15 and 17 share this shape and differ only in the class, the loaded
                // accessor and whether a log line is written.
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onAdFailed()
                } else {
                    val handler = ad.handler
                    handler?.removeCallbacksAndMessages(null)
                }
            }
            16 -> {
                val ad = target as MaxIronSourceInterstitial
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onAdFailed()
                } else {
                    // Id 16 is id 14 without the log line.
                    ad.cancelTimeout()
                }
            }
            17 -> {
                val ad = target as UnityInterstitial
                if (!ad.adLoaded) {
                    val callback = ad.callback
                    if (callback != null) {
                        Log.d("MyInterAds", "run: Fb TimeOut")
                        callback.onAdFailed()
                    }
                } else {
                    val handler = ad.handler
                    handler?.removeCallbacksAndMessages(null)
                }
            }
            18 -> {
                val ad = target as AdmobNativeWrapper
                // Native ad timeouts call stop() on the listener, where banners call cancel().
                if (!ad.loaded) {
                    val listener = ad.listener
                    // For an AdChainCallback listener, stop() runs the same handleLoadFailed as
                    // cancel().
                    listener?.stop()
                }
            }
            19 -> {
                val ad = target as AppLovinNativeAd
                if (!ad.loaded) {
                    val listener = ad.listener
                    listener?.stop()
                }
            }
            20 -> {
                val ad = target as FacebookNativeWrapper
                if (!ad.loaded) {
                    val listener = ad.listener
                    listener?.stop()
                }
            }
            21 -> {
                // Only the small AdMob unit reaches this branch; the wrapper subclass shares these
                // fields but is routed through 18.
                val ad = target as AdmobNativeAdLoader
                if (!ad.loaded) {
                    val listener = ad.listener
                    listener?.stop()
                }
            }
            22 -> {
                val ad = target as AppLovinNativeLoader
                if (!ad.loaded) {
                    val listener = ad.listener
                    listener?.stop()
                }
            }
            23 -> {
                val ad = target as AdmobOpenAd
                val callback = ad.callback
                // An open ad counts as loaded when loadedAd is non-null. Failure is reported only
                // if a callback is set.
                if (ad.loadedAd == null && callback != null) {
                    Log.d("MyOpenAppAds", "run: Admob TimeOut")
                    callback.onAdFailed()
                }
            }
            24 -> {
                val ad = target as AppLovinOpenAd
                val callback = ad.callback
                // AppLovinOpenAd is judged by isAdLoaded, unlike the loadedAd check of id 23.
                if (!ad.isAdLoaded && callback != null) {
                    Log.d("MyOpenAppAds", "run: AppLovinOpen TimeOut")
                    callback.onAdFailed()
                }
            }
            25 -> {
                val ad = target as AdMobRewardedAd
                val callback = ad.callback
                if (!ad.loaded && callback != null) {
                    Log.d("MyRewordedAds", "run: Admob TimeOut")
                    // Rewarded branches from 25 on call onFailed(), the rewarded callback's
                    // failure report.
                    callback.onFailed()
                }
            }
            26 -> {
                val ad = target as MediationRewardedAd
                // Id 26 and the else branch run the same check against MediationRewardedAd.
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onFailed()
                }
            }
            27 -> {
                val ad = target as AppLovinRewardedAd
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onFailed()
                }
            }
            28 -> {
                val ad = target as FacebookRewardedAd
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onFailed()
                }
            }
            30 -> {
                val unity = target as UnityRewardedAd
                // Unity reads callback straight from the field for both the check and the call.
                if (!unity.loaded && unity.callback != null) {
                    unity.callback.onFailed()
                }
            }
            else -> {
                // Any id without its own branch, 29 included, lands here, so its target has to be
                // a MediationRewardedAd.
                val ad = target as MediationRewardedAd
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onFailed()
                }
            }
        }
    }
}

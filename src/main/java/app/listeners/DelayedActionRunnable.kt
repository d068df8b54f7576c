package app.listeners

import android.content.Intent
import android.util.Log
import android.view.ViewGroup
import app.ads.InterstitialChain
import app.ads.NativeAdLoader
import app.ads.RewardedChain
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
import app.ads.native.AdmobNativeAdLoader
import app.ads.native.AdmobNativeWrapper
import app.ads.native.AppLovinNativeAd
import app.ads.native.AppLovinNativeLoader
import app.ads.native.FacebookNativeWrapper
import app.ads.open.AdmobOpenAd
import app.ads.open.AppLovinOpenAd
import app.ads.reward.AdMobRewardedAd
import app.ads.reward.AppLovinRewardedAd
import app.ads.reward.FacebookRewardedAd
import app.ads.reward.MediationRewardedAd
import app.api.ApiClient
import app.api.ApiService
import app.reward.MultiCallback
import app.state.AppConfig
import app.util.AppUtils
import ph.talrolor.photoslideshowwithmusic.R
import ph.talrolor.photoslideshowwithmusic.act.SettingActivity
import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity
import ph.talrolor.photoslideshowwithmusic.act.ThemeImagePickerActivity
import ph.talrolor.photoslideshowwithmusic.act.ThemeStoryCreateActivity
import ph.talrolor.photoslideshowwithmusic.act.ThemeVideoPreviewActivity
import ph.talrolor.photoslideshowwithmusic.act.ThemesDisplayActivity
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem

/**
 * Runs one action chosen by actionId. target is cast to the type that id expects, so a mismatched
 * pair throws ClassCastException.
 */
class DelayedActionRunnable(
    private val target: Any,
    private val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            // Ad setup actions retry every second until ads are enabled and the check passes.
            0 -> {
                val activity = target as SettingActivity
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    // Pending copies of the retry runnable are removed before loading, so no
                    // queued retry starts a second load.
                    activity.handler.removeCallbacks(activity.showAdRunnable)
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                        NativeAdLoader(
                            activity,
                            activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys,
                            AppConfig.appConfigModel.adScreens.adScreens["setting_native"] as AdScreenItem?,
                            R.layout.admob_native_banner,
                            R.layout.fb_native_banner,
                            R.layout.applovin_native_banner,
                            false
                        ).load()
                    }
                } else {
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            1 -> {
                val activity = target as ThemeCreatingActivity
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    activity.mainHandler.removeCallbacks(activity.createTask)
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                        activity.rewardedChain = RewardedChain(
                            activity,
                            AppConfig.adKeys,
                            AppConfig.appConfigModel.adScreens.adScreens["themecreat_reword"] as AdScreenItem?
                        )
                        activity.rewardedChain.loadCurrent()
                        activity.rewardedChain.listener = MultiCallback(activity, 9)
                    }
                } else {
                    activity.mainHandler.postDelayed(activity.createTask, 1000L)
                }
            }
            2 -> {
                val activity = target as ThemeImagePickerActivity
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    activity.handler.removeCallbacks(activity.adRunnable)
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                        activity.adHelper = InterstitialChain(
                            activity,
                            AppConfig.adKeys,
                            AppConfig.appConfigModel.adScreens.adScreens["themeimgpic_inter"] as AdScreenItem?
                        )
                        activity.adHelper.loadCurrent()
                    }
                } else {
                    activity.handler.postDelayed(activity.adRunnable, 1000L)
                }
            }
            3 -> {
                // The holder exposes its activity. Dismissing the input and re-enabling the create
                // button here ends the wait started elsewhere.
                val outer = target as ThemePlayerHolder
                outer.activity.downloadDialog.dismiss()
                outer.activity.downloadButton.isEnabled = true
            }
            4 -> {
                val activity = target as ThemeStoryCreateActivity
                // Pending updates are stopped before leaving so none run against a finishing
                // activity.
                activity.handler.removeCallbacks(activity.updateTask)
                AppConfig.previewVideoPath = null
                // The video path is passed as a string under "vpath". tempVideo is cleared just
                // before.
                activity.startActivity(
                    Intent(activity, ThemeVideoPreviewActivity::class.java)
                        .putExtra("vpath", AppConfig.videoPath.toString())
                )
                // Finishing keeps Back from returning to the creation screen.
                activity.finish()
            }
            5 -> {
                val activity = target as ThemesDisplayActivity
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    activity.handler.removeCallbacks(activity.adRunnable)
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                        NativeAdLoader(
                            activity,
                            activity.findViewById<ViewGroup>(R.id.ad_container_banner),
                            AppConfig.adKeys,
                            AppConfig.appConfigModel.adScreens.adScreens["themedis_banner"] as AdScreenItem?
                        ).load()
                    }
                    // The service is built and themes are loaded only after the ads and
                    // connectivity check passes, so the theme list also waits on that retry loop.
                    activity.themeService = ApiClient.getClient()
                        .create(ApiService::class.java)
                    activity.loadThemes(activity.selectedIndex, activity.pageNumber, true)
                } else {
                    activity.handler.postDelayed(activity.adRunnable, 1000L)
                }
            }
            // Cases 6 to 28 are load timeouts. If the ad has not loaded by the time this runs, its
            // listener or callback is told to give up.
            6 -> {
                val ad = target as AdMobBanner
                val listener = ad.listener
                // For AdMob banners a timeout is logged and cancelled only when a listener is
                // attached.
                if (!ad.loaded && listener != null) {
                    Log.d("MyBannerAds", "run: Admob TimeOut")
                    listener.cancel()
                }
            }
            // Ids 7 and 8 are handled identically for AppLovinBanner.
            7, 8 -> {
                val ad = target as AppLovinBanner
                if (!ad.isAdLoaded) {
                    val listener = ad.listener
                    listener?.cancel()
                }
            }
            9 -> {
                val ad = target as FacebookBanner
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
                if (!ad.isLoaded && callback != null) {
                    Log.d("MyOpenAppAds", "run: AppLovinOpen TimeOut")
                    callback.onAdFailed()
                }
            }
            25 -> {
                val ad = target as AdMobRewardedAd
                val callback = ad.callback
                if (!ad.loaded && callback != null) {
                    Log.d("MyRewordedAds", "run: Admob TimeOut")
                    callback.onAdFailed()
                }
            }
            26 -> {
                val ad = target as MediationRewardedAd
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onAdFailed()
                }
            }
            27 -> {
                val ad = target as AppLovinRewardedAd
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onAdFailed()
                }
            }
            28 -> {
                val ad = target as FacebookRewardedAd
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onAdFailed()
                }
            }
            else -> {
                val ad = target as MediationRewardedAd
                if (!ad.isAdLoaded) {
                    val callback = ad.callback
                    callback?.onAdFailed()
                }
            }
        }
    }
}

/*
 * A single Runnable dispatches on an integer action id to work that belongs to one of several
 * screens, casting the stored target to the type that id expects. Ids 0, 1, 2 and 5 act as polls:
 * each run either cancels the screen's pending ad runnable and builds that screen's ad loader, or
 * reposts that runnable on the screen's handler one second later. Id 3 ends a download wait
 * through a listener's activity, and id 4 moves from the story screen to the video preview screen.
 * Target and id must be passed as a matching pair, since a mismatch throws ClassCastException at
 * the cast.
 */
package app.listeners

import android.content.Intent
import android.view.ViewGroup
import app.ads.InterstitialChain
import app.ads.NativeAdLoader
import app.ads.RewardedChain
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
 * The id chooses both the branch and the required type of target; an id outside 0 to 5 matches no
 * branch, so the run does nothing.
 */
class DelayedActionRunnable(
    private val target: Any,
    private val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            // Ad setup actions retry every second until ads are enabled and the check passes
            // (the themes screen's, 5, until the device is online).
            0 -> {
                val activity = target as SettingActivity
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    // Cancelling the pending post first stops the once-a-second loop as soon as
                    // loading begins.
                    activity.handler.removeCallbacks(activity.showAdRunnable)
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        // The "setting_native" key selects this screen's placement from adScreens;
                        // the nullable cast lets a missing key pass null into the loader instead
                        // of throwing.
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
                    // Offline or with ads disabled, the same runnable is reposted for 1000 ms
                    // later, so the check repeats once a second.
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            1 -> {
                val activity = target as ThemeCreatingActivity
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    activity.mainHandler.removeCallbacks(activity.adRunnable)
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        // The chain is stored on the activity, which keeps the reference after
                        // this run returns; MultiCallback with id 9 is attached as its listener.
                        activity.rewardedChain = RewardedChain(
                            activity,
                            AppConfig.adKeys,
                            AppConfig.appConfigModel.adScreens.adScreens["themecreat_reword"] as AdScreenItem?
                        )
                        activity.rewardedChain.loadCurrent()
                        activity.rewardedChain.listener = MultiCallback(activity, 9)
                    }
                } else {
                    activity.mainHandler.postDelayed(activity.adRunnable, 1000L)
                }
            }
            2 -> {
                val activity = target as ThemeImagePickerActivity
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    activity.handler.removeCallbacks(activity.adRunnable)
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        // The interstitial chain is kept on the activity as adHelper, built from
                        // the "themeimgpic_inter" placement.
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
                // The download listener exposes its activity. Dismissing the input and re-enabling the create
                // button here ends the wait started elsewhere.
                val listener = target as ThemeDownloadListener
                listener.activity.downloadDialog.dismiss()
                listener.activity.downloadButton.isEnabled = true
            }
            4 -> {
                val activity = target as ThemeStoryCreateActivity
                // Removing updateTask keeps it from firing again once this screen has finished.
                activity.handler.removeCallbacks(activity.updateTask)
                // The preview path is cleared before the preview opens, and the new screen
                // receives the string form of videoPath under the "vpath" extra.
                AppConfig.previewVideoPath = null
                activity.startActivity(
                    Intent(activity, ThemeVideoPreviewActivity::class.java)
                        .putExtra("vpath", AppConfig.videoPath.toString())
                )
                // Finishing removes the story screen from the back stack after the preview has
                // been started.
                activity.finish()
            }
            5 -> {
                val activity = target as ThemesDisplayActivity
                // Unlike ids 0 to 2, only connectivity gates this branch; with ads disabled, just
                // the banner is skipped.
                if (AppUtils.isOnline()) {
                    activity.handler.removeCallbacks(activity.adRunnable)
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        NativeAdLoader(
                            activity,
                            activity.findViewById<ViewGroup>(R.id.ad_container_banner),
                            AppConfig.adKeys,
                            AppConfig.appConfigModel.adScreens.adScreens["themedis_banner"] as AdScreenItem?
                        ).load()
                    }
                    // The service is built and themes are loaded once the connectivity check
                    // passes, ads or not, so the theme list waits on that retry loop only offline.
                    activity.themeService = ApiClient.getClient()
                        .create(ApiService::class.java)
                    // Paging restarts at 1 each time the check passes, so loadThemes fetches the
                    // first page for activity.selectedIndex.
                    activity.pageNumber = 1
                    activity.loadThemes(activity.selectedIndex, activity.pageNumber, true)
                } else {
                    activity.handler.postDelayed(activity.adRunnable, 1000L)
                }
            }
        }
    }
}

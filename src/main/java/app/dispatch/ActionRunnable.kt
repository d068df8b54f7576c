/*
 * Runs one of many deferred jobs, chosen by action. The ad actions (22 to 25, 27, 28 and any
 * unlisted value) share one pattern: when ads are enabled and the device is online, the screen's
 * queued ad runnable is removed and ads are built from that screen's entries in the ad-screen map;
 * otherwise the same runnable is reposted after 1000 ms, so the check repeats about once a second.
 * The remaining actions run a wrapped runnable, go back, open an overflow menu, add an editor
 * sticker, rebuild an ad media view, tear down a filter or set flags on library objects.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.appcompat.graphics.drawable.DrawableContainerCompat
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import androidx.work.Logger
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker
import com.google.firebase.installations.FirebaseInstallationsApi
import jp.co.cyberagent.android.gpuimage.GPUImageView
import logging.Logs
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import app.ads.InterstitialChain
import app.ads.NativeAdLoader
import app.api.ApiClient
import app.api.ApiService
import app.state.AppConfig
import app.util.AppUtils
import callbacks.ApiCallback
import ph.talrolor.photoslideshowwithmusic.MyApplication
import ph.talrolor.photoslideshowwithmusic.R
import ph.talrolor.photoslideshowwithmusic.act.AppIntroActivity
import ph.talrolor.photoslideshowwithmusic.act.CreatedActivity
import ph.talrolor.photoslideshowwithmusic.act.DragActivity
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity
import ph.talrolor.photoslideshowwithmusic.act.LanguageActivity
import ph.talrolor.photoslideshowwithmusic.act.MusicActivity
import ph.talrolor.photoslideshowwithmusic.act.PermissionActivity
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem
import ph.talrolor.photoslideshowwithmusic.model.AdScreens
import editorsticker.ImageSticker
import model.StickerModel
import ph.talrolor.photoslideshowwithmusic.model.FirebaseModel
import retrofit2.Callback
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.ScheduledExecutorService

/**
 * One Runnable type serving many targets. action selects the action and target is the object it acts on,
 * cast to the type that action expects. A target of the wrong type for its action fails with
 * ClassCastException.
 */
class ActionRunnable(@JvmField val target: Any, @JvmField val action: Int) : Runnable {

    /**
     * Handles action 20. The target must be a GPUImageView, and the filter it returns serves as
     * the lock and as the object that is destroyed and notified.
     */
    private fun destroyFilter() {
        // The filter's own monitor is held for the whole teardown. notify() must be called while
        // holding it, and it wakes one thread waiting on the same filter.
        synchronized((target as GPUImageView).filter) {
            val filter = target.filter
            // Marked uninitialized before the program is deleted and the filter released.
            filter.destroy()
            (target.filter as java.lang.Object).notify()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts target on its own, so a target of the wrong type fails only when its
        // branch runs.
        when (action) {
            // Action 25, home screen: a big native ad from the home_native entry goes into
            // layoutAdNative, an interstitial chain is built from home_inter, and then the API
            // services and the device report are set up.
            25 -> {
                // Until ads are allowed, this runnable is reposted every 1000 ms from the else
                // branch. removeCallbacks drops any retry still queued, so ads load only once per
                // successful check.
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    val activity = target as HomeActivity
                    activity.handler.removeCallbacks(activity.showAdRunnable)
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        // The ad-screen map comes from the app config model. Each screen's native
                        // and interstitial entries are looked up by key in this one map.
                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()
                        // A key missing from the ad-screen map yields a null AdScreenItem, which
                        // is passed on as is.
                        val homeBanner = adScreens.getAdScreens()["home_native"] as AdScreenItem?
                        NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys,
                            homeBanner,
                            R.layout.admob_native_big,
                            R.layout.fb_native_big, R.layout.applovin_native_big, true
                        ).load()

                        val adScreenItem = adScreens.getAdScreens()["home_inter"] as AdScreenItem?
                        activity.adHelper = InterstitialChain(activity, AppConfig.adKeys, adScreenItem)
                        // The chain is stored on the activity as adHelper before its first load
                        // starts.
                        activity.adHelper.loadCurrent()
                    } else Log.d("initAds", "is Init Fail")

                    // feedbackApi is rebuilt on each successful pass. ApiClient.getClient reuses
                    // its Retrofit instance unless AppConfig.baseUrl has changed since the
                    // instance was built.
                    HomeActivity.feedbackApi =
                        ApiClient.getClient().create(ApiService::class.java)
                    // The shared API service is created and app info fetched only while
                    // MyApplication is not yet initialized, and the fetch only runs when ads are
                    // enabled.
                    if (!MyApplication.initialized) {
                        MyApplication.apiService =
                            ApiClient.getClient().create(ApiService::class.java)
                        if (AppConfig.adsEnabled) {
                            val api = MyApplication.apiService
                            if (api != null) {
                                // fetchAppInfo sends this app's package name, and the reply goes
                                // to an ApiCallback built with the activity and 0. The cast checks
                                // only the raw Callback type; the generic argument is not checked
                                // at run time.
                                api.fetchAppInfo(activity.getPackageName()).enqueue(ApiCallback(activity, 0) as Callback<FirebaseModel>)
                            }
                        }
                    }

                    // The device is reported only when a stored token is non-empty and isUpdateKey
                    // is true. A RuntimeException during the report is ignored.
                    if (!activity.prefs.getString("token_id", "")!!.equals("", ignoreCase = true) &&
                        activity.prefs.getBoolean("isUpdateKey", false)
                    ) {
                        try {
                            HomeActivity.feedbackApi =
                                ApiClient.getClient().create(ApiService::class.java)
                            // A missing token_id reads as the empty default, which fails the check
                            // above, so reportDevice only ever receives a non-empty token here.
                            activity.reportDevice(activity, activity.prefs.getString("token_id", ""))
                        } catch (ex: RuntimeException) {
                        }
                    }
                } else {
                    val activity = target as HomeActivity
                    // Retry path: the same runnable is reposted on the activity's handler, so this
                    // branch runs again after 1000 ms until ads are enabled and the device is
                    // online.
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            // Action 23, created-items screen: banner-style native layouts come from
            // created_native, with false as the last argument where the big layouts pass true, and
            // an interstitial chain is built from created_inter.
            23 -> {
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    val activity = target as CreatedActivity
                    activity.handler.removeCallbacks(activity.adRunnable)
                    // Made visible before the ad check. The item check below may hide it again.
                    activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()

                        val createdBanner = adScreens.getAdScreens()["created_native"] as AdScreenItem?
                        val nativeAdLoader = NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys, createdBanner,
                            R.layout.admob_native_banner, R.layout.fb_native_banner,
                            R.layout.applovin_native_banner, false
                        )
                        // When both the status and video lists are empty, the native ad container
                        // is hidden and no native ad is loaded.
                        if (activity.statusItems.size < 1 && activity.videoItems.size < 1) {
                            // Hiding the container here overrides the VISIBLE set above, so a
                            // screen with no items shows no ad space. The interstitial chain below
                            // is still built.
                            activity.findViewById<View>(R.id.layoutAdNative).visibility = View.GONE
                        } else {
                            activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                            nativeAdLoader.load()
                        }

                        val adScreenItem = adScreens.getAdScreens()["created_inter"] as AdScreenItem?
                        activity.adHelper = InterstitialChain(activity, AppConfig.adKeys, adScreenItem)
                        // Both list adapters get the same chain as their listener before
                        // loadCurrent starts its first load.
                        activity.adapter.listener = activity.adHelper
                        activity.statusmakerAdapter.listener = activity.adHelper
                        activity.adHelper.loadCurrent()
                    }
                } else {
                    val activity = target as CreatedActivity
                    activity.handler.postDelayed(activity.adRunnable, 1000L)
                }
            }
            // Action 14: target is another Runnable, run in place on the current thread, and its
            // exceptions are logged under the Executor tag.
            14 -> {
                try {
                    (target as Runnable).run()
                } catch (e: Exception) {
                    // Exceptions from the wrapped runnable are logged and not rethrown. Errors are
                    // not caught.
                    Logs.error("Executor", "Background execution failure.", e)
                }
            }
            // Action 27, language screen: the same steps as the home screen, using lang_native and
            // lang_inter. The chain is stored in interstitialAd, and no API or device work
            // follows.
            27 -> {
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    val activity = target as LanguageActivity
                    activity.handler.removeCallbacks(activity.showAdRunnable)
                    activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {

                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()
                        // A missing lang_native key gives a null item, which goes to
                        // NativeAdLoader unchanged, as on the other screens.
                        val homeBanner = adScreens.getAdScreens()["lang_native"] as AdScreenItem?
                        NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys, homeBanner,
                            R.layout.admob_native_big,
                            R.layout.fb_native_big,
                            R.layout.applovin_native_big,
                            true
                        ).load()

                        val adScreenItem = adScreens.getAdScreens()["lang_inter"] as AdScreenItem?
                        activity.interstitialAd = InterstitialChain(activity, AppConfig.adKeys, adScreenItem)
                        activity.interstitialAd.loadCurrent()
                    }
                } else {
                    val activity = target as LanguageActivity
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            // Action 22, app intro: the container is shown and the queued retry removed, then
            // appintro_native and appintro_inter load the same way as on the language screen.
            22 -> {
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    val activity = target as AppIntroActivity
                    activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                    activity.handler.removeCallbacks(activity.showAdRunnable)

                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()
                        val nativeAdItem = adScreens.getAdScreens()["appintro_native"] as AdScreenItem?
                        NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys, nativeAdItem,
                            R.layout.admob_native_big,
                            R.layout.fb_native_big,
                            R.layout.applovin_native_big, true
                        ).load()

                        // The chain replaces any earlier interstitialAd on the activity and starts
                        // loading at once.
                        val adScreenItem = adScreens.getAdScreens()["appintro_inter"] as AdScreenItem?
                        activity.interstitialAd =
                            InterstitialChain(activity, AppConfig.adKeys, adScreenItem)
                        activity.interstitialAd.loadCurrent()
                    }
                } else {
                    val activity = target as AppIntroActivity
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            // Action 24, drag screen: a banner-style native ad from drag_native loads without the
            // item-count check made on the created screen, and an interstitial chain comes from
            // drag_inter.
            24 -> {
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    val activity = target as DragActivity
                    activity.handler.removeCallbacks(activity.adRunnable)
                    activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()
                        val createdBanner = adScreens.getAdScreens()["drag_native"] as AdScreenItem?
                        val nativeAdLoader = NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys, createdBanner,
                            R.layout.admob_native_banner, R.layout.fb_native_banner,
                            R.layout.applovin_native_banner, false
                        )
                        nativeAdLoader.load()

                        val adScreenItem = adScreens.getAdScreens()["drag_inter"] as AdScreenItem?
                        activity.interstitialAd =
                            InterstitialChain(activity, AppConfig.adKeys, adScreenItem)
                        activity.interstitialAd.loadCurrent()
                    }
                } else {
                    val activity = target as DragActivity
                    activity.handler.postDelayed(activity.adRunnable, 1000L)
                }
            }
            // Action 26: target holds the encoded image bytes of a sticker, posted onto
            // motionView's queue by ClickActionListener kind 5.
            26 -> {
                // A fresh default StickerModel is made for each sticker, so added stickers never
                // share one model.
                val stickerModel = StickerModel()
                (target as ByteArray).also {
                    // The bitmap is wrapped in a sticker sized to motionView's width and height at
                    // this moment, then added and redrawn.
                    val bitmap: Bitmap = BitmapFactory.decodeByteArray(it, 0, it.size)
                    // Each of the four motionView!! reads throws NullPointerException if
                    // ImageEditActivity.motionView is null when this runs.
                    val sticker = ImageSticker(
                        stickerModel, bitmap,
                        ImageEditActivity.motionView!!.width, ImageEditActivity.motionView!!.height
                    )
                    ImageEditActivity.motionView!!.addEntity(sticker)
                    ImageEditActivity.motionView!!.invalidate()
                }
            }
            // Action 28, music screen: only a banner from music_banner is loaded, through the
            // four-argument NativeAdLoader, and no interstitial chain is made.
            28 -> {
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    val activity = target as MusicActivity
                    activity.handler.removeCallbacks(activity.showAdRunnable)
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        // The banner uses nativeId2 and loads into ad_container_banner rather than
                        // layoutAdNative.
                        val adScreenItem = AppConfig.appConfigModel.getAdScreens().getAdScreens()["music_banner"] as AdScreenItem?
                        NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.ad_container_banner),
                            AppConfig.adKeys, adScreenItem
                        ).load()
                    }
                } else {
                    // The retry here uses showAdRunnable, as on the home, language and intro
                    // screens.
                    val activity = target as MusicActivity
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            // Action 0: calls onBackPressed on the target activity. TextUtils.equals treats a null
            // message as unequal to the text, so an exception that has no message is rethrown.
            0 -> {
                try {
                    (target as ComponentActivity).onBackPressed()
                } catch (e: IllegalStateException) {
                    // Only these two exact messages are swallowed. Any other IllegalStateException
                    // or NullPointerException is rethrown.
                    if (!TextUtils.equals(e.message, "Can not perform this action after onSaveInstanceState")) {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (!TextUtils.equals(e.message, "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e
                    }
                }
            }
            // Action 4: target is a Toolbar whose overflow menu is opened. The Boolean result of
            // showOverflowMenu is ignored.
            4 -> {
                val toolbar: Toolbar = target as Toolbar
                // Does nothing when the toolbar has no menu view or the menu view's presenter is null.
                toolbar.showOverflowMenu()
            }
            // Action 19: target is a remote-config realtime client. When canConnect returns false,
            // nothing happens.
            19 -> {
                val client = target as ConfigRealtimeHttpClient
                if (client.canConnect()) {
                    // The backoff end time is compared with the client's own clock object, not
                    // read straight from the system clock.
                    val backoff = client.metadataClient.getBackoffMetadata()
                    // Before the backoff end time, connecting is deferred to retryWhenBackoffEnds.
                    if (Date(client.clock.currentTimeMillis()).before(backoff.backoffEndTime)) {
                        client.retryWhenBackoffEnds()
                    } else {
                        // The token and the id are requested together. getToken(false) asks for
                        // the current token without forcing a refresh.
                        val installations = client.installations as FirebaseInstallationsApi
                        val tokenTask: Task<*> = installations.getToken(false)
                        val idTask: Task<*> = installations.getId()
                        // whenAllComplete finishes when both the token and id tasks have
                        // completed, whether or not either one failed. The continuation then sees
                        // both results.
                        val bothDone = Tasks.whenAllComplete(tokenTask, idTask)
                        val continuation = com.applovin.exoplayer2.a.v_2(client, tokenTask, idTask, 9)
                        val executor: ScheduledExecutorService = client.executor
                        // continueWithTask runs the continuation on the client's executor once
                        // both tasks have finished. The task it returns is then awaited by a
                        // second whenAllComplete, whose continuation also runs on that executor
                        // and receives the client and that task.
                        val continueWithTask = bothDone.continueWithTask(executor, continuation)
                        Tasks.whenAllComplete(continueWithTask)
                            .continueWith(executor, androidx.fragment.app.d_2(6, client, continueWithTask))
                    }
                }
            }
            // Action 13: target is an ad MediaView rebuilt in place. Its child views are dropped
            // and the old component API is cleared before a new media view API is made from the
            // context in its constructor params.
            13 -> {
                (target as MediaView).removeAllViews()
                target.mAdComponentViewApi = null
                target.mMediaViewApi =
                    DynamicLoaderFactory.makeLoader(target.mConstructorParams.getContext())
                        .createMediaViewApi()
                // The new API is attached before initialize, so it is already on the view when it
                // initializes with the same params and the view itself.
                target.attachAdComponentViewApi(target.mMediaViewApi)
                target.mMediaViewApi.initialize(
                    target.mConstructorParams,
                    target
                )
            }

            20 -> destroyFilter()

            // Action 2: target is a drawable container, and invalidateSelf asks its callback to
            // redraw it.
            2 -> {
                val animatedDrawable = target as DrawableContainerCompat
                // The drawable is refreshed first, then invalidated so the refreshed state is
                // redrawn.
                animatedDrawable.invalidateSelf()
            }

            // Action 17: sets the isWorkerThread flag of a Crashlytics background worker to true
            // and changes nothing else.
            17 -> {
                (target as CrashlyticsBackgroundWorker).isWorkerThread.set(true)
            }
            // Action 18: target is the app-start trace. Once onCreateTime has been set, this
            // action changes nothing.
            18 -> {
                val trace = target as AppStartTrace
                // isTooLateToInitUI is set only while onCreateTime is still null.
                if (trace.onCreateTime == null) {
                    trace.isTooLateToInitUI = true
                }
            }
            else -> {
                // Every action value not listed above lands here, so the target must be a
                // PermissionActivity. It loads permission_native and permission_inter the same way
                // as the app-intro screen.
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    val activity = target as PermissionActivity
                    activity.handler.removeCallbacks(activity.adRunnable)
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()
                        val nativeAd = adScreens.getAdScreens()["permission_native"] as AdScreenItem?
                        val nativeAdLoader = NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys, nativeAd,
                            R.layout.admob_native_big, R.layout.fb_native_big,
                            R.layout.applovin_native_big, true
                        )
                        nativeAdLoader.load()

                        val adScreenItem = adScreens.getAdScreens()["permission_inter"] as AdScreenItem?
                        activity.interstitialAd =
                            InterstitialChain(
                                activity, AppConfig.adKeys, adScreenItem)
                        activity.interstitialAd.loadCurrent()
                    }
                } else {
                    // The permission screen's retry posts adRunnable, as the created and drag
                    // screens do, rather than showAdRunnable.
                    val activity = target as PermissionActivity
                    activity.handler.postDelayed(activity.adRunnable, 1000L)
                }
            }
        }
    }
}

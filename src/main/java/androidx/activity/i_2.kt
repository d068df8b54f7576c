package androidx.activity

import actionbar.ToolbarActionBarHost
import app.ads.InterstitialChain
import app.ads.NativeAdLoader
import android.database.Cursor
import android.database.sqlite.SQLiteException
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
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.z1_2
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import androidx.work.Logger
import androidx.work.impl.workers.ConstraintTrackingWorker
import api.ApiService
import autoscroll.AutoScroller
import autoscroll.ListScrollCompat
import cache.ActiveResourceCache
import cache.ResourceReference
import callbacks.ApiCallback
import collection.MapIterator
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import app.state.AppConfig
import constraints.ConstraintsTracker
import dragging.DragHelper
import drawable.AnimatedDrawable
import sticker2.ImageSticker
import executors.WorkerFlagHolder
import extractor.ContainerExtractor
import filter.GlFilter
import filter.GlTexture
import gl.GlRenderThread
import installations.InstallationsClient
import logging.Logs
import media.ProgressivePeriod
import menu.ItemMenu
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
import query.SimpleQuery
import realtime.RealtimeStreamClient
import room.ChangeTracker
import room.ObserverWrapper
import sheet.SettleTracker
import sqlite.SqliteDatabaseWrapper
import stickers.StickerModel
import app.util.AppUtils
import viewcompat.ViewCompatApi
import viewcompat.ViewCompatStore
import workimpl.WorkManagerInstance
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.ScheduledExecutorService

/**
 * One Runnable type serving many targets. a selects the action and b is the object it acts on,
 * cast to the type that action expects. A b of the wrong type for its a fails with
 * ClassCastException.
 */
class i_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    private fun b() {
        val tracker = b as ChangeTracker
        val lock = tracker.database.closeLock.readLock()
        var set: Set<Int>? = null
        try {
            lock.lock()
            if (!tracker.ensureInitialized()) {
                return
            }
            // Only the caller that flips pendingRefresh from true to false goes on, so several
            // refresh requests posted close together collapse into one pass. A request that finds
            // it already false returns at once.
            if (!tracker.pendingRefresh.compareAndSet(true, false)) {
                return
            }
            // Returns without reading the modification log while a transaction is already open on
            // the writable database.
            if ((tracker.database.openHelper.getWritableDatabase() as SqliteDatabaseWrapper).delegate.inTransaction()) {
                return
            }
            // With write-ahead logging on, the log query and its cleanup update in a() run in one
            // transaction and commit together. Without it, a() runs with no surrounding
            // transaction.
            if (tracker.database.writeAheadLoggingEnabled) {
                val db = tracker.database.openHelper.getWritableDatabase() as SqliteDatabaseWrapper
                db.beginTransaction()
                try {
                    set = a()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } else {
                set = a()
            }
        } catch (e: IllegalStateException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
        } catch (e: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
        } finally {
            // The read lock is taken before the try and released here on every path, including the
            // three early returns and both caught exceptions.
            lock.unlock()
        }
        // Observers are only looked at when the log returned at least one table id. Null, from an
        // early return or an error, and an empty set both skip this block.
        if (set != null && !set.isEmpty()) {
            synchronized(tracker.observerMap) {
                val iterator = tracker.observerMap.iterator() as MapIterator
                if (iterator.hasNext()) {
                    (iterator.next() as Map.Entry<*, *>).value as ObserverWrapper
                    // throws as soon as any observer is registered
                    throw NullPointerException()
                }
            }
        }
    }

    private fun c() {
        val worker = b as ConstraintTrackingWorker
        val className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        if (TextUtils.isEmpty(className)) {
            Logger.c().b(ConstraintTrackingWorker.f, "No worker to delegate to.")
            worker.d.h(androidx.work.p_2())
            return
        }
        // The delegate worker is created by class name through the worker factory. If the factory
        // returns null, the worker completes with p_2 instead of starting anything.
        worker.e = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.a)
        if (worker.e == null) {
            Logger.c().a(ConstraintTrackingWorker.f, "No worker to delegate to.")
            worker.d.h(androidx.work.p_2())
            return
        }
        val spec = WorkManagerInstance.getInstance(worker.getApplicationContext()).workDatabase.workSpecDao()
            .getWorkSpec(worker.getId().toString())
        if (spec == null) {
            worker.d.h(androidx.work.p_2())
            return
        }
        val constraintsTracker = ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker)
        // The tracker is given only this worker's own spec, so the check below looks at this id
        // alone.
        constraintsTracker.replace(Collections.singletonList(spec))
        if (constraintsTracker.areAllConstraintsMet(worker.getId().toString())) {
            Logger.c().a(ConstraintTrackingWorker.f, String.format("Constraints met for delegate %s", className))
            try {
                val future = worker.e.startWork()
                // The delegate's result is handled by a listener that runs on the background
                // executor, not on this thread.
                future.addListener(androidx.appcompat.widget.j_2(11, worker, future), worker.getBackgroundExecutor())
            } catch (e: Throwable) {
                val logger = Logger.c()
                val tag = ConstraintTrackingWorker.f
                logger.a(tag, String.format("Delegated worker %s threw exception in startWork.", className), e)
                // If startWork throws, the outcome depends on worker.c, read under worker.b's
                // lock: q_2, logged as a retry, when it is set, otherwise p_2.
                synchronized(worker.b) {
                    if (worker.c) {
                        Logger.c().a(tag, "Constraints were unmet, Retrying.")
                        worker.d.h(androidx.work.q_2())
                    } else {
                        worker.d.h(androidx.work.p_2())
                    }
                }
            }
        } else {
            Logger.c().a(
                ConstraintTrackingWorker.f,
                String.format("Constraints not met for delegate %s. Requesting retry.", className)
            )
            // When constraints are unmet, the delegate is never started and the logged outcome is
            // a retry.
            worker.d.h(androidx.work.q_2())
        }
    }

    private fun d() {
        // The filter's own monitor is held for the whole teardown. notify() must be called while
        // holding it, and it wakes one thread waiting on the same filter.
        synchronized((b as GlRenderThread).renderer as GlFilter) {
            val filter = (b as GlRenderThread).renderer as GlFilter
            // Marked uninitialized before the program is deleted and the filter released.
            filter.initialized = false
            GLES20.glDeleteProgram(filter.programId)
            filter.release()
            ((b as GlRenderThread).renderer as GlFilter as java.lang.Object).notify()
        }
    }

    /**
     * Collects column 0 of every row flagged invalidated = 1. The cursor is closed in finally even
     * if a read throws. The cleanup statement runs only when at least one id was found, so a pass
     * with no changes issues no write.
     */
    fun a(): HashSet<Int> {
        val set = HashSet<Int>()
        val cursor: Cursor = (b as ChangeTracker).database.query(
            SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
        )
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0))
            }
        } finally {
            cursor.close()
        }
        if (!set.isEmpty()) {
            (b as ChangeTracker).cleanupStatement.executeUpdateDelete()
        }
        return set
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (a) {
            5 -> {
                val helper = b as AutoScroller
                if (helper.animating) {
                    // A reset restarts the ramp. startTime and deltaTime both become now, and
                    // stopTime = -1 means no stop has been requested yet.
                    if (helper.needsReset) {
                        helper.needsReset = false
                        val scroller = helper.scroller
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = startTime
                        scroller.stopTime = -1L
                        scroller.deltaTime = startTime
                        scroller.stopValue = 0.5f
                    }
                    val aVar = helper.scroller
                    // Finished only once a stop time has been set, since stopTime stays -1 until
                    // then, and the ramp-down period after it has fully elapsed.
                    val finished = aVar.stopTime > 0L &&
                        AnimationUtils.currentAnimationTimeMillis() > aVar.stopTime + aVar.effectiveRampDown
                    if (!finished && helper.shouldAnimate()) {
                        // The cancel event is sent at most once per needsCancel request. The flag
                        // is cleared before dispatch, and the obtained event is recycled after
                        // use.
                        if (helper.needsCancel) {
                            helper.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(
                                uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0
                            )
                            helper.target.onTouchEvent(event)
                            event.recycle()
                        }
                        // A deltaTime of 0 means the reset above never ran for this scroller.
                        if (aVar.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val x = AnimationUtils.currentAnimationTimeMillis()
                        val f = aVar.getValueAt(x)
                        val j3 = x - aVar.deltaTime
                        aVar.deltaTime = x
                        // 4f(1 - f) is 0 at f = 0 and f = 1 and peaks at 1 when f = 0.5. For
                        // example, f = 0.5 with 16 ms since the last frame and targetVelocityY = 2
                        // gives 16 * 1 * 2 = 32. toInt() truncates toward zero, so a short frame
                        // at low speed can scroll 0.
                        val max = (j3 * (f * 4.0f + -4.0f * f * f) * aVar.targetVelocityY).toInt()
                        ListScrollCompat.scrollListBy(helper.listView, max)
                        val target: View = helper.target
                        val animators: WeakHashMap<*, *> = ViewCompatStore.viewPropertyAnimators
                        // Reposts this same runnable for the next animation frame. The loop ends
                        // only through the else branch, which clears animating.
                        ViewCompatApi.postOnAnimation(target, this)
                    } else {
                        helper.animating = false
                    }
                }
            }
            25 -> {
                // Until ads are allowed, this runnable is reposted every 1000 ms from the else
                // branch. removeCallbacks drops any retry still queued, so ads load only once per
                // successful check.
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    val activity = b as HomeActivity
                    activity.handler.removeCallbacks(activity.showAdRunnable)
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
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
                        activity.adHelper.load()
                    } else Log.d("initAds", "is Init Fail")

                    HomeActivity.feedbackApi =
                        kotlin.jvm.internal.j_2.x().create(ApiService::class.java) as ApiService
                    // The shared API service is created and app info fetched only while
                    // MyApplication is not yet initialized, and the fetch only runs when ads are
                    // enabled.
                    if (!MyApplication.initialized) {
                        MyApplication.apiService =
                            kotlin.jvm.internal.j_2.x().create(ApiService::class.java) as ApiService
                        if (AppConfig.adsEnabled) {
                            val api = MyApplication.apiService
                            if (api != null) {
                                api.fetchAppInfo(activity.getPackageName()).enqueue(ApiCallback(activity, 0))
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
                                kotlin.jvm.internal.j_2.x().create(ApiService::class.java) as ApiService
                            activity.reportDevice(activity, activity.prefs.getString("token_id", ""))
                        } catch (ex: RuntimeException) {
                        }
                    }
                } else {
                    val activity = b as HomeActivity
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            23 -> {
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    val activity = b as CreatedActivity
                    activity.handler.removeCallbacks(activity.adRunnable)
                    // Made visible before the ad check. The item check below may hide it again.
                    activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()

                        val createdBanner = adScreens.getAdScreens()["created_native"] as AdScreenItem?
                        val x = NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys, createdBanner,
                            R.layout.admob_native_banner, R.layout.fb_native_banner,
                            R.layout.applovin_native_banner, false
                        )
                        // When both the status and video lists are empty, the native ad container
                        // is hidden and no native ad is loaded.
                        if (activity.statusItems.size < 1 && activity.videoItems.size < 1) {
                            activity.findViewById<View>(R.id.layoutAdNative).visibility = View.GONE
                        } else {
                            activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                            x.load()
                        }

                        val adScreenItem = adScreens.getAdScreens()["created_inter"] as AdScreenItem?
                        activity.adHelper = InterstitialChain(activity, AppConfig.adKeys, adScreenItem)
                        activity.adHelper.load()
                    }
                } else {
                    val activity = b as CreatedActivity
                    activity.handler.postDelayed(activity.adRunnable, 1000L)
                }
            }
            20 -> d()

            8 -> b()

            11 -> {
                val manager = b as com.bumptech.glide.o_2
                manager.c.e(manager)
            }

            21 -> {
                val program = IntArray(1)
                val glTexture = b as GlTexture
                // Deletes the single texture and sets the id to -1, so the object no longer holds
                // the deleted name.
                program[0] = glTexture.textureId
                GLES20.glDeleteTextures(1, program, 0)
                glTexture.textureId = -1
            }

            7 -> {
                val liveData = b as LiveData<Any?>
                // The stored value is read and replaced with LiveData.k_3 under liveData.a's lock.
                // e() is then called outside the lock.
                val pending = synchronized(liveData.a) {
                    val value = liveData.f
                    liveData.f = LiveData.k_3
                    value
                }
                liveData.e(pending)
            }

            13 -> {
                (b as MediaView).removeAllViews()
                (b as MediaView).mAdComponentViewApi = null
                (b as MediaView).mMediaViewApi =
                    DynamicLoaderFactory.makeLoader((b as MediaView).mConstructorParams.getContext())
                        .createMediaViewApi()
                (b as MediaView).attachAdComponentViewApi((b as MediaView).mMediaViewApi)
                (b as MediaView).mMediaViewApi.initialize(
                    (b as MediaView).mConstructorParams,
                    b as MediaView
                )
            }

            17 -> {
                ((b as WorkerFlagHolder).isWorkerThread as ThreadLocal<Boolean>).set(true)
            }

            2 -> {
                val animatedDrawable = b as AnimatedDrawable
                // The drawable is refreshed first, then invalidated so the refreshed state is
                // redrawn.
                animatedDrawable.refresh(true)
                animatedDrawable.invalidateSelf()
            }

            3 -> {
                val textView = b as z1_2
                // Clears l before drawableStateChanged() runs.
                textView.l = null
                textView.drawableStateChanged()
            }

            1 -> {
                val actionBar = b as ToolbarActionBarHost
                val callback: Window.Callback = actionBar.windowCallback
                val menu: Menu = actionBar.obtainMenu()
                val itemMenu: ItemMenu? = if (menu is ItemMenu) menu else null
                if (itemMenu != null) {
                    itemMenu.stopDispatchingItemsChanged()
                }
                try {
                    menu.clear()
                    // If either callback returns false, the menu is cleared again so a partly
                    // built menu is not kept.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    // Item-change dispatch is resumed in finally, so it is switched back on even
                    // if a callback throws.
                    if (itemMenu != null) {
                        itemMenu.startDispatchingItemsChanged()
                    }
                }
            }
            10 -> c()
            6 -> (b as DragHelper).setDragState(0)
            4 -> {
                val T: Toolbar = b as Toolbar
                // Does nothing when the toolbar has no menu view or the menu view's t is null.
                val actionMenuView: ActionMenuView? = T.a
                if (actionMenuView != null) {
                    val p = actionMenuView.t
                    p?.l()
                }
            }
            12 -> {
                val cache = b as ActiveResourceCache
                // This loop has no exit. remove() blocks until a reference is enqueued, and each
                // one is passed to cleanupReference.
                while (true) {
                    try {
                        while (true) {
                            cache.cleanupReference(cache.referenceQueue.remove() as ResourceReference)
                        }
                    } catch (e: InterruptedException) {
                        // Re-sets the thread's interrupt flag after the InterruptedException
                        // cleared it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
            14 -> {
                try {
                    (b as Runnable).run()
                } catch (e: Exception) {
                    // Exceptions from the wrapped runnable are logged and not rethrown. Errors are
                    // not caught.
                    Logs.error("Executor", "Background execution failure.", e)
                }
            }
            0 -> {
                try {
                    ComponentActivity.`access$001`(b as ComponentActivity)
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
            9 -> {
                (b as ViewPager).setScrollState(0)
                (b as ViewPager).q()
            }
            27 -> {
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    val activity = b as LanguageActivity
                    activity.handler.removeCallbacks(activity.showAdRunnable)
                    activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {

                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()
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
                        activity.adView = InterstitialChain(activity, AppConfig.adKeys, adScreenItem)
                        activity.adView.load()
                    }
                } else {
                    val activity = b as LanguageActivity
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            15 -> {
                val period = b as ProgressivePeriod
                val iterator = period.sampleQueues.iterator()
                while (iterator.hasNext()) {
                    val sampleQueue = iterator.next()
                    // Every sample queue is reset. Any DRM session is released with the queue's
                    // dispatcher, then cleared along with the downstream format.
                    sampleQueue.reset(true)
                    val drmSession = sampleQueue.drmSession
                    if (drmSession != null) {
                        drmSession.release(sampleQueue.drmEventDispatcher)
                        sampleQueue.drmSession = null
                        sampleQueue.downstreamFormat = null
                    }
                }
                val holder = period.extractorHolder
                val extractor = holder.extractor as ContainerExtractor?
                if (extractor != null) {
                    extractor.release()
                    holder.extractor = null
                }
                holder.input = null
            }
            22 -> {
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    val activity = b as AppIntroActivity
                    activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                    activity.handler.removeCallbacks(activity.showAdRunnable)

                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()
                        val nativeAdItem = adScreens.getAdScreens()["appintro_native"] as AdScreenItem?
                        NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys, nativeAdItem,
                            R.layout.admob_native_big,
                            R.layout.fb_native_big,
                            R.layout.applovin_native_big, true
                        ).load()

                        val adScreenItem = adScreens.getAdScreens()["appintro_inter"] as AdScreenItem?
                        activity.interstitialAd =
                            InterstitialChain(activity, AppConfig.adKeys, adScreenItem)
                        activity.interstitialAd.load()
                    }
                } else {
                    val activity = b as AppIntroActivity
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            24 -> {
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    val activity = b as DragActivity
                    activity.handler.removeCallbacks(activity.adRunnable)
                    activity.findViewById<View>(R.id.layoutAdNative).visibility = View.VISIBLE
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()
                        val createdBanner = adScreens.getAdScreens()["drag_native"] as AdScreenItem?
                        val x = NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys, createdBanner,
                            R.layout.admob_native_banner, R.layout.fb_native_banner,
                            R.layout.applovin_native_banner, false
                        )
                        x.load()

                        val adScreenItem = adScreens.getAdScreens()["drag_inter"] as AdScreenItem?
                        activity.interstitialAd =
                            InterstitialChain(activity, AppConfig.adKeys, adScreenItem)
                        activity.interstitialAd.load()
                    }
                } else {
                    val activity = b as DragActivity
                    activity.handler.postDelayed(activity.adRunnable, 1000L)
                }
            }
            19 -> {
                val p = b as RealtimeStreamClient
                if (p.canConnect()) {
                    val d = p.metadataClient.getBackoffMetadata()
                    // Before the backoff end time, connecting is deferred to retryWhenBackoffEnds.
                    if (Date(p.clock.currentTimeMillis()).before(d.backoffEndTime)) {
                        p.retryWhenBackoffEnds()
                    } else {
                        val installations = p.installations as InstallationsClient
                        val d2: Task<*> = installations.getTokenTask()
                        val m: Task<*> = installations.getIdTask()
                        // whenAllComplete finishes when both the token and id tasks have
                        // completed, whether or not either one failed. The continuation then sees
                        // both results.
                        val k = Tasks.whenAllComplete(d2, m)
                        val cVar = com.applovin.exoplayer2.a.v_2(p, d2, m, 9)
                        val executor: ScheduledExecutorService = p.executor
                        val continueWithTask = k.continueWithTask(executor, cVar)
                        Tasks.whenAllComplete(continueWithTask)
                            .continueWith(executor, androidx.fragment.app.d_2(6, p, continueWithTask))
                    }
                }
            }
            26 -> {
                val stickerModel = StickerModel()
                (b as ByteArray).also {
                    // The bitmap is wrapped in a sticker sized to motionView's width and height at
                    // this moment, then added and redrawn.
                    val bitmap: Bitmap = BitmapFactory.decodeByteArray(it, 0, it.size)
                    val x = ImageSticker(
                        stickerModel, bitmap,
                        ImageEditActivity.motionView.width, ImageEditActivity.motionView.height
                    )
                    ImageEditActivity.motionView.addEntity(x)
                    ImageEditActivity.motionView.invalidate()
                }
            }
            16 -> {
                val b1 = b as SettleTracker
                // Cleared first so a new settle step can be posted while this one runs.
                b1.settlingPosted = false
                val dragHelper = (b1.owner as BottomSheetBehavior<*>).M
                // Settling continues while the drag helper reports more motion. Otherwise the
                // target state is applied only when behavior.L is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    b1.continueSettlingToState(b1.targetState)
                } else {
                    val behavior = b1.owner as BottomSheetBehavior<*>
                    if (behavior.L == 2) {
                        behavior.C(b1.targetState)
                    }
                }
            }
            28 -> {
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    val activity = b as MusicActivity
                    activity.handler.removeCallbacks(activity.showAdRunnable)
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                        // The banner uses nativeId2 and loads into ad_container_banner rather than
                        // layoutAdNative.
                        val adScreenItem = AppConfig.appConfigModel.getAdScreens().getAdScreens()["music_banner"] as AdScreenItem?
                        NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.ad_container_banner),
                            AppConfig.adKeys, adScreenItem
                        ).load()
                    }
                } else {
                    val activity = b as MusicActivity
                    activity.handler.postDelayed(activity.showAdRunnable, 1000L)
                }
            }
            18 -> {
                val b1 = b as AppStartTrace
                // s is set only while j is still null.
                if (b1.j == null) {
                    b1.s = true
                }
            }
            else -> {
                if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                    val activity = b as PermissionActivity
                    activity.handler.removeCallbacks(activity.adRunnable)
                    if (AppConfig.adsEnabled && AppUtils.canShowAds()) {
                        val adScreens: AdScreens = AppConfig.appConfigModel.getAdScreens()
                        val nativeAd = adScreens.getAdScreens()["permission_native"] as AdScreenItem?
                        val x = NativeAdLoader(
                            activity, activity.findViewById<ViewGroup>(R.id.layoutAdNative),
                            AppConfig.adKeys, nativeAd,
                            R.layout.admob_native_big, R.layout.fb_native_big,
                            R.layout.applovin_native_big, true
                        )
                        x.load()

                        val adScreenItem = adScreens.getAdScreens()["permission_inter"] as AdScreenItem?
                        activity.interstitialAd =
                            InterstitialChain(
                                activity, AppConfig.adKeys, adScreenItem)
                        activity.interstitialAd.load()
                    }
                } else {
                    val activity = b as PermissionActivity
                    activity.handler.postDelayed(activity.adRunnable, 1000L)
                }
            }
        }
    }
}

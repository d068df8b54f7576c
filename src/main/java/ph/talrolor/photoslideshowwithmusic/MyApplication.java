/*
 * Sets up process-wide state when the process starts and reacts when the whole app enters or
 * leaves the foreground. onCreate fills the public static fields other code reads, counts a rating
 * session, starts Firebase, switches Crashlytics collection on by writing its arbiter's fields
 * directly, and gives the export manager the application context. As an activity lifecycle
 * callback it keeps currentActivity on the latest created or started activity. As a process
 * lifecycle observer, onStart registers an internet watch, starts the ad SDKs and may show a
 * loaded app-open ad over currentActivity, and onStop unregisters the watch.
 */
package ph.talrolor.photoslideshowwithmusic;

import app.compat.CompatUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.util.Log;

import app.video.ExportManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import app.ads.AppOpenChain;
import app.ads.common.AdsInitListener;
import callbacks.AppLovinInitCallback;
import callbacks.UnityInitListener;
import app.state.AppConfig;
import app.video.SlideshowEngine;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import app.api.ApiService;

import network.ConnectivityCallback;

import ph.talrolor.photoslideshowwithmusic.model.Check;
import ph.talrolor.photoslideshowwithmusic.model.FirebaseModel;

import rating.RateManager;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

import app.util.AppUtils;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * When true, onStart shows no app-open ad even if one is loaded.
     */
    public static boolean adShowing = false;
    public static FirebaseRemoteConfig remoteConfig;
    public static MyApplication instance;
    public static boolean initialized = false;
    public static AppOpenChain interstitialManager;
    /**
     * Stays 1080 until onCreate replaces both dimensions with the values from CompatUtils.
     */
    public static int screenWidth = 1080;
    public static int screenHeight = 1080;
    public static FirebaseModel firebaseModel;
    public static Check check;
    public static Activity currentActivity;

    public static ApiService apiService;
    public static SharedPreferences prefs;
    /** The internet watch registered in onStart, unregistered in onStop. */
    private ConnectivityCallback networkCallback;

    /**
     * Needs prefs, which onCreate assigns, so calling this before then fails on null; commit
     * writes on the calling thread and its success result is ignored.
     */
    public static void saveUpdateFlag(boolean flag) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isUpdateKey", flag);
        editor.commit();
    }

    /**
     * MultiDex.install runs right after super so classes in secondary dex files can be loaded
     * before onCreate and other startup code need them.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Process-level create, resume, pause and destroy do no work; only onStart and onStop act on
     * process lifecycle changes.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Holds the most recently created or started activity; onActivityDestroyed clears it when
        // that activity is destroyed.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starting an existing activity again, as when coming back from another one, makes it
        // current once more.
        currentActivity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so currentActivity is tracked from the very first activity the process
        // opens.
        registerActivityLifecycleCallbacks(this);
        instance = this;

        // Shared with saveUpdateFlag, which writes isUpdateKey into it.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // count app sessions for the rating prompt
        SharedPreferences ratePrefs = (AppUtils.context = getApplicationContext())
                .getSharedPreferences("stolen_preferences", MODE_PRIVATE);
        // A first launch finds no stored count and reads 0, then saves 1.
        int sessionCount;
        if (ratePrefs == null) {
            sessionCount = 0;
        } else {
            sessionCount = ratePrefs.getInt("PREFERENCE_RATE_SESSION", 0);
        }
        RateManager.sessionCount = sessionCount;
        // sessionCount keeps the value read before this launch, and saveSession gets it plus
        // one: a stored 4 leaves sessionCount at 4 and passes 5.
        RateManager.saveSession(sessionCount + 1);
        // Assigns the same application context that the preference lookup above already stored.
        AppUtils.context = getApplicationContext();

        // After this, onStart runs when the first activity starts and onStop after the last one
        // stops, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Must come before the FirebaseCrashlytics and FirebaseRemoteConfig getInstance calls
        // below, which use the default Firebase app.
        FirebaseApp.initializeApp(this);

        // enable crashlytics collection
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance(this);
        if (crashlytics == null) {
            // Fails here with a clear message instead of at the crashlytics.core read below.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsCore core = crashlytics.core;
        Boolean enabled = Boolean.TRUE;
        DataCollectionArbiter arbiter = core.dataCollectionArbiter;
        // enabled is always TRUE here, so only the non-null branches run: setInManifest is cleared,
        // crashlyticsDataCollectionEnabled becomes TRUE and the key is saved as true.
        synchronized (arbiter) {
            if (enabled != null) {
                arbiter.setInManifest = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                FirebaseApp firebaseApp = arbiter.firebaseApp;
                collectionEnabled = arbiter.getDataCollectionValueFromManifest(firebaseApp.getApplicationContext());
            }
            arbiter.crashlyticsDataCollectionEnabled = collectionEnabled;
            SharedPreferences.Editor editor = arbiter.sharedPreferences.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            // Nested lock on arbiter.taskLock. When collection is on, dataCollectionEnabledTask is
            // completed only once, and taskResolved records that. Otherwise a completed task is
            // swapped for a fresh one, so later waiters block again.
            synchronized (arbiter.taskLock) {
                if (arbiter.isAutomaticDataCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.dataCollectionEnabledTask.trySetResult(null);
                        arbiter.taskResolved = true;
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.dataCollectionEnabledTask = new TaskCompletionSource<>();
                    arbiter.taskResolved = false;
                }
            }
        }
        // Turns off the FFmpeg library's debug output.
        RxFFmpegInvoke.getInstance().setDebug(false);
        // The manager gets the application context rather than an activity, so its context
        // outlives any one screen.
        ExportManager contextHolder = SlideshowEngine.manager;
        contextHolder.context = getApplicationContext();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // minimum interval between remote config fetches, in seconds
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds is one hour: fetches sooner than that after a successful one are served
        // from the cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();

        // The settings are applied asynchronously, so onCreate does not wait for them. The returned Task is
        // not observed, so failures are not seen here.
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Same value as set at the start of onCreate.
        instance = this;
// calculate the screen size
        screenWidth = CompatUtils.getScreenWidth(getApplicationContext());
        screenHeight = CompatUtils.getScreenHeight(getApplicationContext());

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onActivityResumed(Activity activity) {


    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the stored one: if B has started by the time
        // A is destroyed, currentActivity stays B.
        if (currentActivity == activity) currentActivity = null;
    }

    /**
     * Runs each time the app returns to the foreground, so the ad SDKs are initialized again on
     * every return, not only at launch.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        // Each onStart registers a ConnectivityCallback, and onStop unregisters it.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        NetworkRequest request = builder.build();
        // The callback is kept in networkCallback so onStop unregisters the same instance; without
        // a ConnectivityManager the field stays null and onStop skips unregistering.
        if (connMgr != null) connMgr.registerNetworkCallback(request, networkCallback = new ConnectivityCallback(this, 2));
        // The advertiser id becomes the IronSource user id before IronSource.init runs.
        final String advertisingId = IronSource.getAdvertiserId(getApplicationContext());
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(advertisingId);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

        // The mediation provider is set before initializeSdk starts the SDK.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.getInstance(this).initializeSdk(new AppLovinInitCallback());

        UnityAds.initialize(this.getApplicationContext(), "YOUR_UNITY_GAME_ID", true, new UnityInitListener());

        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(this, new AdsInitListener(this, 0));

        // An app-open ad shows only when online, a manager exists, its current ad is loaded,
        // adShowing is false and the current activity's name contains none of the listed
        // permission, splash or ad-SDK screen names; returning while an ad activity is in front
        // shows nothing.
        if (AppUtils.isOnline()) {
            if (interstitialManager != null)
                if (interstitialManager.currentAd.isAdLoaded()) {
                    // getLocalClassName drops the app's package prefix but keeps full names for
                    // classes outside it, so both forms can match; this reads currentActivity, so
                    // an activity must already have been created or started.
                    if (!currentActivity.getLocalClassName().contains("permissions.PermissionsActivity") &&
                            !currentActivity.getLocalClassName().contains("act.SplashActivity") &&
                            !currentActivity.getLocalClassName().contains("com.google.android.gms.ads.AdActivity") &&
                            !currentActivity.getLocalClassName().contains("com.facebook.ads.AudienceNetworkActivity") &&
                            !currentActivity.getLocalClassName().contains("com.applovin.adview.AppLovinFullscreenActivity") &&
                            !currentActivity.getLocalClassName().contains("com.unity3d.services.ads.adunit.AdUnitActivity") &&
                            !currentActivity.getLocalClassName().contains("com.ironsource.sdk.controller.InterstitialActivity") && !adShowing)
                        interstitialManager.showAd(null, false);
                }
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Skips unregistering when no watch was registered; clearing the field afterwards keeps a
        // second onStop from unregistering the same callback twice.
        if (connMgr != null && networkCallback != null) connMgr.unregisterNetworkCallback(networkCallback);
        networkCallback = null;
    }
}

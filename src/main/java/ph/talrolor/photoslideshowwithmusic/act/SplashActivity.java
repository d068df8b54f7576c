/*
 * Runs the launch screen. It restores the saved language, picks the next screen (LanguageActivity
 * on first open, otherwise HomeActivity) and, when online, builds a static app-open ad chain and
 * an interstitial chain, then starts loading the first app-open loader. Two SplashRunnable cases
 * are posted on the handler, one at 8000 ms and one at 1000 ms. The button is also given a
 * ClickHandler built with 7. The app-open chain is also stored as
 * MyApplication.interstitialManager, the object whose skipNext SettingActivity sets.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.listeners.NetworkAwareActivity;
import app.listeners.SplashRunnable;

import app.ads.AppOpenChain;
import app.ads.InterstitialChain;

import appopen.OpenAdAdapter;

import app.events.ClickHandler;
import app.events.LibrarySetup;

import java.util.Locale;

import app.locale.LocaleHelper;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;
import ph.talrolor.photoslideshowwithmusic.model.AdmobAdUnitId;
import ph.talrolor.photoslideshowwithmusic.model.AppData;
import ph.talrolor.photoslideshowwithmusic.model.AppLovinAdUnitId;
import ph.talrolor.photoslideshowwithmusic.model.AppLovinMaxAdUnitId;
import ph.talrolor.photoslideshowwithmusic.model.FacebookAdUnitId;
import ph.talrolor.photoslideshowwithmusic.model.IronSourceAdUnitId;
import ph.talrolor.photoslideshowwithmusic.model.UnityAdUnitId;
import com.dd.CircularProgressButton;

import app.state.AppConfig;

import callbacks.SplashOpenAdCallback;

import app.util.AppUtils;

public class SplashActivity extends NetworkAwareActivity {
    /**
     * Chosen in onCreate before either runnable is posted.
     */
    public Intent nextIntent;
    /**
     * Cleared on the first onResume.
     */
    public boolean isFirstResume = true;
    public final Handler handler = new Handler();

    public final SplashRunnable timeoutRunnable = new SplashRunnable(this, 0); // Case 0

    public final SplashRunnable delayedLoadRunnable = new SplashRunnable(this, 1); // Case 1

    /**
     * Static, so it outlives this activity and is what showAppOpenAdIfReady reads.
     */
    public static AppOpenChain appOpenAd;

    public InterstitialChain adLoader;

    /**
     * Shows an ad only if all of these hold: a chain exists, its current ad is not loading, no ad
     * is marked as showing, and the current ad has loaded. Otherwise it does nothing.
     */
    public static void showAppOpenAdIfReady(Intent intent) {
        if (appOpenAd != null && !appOpenAd.currentAd.isLoading() && !MyApplication.adShowing) {
            if (appOpenAd.currentAd.isAdLoaded()) {
                appOpenAd.showAd(intent,true);

            }
        }
    }

    @Override
    public final void onNetworkAvailable() {
        super.onNetworkAvailable();

    }

    @Override
    public final void onNetworkLost() {
        super.onNetworkLost();

    }

    @Override
    public final void onBackPressed() {
        // Back ends the whole process instead of finishing only this activity.
        System.exit(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake during the splash wait. The flag is added before the layout is
        // set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        LibrarySetup.init();
        super.onCreate(savedInstanceState);

        // The language code is read before applyLocale and setContentView and defaults to "en".
        // Later screens apply AppConfig.selectedLanguage as set here.
        AppConfig.selectedLanguage = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("selected_language", "en");
        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);

        setContentView(R.layout.activity_splash);

        CircularProgressButton btn = findViewById(R.id.circularButton1);

        SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // A missing key counts as a first open, which sends the user to LanguageActivity.
        boolean isFirstOpenApp = prefs.getBoolean("is_first_open_app", true);

        if (isFirstOpenApp) {
            nextIntent = new Intent(this, LanguageActivity.class);

        } else {
            nextIntent = new Intent(this, HomeActivity.class);
        }

        findViewById(R.id.circularButton1).setOnClickListener(new ClickHandler(this, 7));

        // Case 0 is posted 8000 ms after creation, whether or not ads are loaded.
        handler.postDelayed(timeoutRunnable, 8000);


        new AppData(null);


        // Collects six ad unit entries, each with a key and an enable flag. Only the
        // IronSourceAdUnitId entry is disabled.
        AdScreenItem customAdUnitIds = new AdScreenItem();

        AdmobAdUnitId admobAdUnitId = new AdmobAdUnitId();
        admobAdUnitId.setAdKey("YOUR_ADMOB_INTERSTITIAL_ID");
        admobAdUnitId.setKeyEnable(true);
        customAdUnitIds.setAdmobAdUnitId(admobAdUnitId);

        AppLovinMaxAdUnitId appLovinMaxAdUnitId = new AppLovinMaxAdUnitId();
        appLovinMaxAdUnitId.setAdKey("YOUR_APPLOVIN_AD_UNIT_ID");
        appLovinMaxAdUnitId.setKeyEnable(true);
        customAdUnitIds.setAppLovinMaxAdUnitId(appLovinMaxAdUnitId);


        AppLovinAdUnitId appLovinAdUnitId = new AppLovinAdUnitId();
        appLovinAdUnitId.setAdKey("YOUR_APPLOVIN_AD_UNIT_ID");
        appLovinAdUnitId.setKeyEnable(true);
        customAdUnitIds.setAppLovinAdUnitId(appLovinAdUnitId);

        FacebookAdUnitId facebookAdUnitId = new FacebookAdUnitId();
        facebookAdUnitId.setAdKey("YOUR_FACEBOOK_PLACEMENT_ID");
        facebookAdUnitId.setKeyEnable(true);
        customAdUnitIds.setFacebookAdUnitId(facebookAdUnitId);


        IronSourceAdUnitId ironSourceAdUnitId = new IronSourceAdUnitId();
        ironSourceAdUnitId.setAdKey("admobAdUnitId");
        ironSourceAdUnitId.setKeyEnable(false);
        customAdUnitIds.setIronAdIdUnit(ironSourceAdUnitId);


        UnityAdUnitId unityAdUnitId = new UnityAdUnitId();
        unityAdUnitId.setAdKey("Interstitial_Android");
        unityAdUnitId.setKeyEnable(true);
        customAdUnitIds.setUnityAdUnitId(unityAdUnitId);

        // appOpenAd is static. When ads are disabled it keeps whatever value an earlier
        // instance set, and may still be null.
        if (AppUtils.isOnline()) {
            // Each online launch replaces the static chain and republishes it as
            // MyApplication.interstitialManager.
            appOpenAd = new AppOpenChain(this,
                    AppConfig.adKeys,  "YOUR_ADMOB_APP_OPEN_ID", "YOUR_APPLOVIN_APP_OPEN_ID");
            MyApplication.interstitialManager = appOpenAd;

            // The interstitial chain gets the ad unit entries above and is handed to the app-open
            // load callback.
            adLoader = new InterstitialChain(this,
                    AppConfig.adKeys, customAdUnitIds);


            // The index check prevents an IndexOutOfBoundsException on an empty or exhausted
            // loader list. AppConfig.adsEnabled is a second switch, separate from
            // AppUtils.isOnline.
            if (appOpenAd.index < appOpenAd.loaders.size() && AppConfig.adsEnabled) {
                // Uses the loader at the chain's current index, sets a delay of 5000 and a load
                // callback built with 11, then starts the load.
                appOpenAd.currentAd = (OpenAdAdapter) appOpenAd.loaders.get(appOpenAd.index);
                appOpenAd.currentAd.setDelay(5000);
                appOpenAd.currentAd.setLoadListener(new SplashOpenAdCallback(11, appOpenAd, adLoader));
                appOpenAd.currentAd.loadAd();
            }
        }

        // Case 1 is posted 1000 ms after creation, whether or not the device is online.
        handler.postDelayed(delayedLoadRunnable, 1000);


    }

    @Override
    public final void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        }
    }


    @Override
    public final void applyLocale(Activity context, String languageCode) {
        Locale locale = LocaleHelper.toLocale(languageCode);
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        LocaleHelper.updateConfiguration(configuration, locale, res, configuration);
    }


}

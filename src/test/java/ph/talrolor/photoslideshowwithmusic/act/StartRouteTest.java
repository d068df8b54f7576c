/*
 * Follows the app's startup screens under Robolectric, mostly with no active network, and checks
 * each hop through the intent the app recorded. Each test starts an activity with start; next then
 * advances the main looper by one second, asserts which activity was started, and returns that
 * intent for the following start. Along the way the tests read the "MyPrefs" flags the screens
 * write. They also swap in an app-open ad that reports itself loaded, serve an app-info JSON from
 * a temporary folder to check the update dialog, and count network callbacks across repeated
 * process stop and start.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ads.callback.AdCallback;
import app.ads.AppOpenChain;
import app.state.AppConfig;
import appopen.OpenAdAdapter;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;

/** The way from the launcher to the home screen, offline (no ad is waited for). */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {
    /**
     * Holds the app.json served in the update test; JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void offline() {
        app = RuntimeEnvironment.getApplication();
        // A null active network makes every test offline unless the test sets a connected one.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        AppConfig.selectedLanguage = "en";
    }

    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume and makes the activity visible, so click handlers
        // are in place before the test clicks.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Runs the posted work and answers the screen the app started next. */
    private Intent next(Class<? extends Activity> expected) {
        // One second of looper time lets delayed posts fire; a longer delay would leave the intent
        // null and fail at getComponent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // after the previous one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunGoesThroughLanguageIntroAndPermissionToHome() {
        // A null intent starts the splash as if from the launcher; with is_first_open_app unset,
        // it goes to the language screen.
        start(SplashActivity.class, null);
        Intent intent = next(LanguageActivity.class);
        start(LanguageActivity.class, intent).get().findViewById(R.id.ivDoneBtn).performClick();
        intent = next(AppIntroActivity.class);
        // Done on the language screen clears the first-run flag before moving to the intro.
        assertFalse(prefs.getBoolean("is_first_open_app", true));
        start(AppIntroActivity.class, intent).get().findViewById(R.id.txtSkip).performClick();
        intent = next(PermissionActivity.class);
        assertFalse(prefs.getBoolean("is_first_open_app_intro", true));
        start(PermissionActivity.class, intent).get().findViewById(R.id.txtLater).performClick();
        start(HomeActivity.class, next(HomeActivity.class));
    }

    @Test
    public void laterRunGoesFromSplashStraightHome() {
        // With the first-run flag already false, the splash skips the language, intro and
        // permission screens.
        prefs.edit().putBoolean("is_first_open_app", false).commit();
        start(SplashActivity.class, null);
        next(HomeActivity.class);
    }

    /** An app-open ad that has loaded (the stand-ins never load one). */
    static final class LoadedAd implements OpenAdAdapter {
        @Override public void setDelay(int delay) {}
        @Override public void setLoadListener(AdCallback callback) {}
        @Override public void loadAd() {}
        @Override public boolean isAdLoaded() { return true; }
        @Override public boolean isLoading() { return false; }
        @Override public void show(Intent next, boolean finishCurrent) {}
    }

    @Test
    public void loadedAdWithTheSplashAdOffStillGoesHome() {
        prefs.edit().putBoolean("is_first_open_app", false).commit();
        // A connected Wi-Fi network keeps the splash off the offline path.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppUtils.context = app;
        // With the splash ad switched off, a ready ad must still not stop the route to home.
        AppConfig.showSplashAd = false;
        try {
            SplashActivity splash = start(SplashActivity.class, null).get();
            // The chain gets an empty ad list and empty ids; its currentAd is then replaced with
            // one that reports loaded.
            SplashActivity.appOpenAd = new AppOpenChain(splash, new ArrayList<>(), "", "");
            SplashActivity.appOpenAd.currentAd = new LoadedAd();
            next(HomeActivity.class);
        } finally {
            AppConfig.showSplashAd = true;
            SplashActivity.appOpenAd = null;
        }
    }

    @Test
    public void chosenLanguageReachesTheNextScreen() {
        ActivityController<LanguageActivity> language = start(LanguageActivity.class, null);
        // Taps the France row rather than its radio icon, then Done.
        language.get().findViewById(R.id.layFrance).performClick();
        language.get().findViewById(R.id.ivDoneBtn).performClick();
        // Ends the language screen's lifecycle before the intro is created and reads the language.
        language.pause().stop();
        AppIntroActivity intro = start(AppIntroActivity.class, next(AppIntroActivity.class)).get();
        // The French label on the intro's next button shows that the intro was built in the stored
        // language.
        assertEquals("Suivant", ((TextView) intro.findViewById(R.id.txtNext)).getText().toString());
        assertEquals("fr", prefs.getString("selected_language", "en"));
    }

    @Test
    public void introPagesWithNextAndEndsWithStart() {
        AppIntroActivity intro = start(AppIntroActivity.class, null).get();
        TextView next = intro.findViewById(R.id.txtNext);
        // Two clicks move from page 0 to page 2, the last page, where the button shows the start
        // label; the third click leaves the intro.
        next.performClick();
        next.performClick();
        assertEquals(2, ((ViewPager) intro.findViewById(R.id.vp)).getCurrentItem());
        assertEquals(intro.getString(R.string.intro_start), next.getText().toString());
        next.performClick();
        next(PermissionActivity.class);
    }

    /** Home started on its own (as Android restores it), online: the app-info answer offers only a newer version than the app's. */
    @Test
    public void homeOnItsOwnOffersOnlyANewerVersion() throws Exception {
        // Checks the premise: the installed version code is 125, so an answer of 125 is equal and
        // 126 is newer.
        assertEquals(125, app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppUtils.context = app;
        AppConfig.adsEnabled = true;
        ThemeServer server = new ThemeServer(folder.getRoot());
        try {
            for (int version : new int[]{125, 126}) {
                // Rewritten each round with version_code 125 and then 126, with force_update and
                // is_new_app both 0.
                Files.writeString(new File(folder.getRoot(), "app.json").toPath(), "{\"version_code\":" + version + ",\"force_update\":0,\"is_new_app\":0}");
                // Cleared so that the wait below only ends once home has initialized the
                // application again in this round.
                MyApplication.initialized = false;
                // Forgets earlier dialogs, so getLatestDialog is null unless this round showed
                // one.
                ShadowDialog.reset();
                start(HomeActivity.class, null);
                ThemeTests.online();
                ThemeTests.waitFor(() -> MyApplication.initialized);
                Dialog update = ShadowDialog.getLatestDialog();
                // At 126 the latest dialog must contain the update layout; at 125 no dialog may
                // appear at all.
                if (version > 125) assertNotNull(update.findViewById(R.id.d_update));
                else assertNull(update);
            }
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    /** The app goes to the background and back: it keeps one internet watch, not one more each time. */
    @Test
    public void foregroundAgainKeepsOneNetworkCallback() {
        MyApplication application = (MyApplication) app;
        androidx.lifecycle.LifecycleOwner process = androidx.lifecycle.ProcessLifecycleOwner.get();
        // Calls the process lifecycle callbacks directly, as the app moving to the foreground and
        // background would.
        application.onStart(process);
        // Baseline after one start: three more stop/start cycles must leave the count unchanged,
        // so each stop removes what the next start adds.
        int watches = shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().size();
        for (int i = 0; i < 3; i++) {
            application.onStop(process);
            application.onStart(process);
        }
        assertEquals(watches, shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().size());
    }
}

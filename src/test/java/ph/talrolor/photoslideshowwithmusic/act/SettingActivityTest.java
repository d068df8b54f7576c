/*
 * Drives the settings screen under Robolectric and checks its effects through the "MyPrefs" shared
 * preferences file. setUp turns ads off, sets the language to "en" and marks the intro as seen;
 * tearDown restores the static AppConfig fields, because statics outlive each test in the same
 * JVM. One test clicks the notification row and then the toggle, reading the stored flag after
 * each click. The other follows the recorded intents from settings to the language screen to home,
 * forcing the app resources back to English before home is built.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import app.state.AppConfig;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import ph.talrolor.photoslideshowwithmusic.R;

/** Settings: the notification switch, and a language chosen from there reaching Home. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The same file the activities read and write, so the assertions see their stores directly.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppConfig.adsEnabled = false;
        AppConfig.selectedLanguage = "en";
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is stored before any activity reads it.
        prefs.edit().putBoolean("is_first_open_app_intro", false).commit();
    }

    @After
    public void tearDown() {
        // Puts the statics back so that later test classes start with ads on and English.
        AppConfig.adsEnabled = true;
        AppConfig.selectedLanguage = "en";
    }

    @Test
    public void notificationSwitchFlipsTheStoredFlag() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layNotification).performClick();
        // Reading with default true proves that a false value was actually written.
        assertEquals(Boolean.FALSE, prefs.getBoolean("isNotiEnable", true));
        // The toggle flips the same key back, so both controls change one stored flag.
        settings.findViewById(R.id.notiToggal).performClick();
        assertTrue(prefs.getBoolean("isNotiEnable", false));
    }

    @Test
    public void languageChosenInSettingsReachesHome() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layLanguage).performClick();
        // Robolectric records started intents instead of launching them, so each next screen is
        // built from the recorded intent.
        Intent toLanguage = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), toLanguage.getComponent().getClassName());

        ActivityController<LanguageActivity> language = Robolectric.buildActivity(LanguageActivity.class, toLanguage).setup();
        language.get().findViewById(R.id.ivRadioFrn).performClick();
        language.get().findViewById(R.id.ivDoneBtn).performClick();
        // Runs the work posted by Done before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toHome = shadowOf(language.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        language.pause().stop();
        assertEquals("fr", prefs.getString("selected_language", ""));
        // Resets the shared resources to English, so a French locale on home can only come from
        // the stored "selected_language".
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Configuration english = new Configuration(res.getConfiguration());
        english.setLocale(Locale.ENGLISH);
        res.updateConfiguration(english, res.getDisplayMetrics());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        assertEquals("fr", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}

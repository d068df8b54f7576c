/*
 * Runs the settings screen, where each row's tap goes through one click handler. Some taps open
 * another screen and finish this one. The notification row flips a flag in "MyPrefs", and the
 * privacy, share, rate and more-apps rows open outside intents or a rating dialog. onCreate sets
 * up library, locale, layout and preferences before it binds views, so prefs and every view field
 * exist before any tap or network callback reads them. The base class's network callbacks show or
 * hide a native ad placeholder, guarded by adRequested.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.locale.LocaleHelper;

import app.listeners.NetworkAwareActivity;
import app.listeners.DelayedActionRunnable;

import app.events.LibrarySetup;

import java.util.Locale;

import rating.RateDialog;
import rating.RateManager;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;

import app.state.AppConfig;

public class SettingActivity extends NetworkAwareActivity implements View.OnClickListener {

    /**
     * View fields are filled by findViewById in onCreate and stay null until then.
     */
    public ImageView backButton, notiToggle;
    public LinearLayout languageLayout, createdLayout, notificationLayout, shareLayout, rateUsLayout, moreAppLayout, privacyLayout;
    /**
     * Set on the first network-available call and cleared by onNetworkLost.
     */
    public boolean adRequested = false;


    /**
     * Created in onCreate from "MyPrefs". The same editor is reused for every notification toggle.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;


    /**
     * Built in a field initializer, so it posts to the thread that creates the activity.
     */
    public final Handler handler = new Handler();

    /**
     * Posted with a 500 ms delay from onNetworkAvailable, built with this activity and the value
     * 0.
     */
    public final DelayedActionRunnable showAdRunnable = new DelayedActionRunnable(this, 0);

    @Override
    public final void onNetworkAvailable() {
        super.onNetworkAvailable();
        Log.d("initAds", "home called networkAvailable: ");

        try {
            // adRequested stops a second call from posting the runnable again until onNetworkLost
            // clears it.
            if (!adRequested) {
                adRequested = true;
                View nativePlaceholder = findViewById(R.id.layoutAdNative);
                nativePlaceholder.setVisibility(View.VISIBLE);
                handler.postDelayed(showAdRunnable, 500);

            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onNetworkLost() {
        super.onNetworkLost();

        // Clearing the flag lets the next network-available call show the placeholder and post the
        // runnable again.
        adRequested = false;
        View nativePlaceholder = findViewById(R.id.layoutAdNative);
        nativePlaceholder.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // Back always opens HomeActivity explicitly and finishes this screen, instead of returning
        // to whatever screen launched it.
        startActivity(new Intent(SettingActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnBack) {
            onBackPressed();
        } else if (viewId == R.id.layLanguage) {
            // sourceScreen is set here as well as in onCreate, so LanguageActivity sees
            // "setting" as the screen it came from.
            AppConfig.sourceScreen = "setting";
            startActivity(new Intent(SettingActivity.this, LanguageActivity.class));
            // Finishing right after each navigation keeps this settings screen off the back stack.
            finish();
        } else if (viewId == R.id.layMyCreation) {
            startActivity(new Intent(SettingActivity.this, CreatedActivity.class));
            finish();
        } else if (viewId == R.id.layNotification || viewId == R.id.notiToggal) {

            // Reads the current flag (true when the key was never stored), writes its negation and
            // commits synchronously. On a fresh install true becomes false, so the icon below
            // switches to off.
            prefsEditor.putBoolean("isNotiEnable", !prefs.getBoolean("isNotiEnable", true)).commit();

            // Re-reads the value just committed, so the icon always matches what is stored.
            if (prefs.getBoolean("isNotiEnable", true)) {
                notiToggle.setImageResource(R.drawable.icon_on);

            } else {
                notiToggle.setImageResource(R.drawable.icon_off);

            }

        } else if (viewId == R.id.layPrivacy) {
            // Every tap that leaves the app sets skipNext on the shared manager first, when one
            // exists.
            if (MyApplication.interstitialManager != null) {
                MyApplication.interstitialManager.skipNext = true;
            }

            // Any exception from launching the viewer is ignored, so a failed launch just leaves
            // the user on this screen.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.privacyUrl)));
            } catch (Exception e) {
            }

        } else if (viewId == R.id.layShare) {
            if (MyApplication.interstitialManager != null) {
                MyApplication.interstitialManager.skipNext = true;
            }

            String appPkg = getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareapp));
            // The link is built from getPackageName() plus a fixed English-language query
            // parameter.
            intent.putExtra(Intent.EXTRA_TEXT, (getString(R.string.sharemsg) + " https://play.google.com/store/apps/details?id=" + appPkg + "&hl=en"));
            startActivity(Intent.createChooser(intent, getString(R.string.shareapp)));

        } else if (viewId == R.id.layRateUs) {

            if (MyApplication.interstitialManager != null) {
                MyApplication.interstitialManager.skipNext = true;
            }
            // Skips the dialog when the activity is already finishing.
            if (!isFinishing()) {
                RateManager config = buildConfig();
                new RateDialog(config, this);
                // After the dialog is created, the session count is reset to 0 and today's key is
                // saved as the rating day.
                RateManager.saveSession(0);
                RateManager.saveRateDay(RateManager.getTodayKey());
            }


        } else if (viewId == R.id.layMoreApp) {
            if (MyApplication.interstitialManager != null) {
                MyApplication.interstitialManager.skipNext = true;
            }

            try {
                // Tries the market: scheme first. Only an ActivityNotFoundException leads to the
                // web URL, and that second launch is not guarded.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + AppConfig.developerId)));
            } catch (ActivityNotFoundException e1) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + AppConfig.developerId + "&hl=en")));

            }
        }
    }

    /**
     * Gives the rating manager a white primary color, an empty title and a support address. Its
     * result is used both by onCreate's showIfNeeded and by the rate-us tap.
     */
    public final RateManager buildConfig() {
        getResources().getColor(R.color.colorPrimary);
        getResources().getColor(R.color.colorPrimaryDark);
        // Each call creates a new manager.
        RateManager rating = new RateManager();
        rating.primaryColor = getResources().getColor(R.color.white);
        rating.title = "";
        rating.email = "support@developer.example";
        return rating;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Library setup runs before super.onCreate.
        LibrarySetup.init();
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView, so the layout inflates with the chosen
        // language's resources.
        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_setting);
        // prefs and prefsEditor must exist before the listeners are attached, because onClick and
        // the icon check below use both.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        AppConfig.sourceScreen = "setting";
        RateManager config = buildConfig();
        // May show a rating prompt as soon as the screen opens.
        config.showIfNeeded(this);


        PackageInfo pInfo = null;
        try {
            // The version name fills the formatted version text.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pInfo.versionName;
        ((TextView) findViewById(R.id.txtversionName)).setText(String.format(getString(R.string.version), versionName));

        notiToggle = findViewById(R.id.notiToggal);
        backButton = findViewById(R.id.btnBack);
        languageLayout = findViewById(R.id.layLanguage);
        privacyLayout = findViewById(R.id.layPrivacy);
        createdLayout = findViewById(R.id.layMyCreation);
        notificationLayout = findViewById(R.id.layNotification);
        shareLayout = findViewById(R.id.layShare);
        rateUsLayout = findViewById(R.id.layRateUs);
        moreAppLayout = findViewById(R.id.layMoreApp);

        // The toggle icon and the notification row share one branch in onClick, so tapping either
        // flips the same flag.
        notiToggle.setOnClickListener(this);
        backButton.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        createdLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        moreAppLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);


        // Sets the starting icon from the stored flag, with the same true default that onClick
        // uses.
        if (prefs.getBoolean("isNotiEnable", true)) {
            notiToggle.setImageResource(R.drawable.icon_on);

        } else {
            notiToggle.setImageResource(R.drawable.icon_off);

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

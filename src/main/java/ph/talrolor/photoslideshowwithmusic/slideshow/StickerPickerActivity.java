package ph.talrolor.photoslideshowwithmusic.slideshow;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.locale.LocaleHelper;

import app.listeners.NetworkAwareActivity;

import app.events.LibrarySetup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import ph.talrolor.photoslideshowwithmusic.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import tasks.LoadStickersTask;

import app.state.AppConfig;

/**
 * Sticker picker screen. Its tabs are filled by a LoadStickersTask started in onCreate, and it sends
 * no result data back: leaving always reports RESULT_CANCELED.
 */
public class StickerPickerActivity extends NetworkAwareActivity implements View.OnClickListener {
    public ImageView btnback;
    public static ArrayList stickerPathsOne;
    public static ArrayList stickerPathsTwo;
    public static ArrayList stickerPathsThree;
    public static ArrayList stickerPathsFour;
    public static ArrayList stickerPathsFive;
    public static ArrayList stickerPathsSix;
    /**
     * Set to the newest instance in onCreate and never reset here, so it keeps pointing at the
     * last created activity even after that one finishes.
     */
    public static StickerPickerActivity currentInstance = null;

    @Override
    public final void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {

        LibrarySetup.init();
        super.onCreate(bundle);
        // The locale is applied before setContentView so the inflated layout picks up strings for
        // AppConfig.selectedLanguage.
        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_sticker_picker);
        ViewPager viewPager = findViewById(R.id.viewpager);
        SmartTabLayout smartTabLayout = findViewById(R.id.viewpagertab);
        this.btnback = findViewById(R.id.btnBack);
        this.btnback.setOnClickListener(this);
        currentInstance = this;
        new LoadStickersTask(this, viewPager, smartTabLayout).execute(new Void[0]);
    }

    public static String[] getCategories() {
        return new String[]{"Flowers", "Animals", "Love", "Food", "Holiday", "Emoji"};
    }

    public static ArrayList listAssetFiles(StickerPickerActivity stickerPickerActivity, String folder) {
        ArrayList arrayList = new ArrayList();
        try {
            for (String fileName : stickerPickerActivity.getAssets().list(folder)) {
                arrayList.add("file:///android_asset/" + folder + File.separator + fileName);
            }
        } catch (IOException unused) {
        }
        return arrayList;
    }

    @Override
    public void onClick(View view) {
        if (view == this.btnback) {
            onBackPressed();
        }
    }

    @Override
    public final void applyLocale(Activity activity, String languageToLoad) {
        Locale locale = LocaleHelper.toLocale(languageToLoad);
        Resources res = activity.getResources();
        Configuration c = res.getConfiguration();
        // The same Configuration object c is passed as both the first and the last argument, so
        // the update is made on the object the Resources already hold.
        LocaleHelper.updateConfiguration(c, locale, res, c);
    }
}

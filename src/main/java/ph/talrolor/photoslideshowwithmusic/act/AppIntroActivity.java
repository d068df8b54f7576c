/*
 * Shows the first-run intro as a ViewPager over three drawables, with Skip and Next text buttons
 * that lead to PermissionActivity, sometimes after an interstitial ad. onCreate applies the saved
 * language before inflating the layout, marks the intro as done, and wires the pager, views and
 * click handler. Network callbacks from the base activity post showAdRunnable after half a second
 * once per period of connectivity and hide the native ad area when the network drops, with
 * isAdRequested shared between the two.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch.ActionRunnable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.ads.InterstitialChain;
import app.adapter.ImagePagerAdapter;
import app.events.LibrarySetup;
import app.listeners.NetworkAwareActivity;
import app.listeners.PageChangeListener;
import app.state.AppConfig;
import app.compat.CompatUtils;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.locale.LocaleHelper;

import java.util.Locale;

import ph.talrolor.photoslideshowwithmusic.R;

import viewmodel.AppIntroViewModel;

import app.util.AppUtils;

public class AppIntroActivity extends NetworkAwareActivity implements View.OnClickListener {

    /**
     * Page order of the pager: the first drawable is page 0.
     */
    public final int[] imgs = {
            R.drawable.app_intro_1,
            R.drawable.app_intro_2,
            R.drawable.app_intro_3
    };
    public TextView skipText, appIntroText, nextText;
    public ImageView firstImage, secondImage, thirdImage;
    public View shimmerContainer;
    public FrameLayout nativeAdLayout;
    /**
     * Guards the delayed ad post in onNetworkAvailable.
     */
    public boolean isAdRequested = false;
    /**
     * Created with the activity on the main thread, so posted runnables run on the main looper.
     */
    public final Handler handler=new Handler();
    public final ActionRunnable showAdRunnable=new ActionRunnable(this, 22);
    public ViewPager viewPager;
    public InterstitialChain interstitialAd;

    @Override
    public void applyLocale(Activity activity, String currentLanguage) {
        // Converts the language code to a Locale and updates the activity's resource configuration
        // with it.
        Locale locale = LocaleHelper.toLocale(currentLanguage);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        LocaleHelper.updateConfiguration(configuration, locale, resources, configuration);
    }

    @Override
    public void onNetworkAvailable() {
        Log.d("initAds", "home called networkAvailable: ");
        // Any exception while posting is caught and dropped.
        try {
            // Two availability calls in a row post only once, because the flag is already true the
            // second time.
            if (!isAdRequested) {
                isAdRequested = true;
                handler.postDelayed(showAdRunnable,500L);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onNetworkLost() {
        // Clearing the flag lets the next onNetworkAvailable post the ad runnable again.
        isAdRequested = false;
        findViewById(R.id.layoutAdNative).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the intro for PermissionActivity and finishes this screen instead of going
        // to the previous one.
        startActivity(new Intent(this, PermissionActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v==skipText){
            // With ads enabled, online and an interstitial present, the intro is marked done and
            // navigation happens in the ad's completion callback, and the return skips the direct
            // path below; otherwise it navigates at once.
            if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                if (interstitialAd != null) {
                    interstitialAd.showAd(()->{
                        CompatUtils.markFirstOpenAppIntroDone(this);
                        startActivity(new Intent(this, PermissionActivity.class));
                        finish();
                    });
                    return;
                }
            }
            CompatUtils.markFirstOpenAppIntroDone(this);
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
        }else if(v==nextText){
            // Marks the intro done on every Next tap, before knowing whether this tap leaves the
            // screen.
            CompatUtils.markFirstOpenAppIntroDone(AppIntroActivity.this);
            CharSequence currentText = nextText.getText();
            // Leaves only when the button's text equals the intro_start string; any other text
            // moves forward one page, for example from page 0 to page 1.
            if (currentText.equals(getResources().getText(R.string.intro_start))) {
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    if (interstitialAd != null) {
                        interstitialAd.showAd(()->{
                            startActivity(new Intent(this, PermissionActivity.class));
                            finish();
                        });
                        return;
                    }
                }
                startActivity(new Intent(this, PermissionActivity.class));
                finish();
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // LibrarySetup.init runs before super.onCreate, ahead of any base activity setup.
        LibrarySetup.init();
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout's text uses the
        // selected language.
        applyLocale(this, AppConfig.selectedLanguage);

        // The intro counts as done as soon as it opens, even if the user leaves without tapping
        // Skip or Next.
        CompatUtils.markFirstOpenAppIntroDone(this);
        AppIntroViewModel appIntroViewModel = new ViewModelProvider(this).get(AppIntroViewModel.class);

        setContentView(R.layout.activity_app_intro);
        viewPager = (ViewPager) findViewById(R.id.vp);
        ImagePagerAdapter adapter = new ImagePagerAdapter(imgs, AppIntroActivity.this);
        viewPager.setAdapter(adapter);
        nativeAdLayout = findViewById(R.id.layoutAdNative);
        shimmerContainer = findViewById(R.id.layoutShimmer);
        // View.findViewById checks the view itself first, and shimmerContainer already has this
        // id, so this returns shimmerContainer cast to ShimmerFrameLayout.
        ShimmerFrameLayout shimmerLayout = shimmerContainer.findViewById(R.id.layoutShimmer);

        skipText = findViewById(R.id.txtSkip);
        skipText.setOnClickListener(this);

        appIntroText = findViewById(R.id.txtAppIntro);
        nextText = findViewById(R.id.txtNext);
        nextText.setOnClickListener(this);

        firstImage = findViewById(R.id.imgApp1);
        secondImage = findViewById(R.id.imgApp2);
        thirdImage = findViewById(R.id.imgApp3);

        viewPager.addOnPageChangeListener(new PageChangeListener(this, 0));
    }
}

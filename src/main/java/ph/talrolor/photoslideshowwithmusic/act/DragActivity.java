/*
 * Arranges the shared photo selection, then sends the user to SlideMakerActivity. onCreate wires
 * the buttons, starts a MediaLoaderTask and, while the "showcasecount" preference is 0, inflates a
 * tutorial overlay of chained animations. Next either routes through an interstitial callback,
 * goes straight to SlideMakerActivity, or, when no photos are selected, shows a dialog offering to
 * add some. The add-photo button clears AppConfig.selectedImages and reopens the picker. Results
 * from the photo editor refresh the item at AppConfig.selectedIndex. Network callbacks schedule a
 * delayed ad runnable once per connection and hide the native ad container on loss.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dispatch.ActionRunnable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.listeners.DragDialogClickListener;
import app.listeners.NetworkAwareActivity;
import app.listeners.AnimationChainListener;
import app.listeners.AnimationPairListener;
import app.listeners.MediaLoaderTask;

import app.events.LibrarySetup;
import app.events.AlertDialogBuilder;
import app.events.ClickHandler;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter.PickerListAdapter;

import app.locale.LocaleHelper;

import app.network.NetworkStateListener;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

import app.state.AppConfig;

import app.picker.ImageLoader;
import app.picker.ImagePickerBuilder;

import app.util.AppUtils;

import app.ads.InterstitialChain;
import app.reward.MultiCallback;
import app.ui.TaggedWrapper;

import app.dialogs.ExitDialog;

/**
 * Lets the user arrange the photos in AppConfig.selectedImages before going on to SlideMakerActivity.
 */
public class DragActivity extends NetworkAwareActivity implements View.OnClickListener, NetworkStateListener {
    /**
     * Set in onCreate; the no-photos Toast uses it as its context.
     */
    public static DragActivity dragInstance;
    public RecyclerView dynamicRecycler;
    public LinearLayout addPhotoLayout;
    public PickerListAdapter photoAdapter;
    /**
     * Read from the "isFromMain" intent extra, default false; Next clears it before leaving.
     */
    public boolean isFromMain;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public ItemTouchHelper dragHelper;
    public Dialog progress_dialog;
    public InterstitialChain interstitialAd;
    /**
     * Request code of the photo editor; its result makes onActivityResult refresh the photo at
     * AppConfig.selectedIndex.
     */
    public final int requestCode = 101;
    public final Handler handler = new Handler();
    /**
     * Guards against posting adRunnable more than once per connection; onNetworkLost clears it.
     */
    public boolean adRequested = false;
    public final ActionRunnable adRunnable = new ActionRunnable(this, 24);


    @Override
    public final void onNetworkAvailable() {
        super.onNetworkAvailable();
        try {
            Log.d("initAds", "home called networkAvailable: ");
            if (!adRequested) {
                adRequested = true;
                handler.postDelayed(adRunnable, 500);

            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNetworkLost() {
        super.onNetworkLost();
        adRequested = false;
        findViewById(R.id.layoutAdNative).setVisibility(View.GONE);

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The parameter shadows the field, so this.requestCode (101) is needed to compare
            // against the field.
            if (requestCode == this.requestCode) {
                if (photoAdapter != null) {
                    // Skipped while photoAdapter is still null; only the one changed position is
                    // rebound.
                    photoAdapter.notifyItemChanged(AppConfig.selectedIndex);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // When the shared source screen is "main", back returns to SlideMakerActivity; otherwise
        // dragActive is cleared and an exit confirmation dialog is shown instead of leaving.
        if (AppConfig.sourceScreen.equalsIgnoreCase("main")) {
            startActivity(new Intent(this, SlideMakerActivity.class));
            finish();
        } else {
            AppConfig.dragActive = false;
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
            dialogBuilder.callback = new TaggedWrapper(this, 16);
            new ExitDialog(dialogBuilder).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                return;
            case R.id.btnNext:
                // With at least one photo: if ads are enabled, the device is online and an
                // interstitial exists, the ad is shown and navigation is left to its callback.
                // Otherwise SlideMakerActivity is opened directly.
                if (AppConfig.selectedImages.size() > 0) {
                    if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                        if (interstitialAd != null) {
                            interstitialAd.showAd(new MultiCallback(this, 4));
                            return;
                        }
                    }
                    if (isFromMain) {
                        isFromMain = false;
                        startActivity(new Intent(this, SlideMakerActivity.class));
                        finish();
                        return;
                    } else if (AppConfig.selectedImages.size() > 0) {
                        startActivity(new Intent(this, SlideMakerActivity.class));
                        finish();
                        return;
                    } else {
                        Toast.makeText(dragInstance, "You need at least one image to create video!", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                        return;
                    }
                }
                // Reached only when the selection is empty: a custom prompt with transparent
                // background, centred, that a touch outside does not dismiss.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_ad_native);
                // The dialog sizes to its content on both axes.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(false);
                ((TextView) dialog.findViewById(R.id.msg)).setText("You have select at least one photo to proceed!");
                Button negativeBtn = (Button) dialog.findViewById(R.id.tv_review);
                Button positiveBtn = (Button) dialog.findViewById(R.id.tv_finish);
                negativeBtn.setText("No, Cancel");
                positiveBtn.setText("Add Photos");
                // Both buttons share one listener type and differ only by the tag passed in, 1 for
                // the negative button and 0 for the positive one.
                negativeBtn.setOnClickListener(new DragDialogClickListener(this, dialog, 1));
                positiveBtn.setOnClickListener(new DragDialogClickListener(this, dialog, 0));
                // Showing a dialog on a finishing activity fails with a bad window token, so it is
                // shown only while the activity is alive.
                if (!isFinishing()) {
                    dialog.show();
                    return;
                }
                return;
            case R.id.lladdPhoto:
                ImagePickerBuilder pickerBuilder = new ImagePickerBuilder(this);
                pickerBuilder.applyDefaults();
                pickerBuilder.multiSelect();
                pickerBuilder.enableFolderMode();
                pickerBuilder.applyDefaults();
                // The local is the same shared list, so clear() empties AppConfig.selectedImages
                // itself; the picker therefore starts with no preselected photos.
                ArrayList arrSelectedImages = AppConfig.selectedImages;
                arrSelectedImages.clear();
                pickerBuilder.limit(100);
                pickerBuilder.showCamera();
                pickerBuilder.applyDefaults();
                pickerBuilder.config.selectedImages = arrSelectedImages;
                // Picker is launched with request code 553 and this screen finishes immediately
                // afterwards.
                pickerBuilder.start(553);
                ImagePickerBuilder.getInstance().imageLoader = new ImageLoader();
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate, as in the other screens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LibrarySetup.init();
        super.onCreate(savedInstanceState);

        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_drags);
        isFromMain = getIntent().getBooleanExtra("isFromMain", false);
        dragInstance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        dynamicRecycler = findViewById(R.id.dynamic_rview);
        addPhotoLayout = findViewById(R.id.lladdPhoto);
        addPhotoLayout.setOnClickListener(this);

        // The add-photo layout starts hidden even though its click listener is attached.
        addPhotoLayout.setVisibility(View.GONE);

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        // Loading runs as a task started at the end of view setup; this method does not wait for
        // it.
        new MediaLoaderTask(this, 0).execute();

        // The tutorial shows whenever the stored count is 0; this method only reads the preference
        // and never updates it.
        if (preferences.getInt("showcasecount", 0) == 0) {
            // First run: inflate the animated drag tutorial overlay
            ((ViewStub) findViewById(R.id.stub_import)).inflate();
            ImageView handImage = findViewById(R.id.ivHandImage);
            ImageView centerImage = findViewById(R.id.ivCenter);
            ImageView leftImage = findViewById(R.id.ivLeft);
            ImageView rightImage = findViewById(R.id.ivRight);
            ImageView topImage = findViewById(R.id.ivTop);
            ImageView bottomImage = findViewById(R.id.ivBottom);
            Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.scale_zoom_out);
            Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.scale_zoom);
            Animation shakeleft = AnimationUtils.loadAnimation(this, R.anim.shake_left);
            Animation shakeTop = AnimationUtils.loadAnimation(this, R.anim.shake_top);
            Animation scale_zoom_out1 = AnimationUtils.loadAnimation(this, R.anim.scale_zoom_out);
            // A separate instance of the zoom-out animation is loaded so that its 500 ms duration
            // does not alter zoomOut.
            scale_zoom_out1.setDuration(500);
            handImage.startAnimation(zoomOut);
            // Each animation's listener receives the views and animation that follow it. The last
            // listener gets zoomOut and handImage, the animation and view that started the
            // sequence.
            zoomOut.setAnimationListener(new AnimationChainListener(centerImage, zoomIn, 0));
            zoomIn.setAnimationListener(new AnimationPairListener(leftImage, shakeleft, rightImage, topImage, shakeTop, bottomImage));
            shakeleft.setAnimationListener(new AnimationChainListener(centerImage, scale_zoom_out1, 1));
            scale_zoom_out1.setAnimationListener(new AnimationChainListener(zoomOut, handImage));
            ((Button) findViewById(R.id.ivBtnOk)).setOnClickListener(new ClickHandler(this, 5));
        }
    }


    @Override
    public final Dialog onCreateDialog(int id) {

        // Only id 0 builds the progress dialog (no title, transparent, not cancelable); any other
        // id returns whatever the field already holds.
        if (id == 0) {
            progress_dialog = new Dialog(this);
            progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progress_dialog.setCancelable(false);
            progress_dialog.setContentView(R.layout.linear_progress_dialog);
        }
        return progress_dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void applyLocale(Activity mContext, String lang_code) {
        Locale locale = LocaleHelper.toLocale(lang_code);
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        LocaleHelper.updateConfiguration(configuration, locale, resources, configuration);
    }


}

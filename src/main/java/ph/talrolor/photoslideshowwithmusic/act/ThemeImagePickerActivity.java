/*
 * Lets the user fill a theme's image slots with photos. onCreate builds either the slot strip with
 * back and next buttons, or a bare container for camera-only mode, and then attaches an
 * ImagePickerFragment; most ImagePickerView callbacks are passed straight to that fragment. Crop
 * results come back through onActivityResult, fill the slot at selectedIndex in the shared
 * AppConfig.imageItems list, and move the selection forward. When images are picked in mode 1, or
 * when coming from the theme screen, an interstitial is shown if ads are on and the device is
 * online; otherwise ThemeCreatingActivity starts. Back navigation depends on
 * AppConfig.sourceScreen.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThemeItemAdapter;
import app.ads.InterstitialChain;
import app.listeners.DelayedActionRunnable;
import app.listeners.NetworkAwareActivity;
import app.compat.CompatUtils;
import app.events.LibrarySetup;
import app.locale.LocaleHelper;
import app.util.AppUtils;
import picker.ImagePickerView;
import picker.ImagePickerHost;
import picker.ImagePickerFragment;
import app.state.AppConfig;
import app.ui.TaggedWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.imageedit.cropview.CropImage;
import ph.talrolor.photoslideshowwithmusic.imagepicker.features.ImagePickerConfig;
import ph.talrolor.photoslideshowwithmusic.imagepicker.features.cameraonly.CameraOnlyConfig;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

public class ThemeImagePickerActivity extends NetworkAwareActivity implements ImagePickerView, ImagePickerHost, View.OnClickListener {

    public TextView titleView;
    public ImagePickerFragment pickerFragment;
    public ImagePickerConfig pickerConfig;
    /**
     * onCreate sets this to the most recently created instance, and onDestroy here leaves it set.
     */
    public static ThemeImagePickerActivity instance;

    public ImageView backButton, nextButton;
    public Dialog progressDialog;
    public ThemeItemAdapter adapter;
    public RecyclerView imageList;
    /**
     * Index into AppConfig.imageItems of the slot that the next crop result fills. It starts at 0
     * and only moves forward in onActivityResult, stopping at the last index.
     */
    public int selectedIndex = 0;
    public InterstitialChain adHelper;
    /**
     * Keeps repeated onNetworkAvailable calls from posting adRunnable more than once;
     * onNetworkLost clears it so the next available event can schedule again.
     */
    public boolean adLoading = false;
    public final Handler handler = new Handler();
    /**
     * Built with this activity and the value 2, and posted 500 ms after the network becomes
     * available.
     */
    public final DelayedActionRunnable adRunnable = new DelayedActionRunnable(this, 2);

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped before super, so the resources this activity loads come from
        // the language-adjusted context.
        super.attachBaseContext(CompatUtils.applyLanguage(newBase));
    }


    @Override
    public final void onNetworkAvailable() {
        Log.d("initAds", "home called networkAvailable: ");
        try {
            // A run is already scheduled, so a second network event adds nothing; any exception on
            // this path is swallowed.
            if (adLoading) return;
            adLoading = true;
            handler.postDelayed(adRunnable, 500);
        } catch (Exception e) {}
    }

    @Override
    public final void onNetworkLost() {
        // This only re-arms the guard; a post already made is not removed, so adRunnable can still
        // run afterwards.
        adLoading = false;
    }
    /**
     * These picker callbacks are forwarded unchanged to pickerFragment, which onCreate assigns on
     * both fresh and restored starts.
     */
    @Override public final void onCameraPhotoTaken() {
        pickerFragment.onCameraPhotoTaken();
    }
    @Override public final void onCameraCancelled() {
        pickerFragment.onCameraCancelled();
    }
    @Override public final void onLoadFailed(Throwable reason) {
        pickerFragment.onLoadFailed(reason);
    }
    /**
     * Having no images triggers nothing in this activity.
     */
    @Override public final void onNoImages() {}

    @Override
    public final void onImagesSelected(ArrayList images) {
        pickerFragment.onImagesSelected(images);
    }

    @Override
    public final void showTitle(int count, String title) {
        // Camera-only mode has no title bar (see onCreate).
        if (titleView == null) return;
        titleView.setText(title);
        // The next button appears once the first title arrives; the count argument is not used
        // here.
        nextButton.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        pickerFragment.onLoadingChanged(isLoading);
    }

    @Override
    public final void onListsChanged(List allImages, List folders) {
        pickerFragment.onListsChanged(allImages, folders);
    }

    @Override
    public final void onImagesPicked(Intent intent) {
        // Either condition is enough, and with neither nothing happens; when pickerConfig is null
        // or not in mode 1, AppConfig.sourceScreen must be non-null for the equalsIgnoreCase call.
        if ((pickerConfig != null && pickerConfig.mode == 1) || AppConfig.sourceScreen.equalsIgnoreCase("theme")) {

            // With ads on, the device online and adHelper set, the ad is shown with a wrapper
            // tagged 21 and the method returns without starting anything itself; if adHelper is
            // null, the ad is skipped.
            if (AppConfig.adsEnabled == true && AppUtils.isOnline()) {
                if (adHelper != null) {
                    adHelper.showAd(new TaggedWrapper(this, 21));
                    return;
                }
            }
            startActivity(new Intent(this, ThemeCreatingActivity.class));
            finish();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful crops are handled, and data must then be non-null, since it is read
        // without a check.
        if (requestCode == CropImage.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The bundle is assumed present, because containsKey is called on it directly.
            Bundle extra = data.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
            ArrayList<Uri> mImageUris = null;
            if (extra.containsKey("CROP_IMAGE_EXTRA_SOURCE_LIST")) {
                Object object = extra.getSerializable("CROP_IMAGE_EXTRA_SOURCE_LIST");
                // The instanceof check guards the unchecked cast; a missing value or one of
                // another type leaves mImageUris null.
                if (object instanceof ArrayList<?>) {
                    mImageUris = (ArrayList<Uri>) object;
                }
            }
            if (mImageUris != null && mImageUris.size() > 0) {
                // Only the first URI is used, stored as a string. Example with 3 slots and
                // selectedIndex 1: slot 1 gets the path, the index moves to 2, both rows are
                // redrawn, and slot 2 is scrolled into view.
                AppConfig.imageItems.get(selectedIndex).setSelectedPath(mImageUris.get(0).toString());
                adapter.notifyItemChanged(selectedIndex);
                // At the last slot the index stays put, so another crop overwrites that same slot.
                if (selectedIndex < AppConfig.imageItems.size() - 1) {
                    selectedIndex = selectedIndex + 1;
                    adapter.notifyItemChanged(selectedIndex);
                    imageList.getLayoutManager().scrollToPosition(selectedIndex);
                    return;
                }
                return;
            }
            CropImage.ActivityResult result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            if (result != null) result.getError();
        } else if (requestCode == CropImage.RESULT_ERROR_CODE && data != null) {
            ((CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).getError();
        }
    }

    @Override
    public final void onBackPressed() {
        // The picker fragment gets the first chance to consume the back press
        boolean handled;
        // The fragment consumes the back press only when back is not disabled and its grid
        // adapter reports that it handled it.
        if (pickerFragment.backDisabled || !pickerFragment.adapter.handleBack()) {
            handled = false;
        } else {
            pickerFragment.onBackHandled();
            handled = true;
        }
        if (handled) {
            return;
        }
        // When the fragment does not consume back, the target depends on the screen that opened
        // the picker; a value matching none of the four leaves this activity open.
        if (AppConfig.sourceScreen.equalsIgnoreCase("home")) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (AppConfig.sourceScreen.equalsIgnoreCase("title")) {
            // The title caller receives RESULT_CANCELED instead of a new activity being started.
            setResult(RESULT_CANCELED);
            finish();
        } else if (AppConfig.sourceScreen.equalsIgnoreCase("theme")) {
            startActivity(new Intent(this, ThemePlayerViewActivity.class));
            finish();
        } else if (AppConfig.sourceScreen.equalsIgnoreCase("main")) {
            startActivity(new Intent(this, SlideMakerActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // The on-screen back button follows the same path as the system back key.
            onBackPressed();
        } else if (v == nextButton) {
            // A slot with a non-null selected path sets the hasSelection field; the loop runs
            // through every slot without stopping early.
            for (int i = 0; i < AppConfig.imageItems.size(); i++) {
                if (AppConfig.imageItems.get(i).getSelectedPath() != null) {
                    hasSelection = true;
                }
            }
            if (hasSelection) {
                // The fragment's current grid selection is handed to its presenter.
                pickerFragment.presenter.onSelectionDone(pickerFragment.adapter.getSelection());
            } else {
                Toast.makeText(this, "Please Select At Least 1 Photos", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Set by the next-button check in onClick.
     */
    public boolean hasSelection = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        // LibrarySetup.init runs before super.onCreate, so it has already run when the framework
        // recreates any saved fragments.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LibrarySetup.init();
        super.onCreate(savedInstanceState);

        instance = this;


        applyLocale(this, AppConfig.selectedLanguage);
        AppConfig.prepareActivity(this);
        // The result defaults to cancelled, so a caller waiting for one sees a cancel unless
        // something later changes it.
        setResult(RESULT_CANCELED);
        // A non-cancelable progress dialog with no title and a transparent background, built once
        // per activity.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.circle_progress_dialog);
        Intent intent = getIntent();
        // Without extras there is no configuration to read, so the activity closes; the return
        // stops the extras reads below from running.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }

        pickerConfig = getIntent().getExtras().getParcelable("ImagePickerConfig");
        // Either config may be null; the camera-only one decides which layout is used.
        CameraOnlyConfig cameraOnlyConfig = getIntent().getExtras().getParcelable("CameraOnlyConfig");


        if (cameraOnlyConfig == null) {

            setContentView(R.layout.activity_theme_image_picker);

            titleView = (TextView) findViewById(R.id.settitle);
            backButton = (ImageView) findViewById(R.id.btnBack);
            TextView textview = (TextView) findViewById(R.id.txtSelectImageText);
            // The prompt text is formatted with the number of slots in AppConfig.imageItems.
            textview.setText(String.format(getString(R.string.please_select_image), AppConfig.imageItems.size()));
            imageList = findViewById(R.id.crop_imagelist);
            // The adapter shares AppConfig.imageItems with onActivityResult, which is why changes
            // there are shown through notifyItemChanged.
            adapter = new ThemeItemAdapter(this, AppConfig.imageItems, 1);
            imageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            imageList.setAdapter(adapter);
            backButton.setOnClickListener(this);

            nextButton = (ImageView) findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);
        } else {

            // In camera-only mode a bare FrameLayout carries the placeholder id, and titleView,
            // nextButton, adapter and imageList stay null.
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setId(R.id.ef_imagepicker_fragment_placeholder);
            setContentView(frameLayout);
        }

        if (savedInstanceState != null) {
            // After recreation the FragmentManager has already restored the fragment, so it is
            // looked up rather than added a second time.
            pickerFragment = (ImagePickerFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.ef_imagepicker_fragment_placeholder);
        } else {
            ImagePickerFragment fragment = new ImagePickerFragment();
            Bundle arguments = new Bundle();
            // Only configs that are present go into the fragment's arguments.
            if (pickerConfig != null) {
                arguments.putParcelable("ImagePickerConfig", pickerConfig);
            }
            if (cameraOnlyConfig != null) {
                arguments.putParcelable("CameraOnlyConfig", cameraOnlyConfig);
            }
            fragment.setArguments(arguments);
            pickerFragment = fragment;
            // replace keeps at most one fragment in the placeholder; commit is asynchronous, so
            // the fragment's views do not exist yet when onCreate returns.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ef_imagepicker_fragment_placeholder, pickerFragment)
                    .commit();
        }


    }


    @Override
    public final void applyLocale(Activity activity, String languageCode) {
        // The language code is turned into a Locale, and LocaleHelper updates the resources using
        // the same Configuration object as both source and target.
        Locale locale = LocaleHelper.toLocale(languageCode);

        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        LocaleHelper.updateConfiguration(config, locale, resources, config);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

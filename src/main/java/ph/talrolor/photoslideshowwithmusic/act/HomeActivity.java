/*
 * Serves as the app's home screen: onCreate picks the runtime permissions for the device's Android
 * version and routes five buttons to onClick. Four of them go through PermissionHelper with the
 * same permission list, message and dialog texts, and differ only in the number given to
 * HomeNavigator. The share button builds a text share instead. onNetworkAvailable and
 * onNetworkLost show or hide the native ad area, and the adRequested flag lets a delayed ad task
 * be posted only once per connection. onResume registers the network receiver and empties the
 * shared image selections in AppConfig.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.dispatch.ActionRunnable;

import app.ads.InterstitialChain;
import app.ads.AppOpenChain;
import app.api.ApiService;
import app.dialogs.ExitDialog;
import app.events.AlertDialogBuilder;
import callbacks.ApiCallback;
import app.events.LibrarySetup;
import app.helpers.PermissionHelper;
import app.listeners.HomeNavigator;
import app.listeners.NetworkAwareActivity;
import app.picker.ImageLoader;
import app.picker.ImagePickerBuilder;
import app.reward.MultiCallback;
import app.state.AppConfig;
import app.util.AppUtils;

import permissions.PermissionMessages;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;

public class HomeActivity extends NetworkAwareActivity implements View.OnClickListener {
    public PermissionMessages dialogConfig;
    public String[] permissions;
    /**
     * Static and never assigned here, so reportDevice depends on it being set elsewhere before it
     * is called.
     */
    public static ApiService feedbackApi;
    public SharedPreferences prefs;
    public final String permissionMessage = "We Need Storage & Camera Permissions to access your photos to make Slideshow Video!";

    public InterstitialChain adHelper;
    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity and
     * runs showAdRunnable there.
     */
    public final Handler handler = new Handler();
    public boolean adRequested = false;
    public final ActionRunnable showAdRunnable =
            new ActionRunnable(this, 25);
    @Override
    public final void onNetworkAvailable() {
        Log.d("initAds", "home called networkAvailable: ");
        try {
            // The flag keeps repeated availability callbacks from posting the runnable again;
            // onNetworkLost resets it, so the next connection posts it once more after 500 ms.
            if (!adRequested) {
                adRequested = true;
                findViewById(R.id.layoutAdNative).setVisibility(View.VISIBLE);
                handler.postDelayed(showAdRunnable, 500);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onNetworkLost() {
        adRequested = false;
        findViewById(R.id.layoutAdNative).setVisibility(View.GONE);

    }

    @Override
    public final void onBackPressed() {
        // The shared exit flag is set before the dialog is shown, so it is already true when the
        // dialog's callback runs.
        AppConfig.exitRequested = true;
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.callback = new MultiCallback(this, 6);

        ExitDialog dialog = new ExitDialog(builder);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.slideshow) {
            // Each navigation button passes the same permission request and only a different
            // HomeNavigator number: 0 here, 2 for mycreation, 1 for statusmaker, 3 for setting.
            PermissionHelper.requestPermissions(this, permissions,permissionMessage, dialogConfig, new HomeNavigator(this,0));
        } else if (v.getId() == R.id.mycreation) {
            PermissionHelper.requestPermissions(this, permissions,permissionMessage, dialogConfig, new HomeNavigator(this,2));
        } else if (v.getId() == R.id.statusmaker) {
            PermissionHelper.requestPermissions(this, permissions,permissionMessage, dialogConfig, new HomeNavigator(this,1));
        } else if (v.getId() == R.id.shareapp) {
            AppOpenChain interstitialManager = MyApplication.interstitialManager;
            // MyApplication.interstitialManager may be null, so skipNext is set only when it
            // exists, before the app leaves for the share chooser.
            if (interstitialManager != null) {
                interstitialManager.skipNext = true;
            }
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The share text is the sharemsg string followed by the store listing address for this
            // package, so it always names the running build's own package id.
            String sharebody = getResources().getString(R.string.sharemsg) + " https://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en";
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.shareapp));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharebody);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.shareapp)));

        } else if (v.getId() == R.id.setting) {
            PermissionHelper.requestPermissions(this, permissions,permissionMessage, dialogConfig, new HomeNavigator(this,3));

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate and setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        LibrarySetup.init();
        super.onCreate(savedInstanceState);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_home);
        AppConfig.launchCount = 0;
        AppConfig.sourceScreen = "home";
        dialogConfig = new PermissionMessages();
        dialogConfig.title = "Info";
        dialogConfig.message = "Warning";
        // API 33 and above asks for the separate media permissions plus notifications. API 29 to
        // 32 asks only for read access. API 28 and below also asks for write access. For example,
        // API 30 fails the first test and passes "> 28", so it gets a one-element array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        } else if (Build.VERSION.SDK_INT > 28) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        prefs = this.getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // The listener is attached before the click handlers are set, so network callbacks can
        // reach this activity from creation on.
        attachNetworkListener(this);

        findViewById(R.id.slideshow).setOnClickListener(this);
        findViewById(R.id.mycreation).setOnClickListener(this);
        findViewById(R.id.statusmaker).setOnClickListener(this);
        findViewById(R.id.shareapp).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The receiver is registered before super.onResume on every resume.
        registerNetworkReceiver(HomeActivity.this);
        super.onResume();
        // Clearing both shared lists means each return to home starts with no images or paths
        // carried over from an earlier selection.
        AppConfig.selectedImages.clear();
        AppConfig.selectedPaths.clear();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }


    public final void reportDevice(HomeActivity homeActivity,String homeLaunch) {
        // The device report is sent only when ads are enabled and AppUtils reports the device
        // online. Otherwise the method does nothing.
        if(AppConfig.adsEnabled && AppUtils.isOnline()){

            String id = Settings.Secure.getString(homeActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The model string has the form "MODEL : PRODUCT : API n". For example, a device on
            // SDK 34 ends with " : API 34".
            String modelWithApi=Build.MODEL+" : "+Build.PRODUCT+" : API "+Build.VERSION.SDK_INT;
            feedbackApi.sendDeviceInfo(homeLaunch, id, modelWithApi).enqueue(new ApiCallback(this,1));
        }

    }

    public final void openImagePicker() {
        AppConfig.sourceScreen = "home";
        ImagePickerBuilder builder = new ImagePickerBuilder(this);
        builder.applyDefaults();
        builder.enableFolderMode();
        builder.showCamera();
        builder.applyDefaults();
        builder.limit(100);
        builder.multiSelect();
        // The picker is given the AppConfig.selectedImages list itself rather than a new list.
        builder.config.selectedImages = AppConfig.selectedImages;
        builder.start(553);
        ImagePickerBuilder.getInstance().imageLoader = new ImageLoader();
        // This activity closes right after the picker is started, so home is not left on the back
        // stack behind the picker.
        finish();
    }
}

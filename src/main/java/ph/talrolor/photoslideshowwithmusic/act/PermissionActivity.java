/*
 * Decides between granting, waiting and moving on. The Allow button and the permission result both
 * test hasPermissions() against the list for the running Android version, and every granted path
 * ends in openHome(). A denial either shows a toast, when the permission can still be asked for,
 * or a dialog pointing to the settings. settingsLauncher checks again when a screen it launched
 * returns. Network callbacks post the ad task once per connection, guarded by adRequested, and
 * openHome() shows a loaded interstitial instead of starting home directly.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.dispatch.ActionRunnable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.InterstitialChain;
import app.events.LibrarySetup;
import app.listeners.NetworkAwareActivity;
import app.listeners.PermissionDialogClickListener;
import app.state.AppConfig;
import app.ui.TaggedWrapper;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.R;

/**
 * Last step of the first run: asks for the media (and notification) permissions the home screen
 * needs, then opens it. "Not now" opens it without them; home asks again per feature.
 */
public class PermissionActivity extends NetworkAwareActivity {
    /**
     * Tags the runtime request, so onRequestPermissionsResult ignores results of any other
     * request.
     */
    public static int requestCode = 111;
    public final Handler handler = new Handler();
    public final ActionRunnable adRunnable = new ActionRunnable(this, 29);
    public InterstitialChain interstitialAd;
    /**
     * Set on the first onNetworkAvailable and cleared by onNetworkLost, so repeated availability
     * callbacks post adRunnable only once per connection.
     */
    public boolean adRequested = false;
    /**
     * Runs when a screen launched through this launcher returns: home opens only if every
     * permission is now granted, otherwise this screen stays.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (hasPermissions()) openHome();
            });

    /** The permissions of the home screen's features on this Android version. */
    public static String[] mediaPermissions() {
        // API 33 and up use the granular media permissions plus notifications; 29 to 32 need only
        // read access; 28 and below also ask for write access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS};
        } else if (Build.VERSION.SDK_INT > 28) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public final boolean hasPermissions() {
        // Every entry must be granted. On API 33, for example, a denied POST_NOTIFICATIONS alone
        // makes this false even when all three media permissions are granted.
        for (String permission : mediaPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LibrarySetup.init();
        super.onCreate(savedInstanceState);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.btnAllow).setOnClickListener(v -> {
            // When everything is already granted, for example earlier in the settings, this goes
            // straight home without showing the system dialog.
            if (hasPermissions()) openHome();
            else ActivityCompat.requestPermissions(this, mediaPermissions(), requestCode);
        });
        findViewById(R.id.txtLater).setOnClickListener(v -> openHome());
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        if (code != requestCode) return;
        if (hasPermissions()) {
            openHome();
            return;
        }
        // After a denial, a rationale flag of true means the system will still show its dialog, so
        // one such permission is enough to show a toast and stay here. If none qualifies, every
        // denied permission is blocked and the code falls through to the dialog.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Blocked ("don't ask again"): only the app settings can grant them now.
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_denied)
                .setPositiveButton(R.string.permission_settings, new PermissionDialogClickListener(this, 1))
                .setNegativeButton(R.string.cancel_start, new PermissionDialogClickListener(this, 0))
                .show();
    }

    /** Home, after the permission interstitial when one is loaded (TaggedWrapper 20 goes on from it). */
    public final void openHome() {
        // With an interstitial loaded, the ad is shown and this method returns without starting
        // home or finishing.
        if (AppConfig.adsEnabled && AppUtils.isOnline() && interstitialAd != null) {
            interstitialAd.showAd(new TaggedWrapper(this, 20));
            return;
        }
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes this screen from the back stack, so Back from home does not return
        // here.
        finish();
    }

    @Override
    public void onNetworkAvailable() {
        if (!adRequested) {
            adRequested = true;
            // adRunnable runs 500 ms later on this screen's handler.
            handler.postDelayed(adRunnable, 500);
        }
    }

    @Override
    public void onNetworkLost() {
        adRequested = false;
        // Losing the network hides the native ad area, and adRequested is already cleared so the
        // next connection posts adRunnable again.
        findViewById(R.id.layoutAdNative).setVisibility(View.GONE);
    }
}

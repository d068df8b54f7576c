/*
 * Runs one home-screen action once permission is available. Mode 0 opens the image picker, mode 1
 * the themes screen, mode 2 the created-items screen, and any other mode the settings screen. When
 * ads are enabled, the device is online and the activity has an adHelper, the action is not run
 * here; it is handed to adHelper.showAd inside a callback object that holds this navigator and a
 * tag number. The three screen changes finish the home activity, while opening the picker leaves
 * it running.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.state.AppConfig;
import app.state.FileManager;
import app.ui.TaggedWrapper;
import app.reward.MultiCallback;
import app.util.AppUtils;
import holder.ActivityHolder;
import permissions.ContextAction;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.CreatedActivity;
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.act.SettingActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemesDisplayActivity;

public final class HomeNavigator extends ContextAction {
    public final int mode;
    public final HomeActivity activity;

    public HomeNavigator(HomeActivity activity, int mode) {
        // The base constructor receives null; the methods here use only the activity and mode
        // fields.
        super(null);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void showPermissionToast(Context context) {
        // All four cases show the same permissiontext toast, so the mode does not change this
        // message.
        switch (mode) {
            case 0:
                Toast.makeText(context, activity.getString(R.string.permissiontext), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(context, activity.getString(R.string.permissiontext), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(context, activity.getString(R.string.permissiontext), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, activity.getString(R.string.permissiontext), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public final void navigate() {
        switch (mode) {
            case 0:
                // A FileManager is constructed for the activity before either path is taken, and
                // the instance is not kept.
                new FileManager(activity);
                // The ad path needs all three conditions: ads enabled, a connection and an
                // existing adHelper. If any one is missing, the picker opens at once.
                if (AppConfig.adsEnabled && AppUtils.isOnline() && activity.adHelper != null) {
                    // The ActivityHolder is given this navigator and tag 11; what happens after
                    // the ad is left to the callback passed to showAd.
                    activity.adHelper.showAd(new ActivityHolder(this, 11));
                } else {
                    activity.openImagePicker();
                }
                break;
            case 1:
                new FileManager(activity);
                if (AppConfig.adsEnabled && AppUtils.isOnline() && activity.adHelper != null) {
                    activity.adHelper.showAd(new MultiCallback(this, 5));
                } else {
                    activity.startActivity(new Intent(activity, ThemesDisplayActivity.class));
                    // Finishing after startActivity removes the home screen from the back stack,
                    // so Back from the themes screen does not return to it.
                    activity.finish();
                }
                break;
            case 2:
                new FileManager(activity);
                if (AppConfig.adsEnabled && AppUtils.isOnline() && activity.adHelper != null) {
                    activity.adHelper.showAd(new TaggedWrapper(this, 17));
                } else {
                    activity.startActivity(new Intent(activity, CreatedActivity.class));
                    activity.finish();
                }
                break;
            default:
                // Unlike modes 0 to 2, the default branch returns right after showing the ad, and
                // it builds the FileManager only on the direct path.
                if (AppConfig.adsEnabled && AppUtils.isOnline() && activity.adHelper != null) {
                    activity.adHelper.showAd(new ActivityHolder(this, 12));
                    return;
                }
                new FileManager(activity);
                activity.startActivity(new Intent(activity, SettingActivity.class));
                activity.finish();
                break;
        }
    }
}

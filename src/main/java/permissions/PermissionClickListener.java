/*
 * Click listener for the permission dialogs, chosen by action code. Code 0 requests the listed
 * permissions with request code 6937 on the positive button and denies on any other button. Code 1
 * always denies. Any other code opens the app's system details screen with request code 6739,
 * first setting skipNext on the interstitial manager if one exists.
 */
package permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ads.AppOpenChain;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.permissions.PermissionsActivity;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PermissionsActivity activity;

    public PermissionClickListener(PermissionsActivity permissionsActivity, int action) {
        this.action = action;
        activity = permissionsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        PermissionsActivity permissionsActivity = activity;
        switch (action) {
            case 0:
                // Only BUTTON_POSITIVE requests the permissions; negative and neutral both deny.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    permissionsActivity.requestPermissions(PermissionsActivity.buildPermissionList(permissionsActivity.permissionList), 6937);
                    return;
                } else {
                    permissionsActivity.denyPermissions();
                    return;
                }
            case 1:
                permissionsActivity.denyPermissions();
                return;
            default:
                AppOpenChain appOpenChain = MyApplication.interstitialManager;
                // A missing manager is skipped, and the settings screen still opens.
                if (appOpenChain != null) {
                    appOpenChain.skipNext = true;
                }
                // Targets this app through a package: URI with no fragment; the result comes back
                // under 6739.
                permissionsActivity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", permissionsActivity.getPackageName(), null)), 6739);
                return;
        }
    }
}

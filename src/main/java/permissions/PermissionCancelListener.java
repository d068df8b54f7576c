/*
 * Cancel listener for a permission dialog. Both switch branches call denyPermissions, so a cancel
 * always denies whatever the action code is.
 */
package permissions;

import android.content.DialogInterface;

import ph.talrolor.photoslideshowwithmusic.permissions.PermissionsActivity;

public final class PermissionCancelListener implements DialogInterface.OnCancelListener {
    public final int action;
    public final PermissionsActivity activity;

    public PermissionCancelListener(PermissionsActivity permissionsActivity, int action) {
        this.action = action;
        activity = permissionsActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int action = this.action;
        PermissionsActivity permissionsActivity = activity;
        switch (action) {
            case 0:
                permissionsActivity.denyPermissions();
                return;
            default:
                permissionsActivity.denyPermissions();
                return;
        }
    }
}

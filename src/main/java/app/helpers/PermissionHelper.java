/*
 * Checks the permissions in order. At the first one not granted, it hands the action to
 * PermissionsActivity through a static field and starts that screen with the whole list, the
 * rationale and the messages as extras. If all are granted, it runs the action at once.
 */
package app.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import permissions.ContextAction;
import permissions.PermissionMessages;
import ph.talrolor.photoslideshowwithmusic.permissions.PermissionsActivity;

/** Runs the action at once when every permission is granted, else asks for them first. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void requestPermissions(Context context, String[] permissions, String rationale,
                                          PermissionMessages messages, ContextAction action) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // The action travels in a static field, not in the Intent, so a second request
                // made before the first is handled replaces it.
                PermissionsActivity.action = action;
                context.startActivity(new Intent(context, PermissionsActivity.class)
                        .putExtra("permissions", permissions)
                        .putExtra("rationale", rationale)
                        .putExtra("messages", messages));
                // One launch is enough because the whole array is sent, not just the missing
                // permission.
                return;
            }
        }
        action.navigate();
    }
}

/*
 * Shows the rationale dialog when one is given, asks the system for the missing permissions, and
 * then sorts the outcome. If all are granted, it closes and calls action.navigate(). If some were
 * refused with no rationale left to show, it offers a dialog with a settings button. Otherwise it
 * closes and calls action.showPermissionToast(). The static action must be set before this
 * activity starts, because every end path calls it.
 */
package ph.talrolor.photoslideshowwithmusic.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

import permissions.ContextAction;
import permissions.PermissionCancelListener;
import permissions.PermissionClickListener;
import permissions.PermissionMessages;
import ph.talrolor.photoslideshowwithmusic.R;

/**
 * Asks for the permissions PermissionHelper found missing: the rationale first, then the system
 * request; permissions the user blocked can be given in the app settings. Ends with the action's
 * navigate() when all are granted, else with its permission toast.
 */
public final class PermissionsActivity extends Activity {
    /** The action of the request in progress. */
    public static ContextAction action;
    /** The permissions still missing. */
    public final ArrayList<String> permissionList = new ArrayList<>();
    /**
     * Read from the "messages" extra; the rationale dialog uses its title and the blocked dialog
     * its message.
     */
    public PermissionMessages messages;

    public static String[] buildPermissionList(ArrayList<String> list) {
        return list.toArray(new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only permissions not yet granted are kept, so the request and later checks skip ones the
        // app already holds.
        for (String permission : getIntent().getStringArrayExtra("permissions")) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        messages = (PermissionMessages) getIntent().getSerializableExtra("messages");
        String rationale = getIntent().getStringExtra("rationale");
        // Without a "rationale" extra the dialog is skipped and the system request goes out at
        // once.
        if (rationale == null) {
            requestPermissions(buildPermissionList(permissionList), 6937);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(messages.title)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new PermissionClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, new PermissionClickListener(this, 0))
                .setOnCancelListener(new PermissionCancelListener(this, 0))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The list is rebuilt from this result alone, so it now holds just the permissions the
        // user refused this time.
        permissionList.clear();
        boolean blocked = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
                // After a refusal, shouldShowRequestPermissionRationale returns false when the
                // system will no longer ask. One such permission is enough to switch to the dialog
                // that offers the app settings.
                blocked |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (permissionList.isEmpty()) {
            // The activity is finished before navigating, so the next screen does not leave it on
            // the back stack.
            finish();
            action.navigate();
        } else if (blocked) {
            new AlertDialog.Builder(this)
                    .setTitle(messages.message)
                    .setMessage(R.string.permission_denied)
                    .setPositiveButton(R.string.permission_settings, new PermissionClickListener(this, 2))
                    .setNegativeButton(android.R.string.cancel, new PermissionClickListener(this, 1))
                    .setOnCancelListener(new PermissionCancelListener(this, 1))
                    .show();
        } else {
            denyPermissions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a started activity returns, each still-missing permission is checked again. One
        // granted in the app settings is dropped, and only if none remain does navigation go
        // ahead.
        permissionList.removeIf(permission -> checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        if (permissionList.isEmpty()) {
            finish();
            action.navigate();
        } else {
            denyPermissions();
        }
    }

    public void denyPermissions() {
        finish();
        action.showPermissionToast(this);
    }
}

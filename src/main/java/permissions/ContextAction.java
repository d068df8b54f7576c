package permissions;

import android.content.Context;

/** What runs once a permission request ends: navigate() when all are granted, else the toast. */
public abstract class ContextAction {
    public ContextAction(Object owner) {
    }

    public abstract void navigate();

    public void showPermissionToast(Context context) {
    }
}

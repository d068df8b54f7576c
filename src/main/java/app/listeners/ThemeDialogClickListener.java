/*
 * Dialog button handler for ThemeCreatingActivity. Mode 1 resets the theme state and opens
 * ThemePlayerViewActivity; mode 0 and every other value just dismiss the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import app.state.AppConfig;

import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;

public final class ThemeDialogClickListener implements DialogInterface.OnClickListener {
    public final int                  mode;
    public final ThemeCreatingActivity activity;

    public ThemeDialogClickListener(ThemeCreatingActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                // The shared image list is cleared and the selected theme and its JSON are nulled
                // before leaving, so the player opens with no theme state. This branch finishes
                // the activity without calling dismiss.
                ArrayList temp = AppConfig.imageItems;
                if (temp.size() > 0) {
                    temp.clear();
                }
                AppConfig.selectedTheme = null;
                AppConfig.themeJson = null;
                activity.startActivity(new Intent(activity, ThemePlayerViewActivity.class));
                activity.finish();
                return;
            }
            default: {
                dialog.dismiss();
                return;
            }
        }
    }
}

/*
 * Handles a permission dialog button by mode. Mode 0 only closes the dialog. Any other mode closes
 * it and opens the system details page for this app through the activity's settingsLauncher.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ads.AppOpenChain;
import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.act.PermissionActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
   public final PermissionActivity activity;
   public final int mode;

   public PermissionDialogClickListener(PermissionActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      switch (this.mode) {
         case 0:
            dialog.dismiss();
            break;
         default:
            dialog.dismiss();
            AppOpenChain appOpenChain = MyApplication.interstitialManager;
            if (appOpenChain != null) {
               // The shared chain's skipNext flag is set before the app is left for settings. When
               // no chain has been created, this step is passed over.
               appOpenChain.skipNext = true;
            }
            // Open the app's system settings page
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The settings action reads which app to show from a package: URI built from the
            // activity's package name.
            intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
            this.activity.settingsLauncher.launch(intent);
      }

   }
}

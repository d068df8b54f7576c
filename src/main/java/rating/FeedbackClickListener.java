/*
 * Handles the two buttons of the feedback dialog. Code 0 just closes the dialog. Any other code
 * builds a pre-filled email with app, rating and device details and opens a chooser for it. It
 * then records the app as rated, both in the RateManager and in shared preferences, and closes the
 * dialog. The recipient and the rating come from the FeedbackDialog the listener was built with.
 */
package rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import ph.talrolor.photoslideshowwithmusic.R;

import androidx.appcompat.app.AlertDialog;
import app.util.AppUtils;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int type;
    public final FeedbackDialog feedbackDialog;

    public final AlertDialog dialog;

    public FeedbackClickListener(FeedbackDialog feedbackDialog, AlertDialog alertDialog, int type) {
        this.type = type;
        this.feedbackDialog = feedbackDialog;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            case 0:

                this.dialog.dismiss();
                return;
            default: {
                // The manufacturer falls back to the product name if reading it throws.
                String DEVICE = null;
                try {
                    DEVICE = Build.MANUFACTURER;
                } catch (NullPointerException e) {
                    DEVICE = Build.PRODUCT;
                }

                // The version stays empty if the package lookup fails, so the body still builds
                // with a blank version.
                String appVersion = "";
                try {
                    appVersion = AppUtils.context.getPackageManager().getPackageInfo(AppUtils.context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String INFO = "\ni. " + AppUtils.context.getResources().getString(R.string.app_name) + "\nii. Rate Star (" + feedbackDialog.rating + "/5)\n" + "Manufacture : " + Build.MODEL + " : " + DEVICE + "\n" + "API Level : " + Build.VERSION.SDK_INT + "\n" + "App Version : " + appVersion + "\n\n" + "Give you feedback here....\n" +
                        ">>>";
                Context context = feedbackDialog.activity;
                String subject = "[" + AppUtils.context.getResources().getString(R.string.app_name) + "] Feedback";
                // Each mailto part is percent-encoded so that spaces, newlines and "&" in the
                // subject or body keep the query intact. EXTRA_EMAIL below repeats the recipient
                // for mail apps that read extras instead.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" +
                                Uri.encode(feedbackDialog.manager.email) + "?subject=" +
                                Uri.encode(subject) +
                                "&body=" +
                                Uri.encode(INFO)));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackDialog.manager.email});
                try {
                    context.startActivity(Intent.createChooser(emailIntent, AppUtils.context.getResources().getString(R.string.send_via)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "No Mail Apps Found!", Toast.LENGTH_SHORT).show();
                }

                // The app is marked as rated even when no mail app was found, so this path never
                // prompts again. commit writes synchronously before the dialog is dismissed.
                feedbackDialog.manager.rated = true;
                AppUtils.context.getSharedPreferences("stolen_preferences", Context.MODE_PRIVATE).edit().putBoolean("PREFERENCE_RATE_DONE", true).commit();
                this.dialog.dismiss();
                return;
            }
        }
    }
}

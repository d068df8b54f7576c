/*
 * Handles the two buttons of the rating dialog. Code 0 closes the dialog. Otherwise the chosen
 * rating decides the route: above four opens the store page and records the app as rated, while
 * four or below opens the feedback dialog. Either way, the rating dialog is dismissed at the end.
 */
package rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppOpenChain;
import androidx.appcompat.app.AlertDialog;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import app.util.AppUtils;

public final class RateClickListener implements View.OnClickListener {
    public final int type;
    public final RateDialog rateDialog;
    public final AlertDialog alertDialog;

    public RateClickListener(RateDialog rateDialog, AlertDialog alertDialog, int type) {
        this.type = type;
        this.rateDialog = rateDialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.alertDialog.dismiss();
                return;
            default:
                AppOpenChain appOpenChain = MyApplication.interstitialManager;
                if (appOpenChain != null) {
                    // When an app-open ad chain exists, its skipNext flag is set before the app is
                    // left for the store or the mail chooser.
                    appOpenChain.skipNext = true;
                }
                RateDialog dialog = this.rateDialog;
                float rating = dialog.rating;
                RateManager rateManager = dialog.manager;
                AppCompatActivity appCompatActivity = dialog.activity;

                // The comparison is strict: 4.5 goes to the store, while 4.0 goes to feedback.
                if (rating > 4.0f) {
                    rateManager.rated = true;
                    AppUtils.context.getSharedPreferences("stolen_preferences", Context.MODE_PRIVATE).edit().putBoolean("PREFERENCE_RATE_DONE", true).commit();
                    // RateManager.prefs is assigned in the RateDialog constructor, which runs
                    // before this listener is created.
                    RateManager.prefs.edit().putBoolean("DoneRated", true).commit();

                    String packageName = appCompatActivity.getPackageName();
                    try {
                        // The market scheme opens the store app. If no activity handles it, the
                        // web URL is tried, and if that fails too nothing happens.
                        appCompatActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        try {
                            appCompatActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        } catch (ActivityNotFoundException e2) {
                        }
                    }
                } else {

                    // Math.round rounds half-stars up, so 3.5 reaches the feedback mail as 4.
                    new FeedbackDialog(rateManager, appCompatActivity, Math.round(rating));
                    this.alertDialog.dismiss();
                }
                this.alertDialog.dismiss();
                return;
        }
    }
}

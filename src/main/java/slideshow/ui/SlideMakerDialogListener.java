/*
 * Handles the slide maker's alert-dialog buttons by actionId. Code 1 abandons the session and
 * returns home, 3 opens the system settings, and any other code just dismisses the dialog.
 */
package slideshow.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.video.ExportManager;

import app.state.AppConfig;
import app.video.SlideshowEngine;

import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

public   final class SlideMakerDialogListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final SlideMakerActivity activity;

    public SlideMakerDialogListener(SlideMakerActivity activity,int actionId){
        this.actionId=actionId;
        this.activity=activity;

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (actionId){
            case 1:
                dialogInterface.dismiss();

                // The shared export manager is stopped and then released. The session fields are
                // reset before HomeActivity starts and this activity finishes.
                AppConfig.sessionCount = 0;
                AppConfig.sessionPosition = 0;
                ExportManager manager = SlideshowEngine.manager;
                manager.stop();
                manager.release();

                AppConfig.sessionData = null;
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
            case 3:
                // Open settings screen
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS),0);
                break;
            default:
                dialogInterface.dismiss();



        }
    }
}

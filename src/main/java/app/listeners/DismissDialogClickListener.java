/*
 * Closes the activity's text input popup when clicked, but only while the activity is not
 * finishing. Both branches of the mode switch do the same thing, so the mode value does not change
 * what happens.
 */
package app.listeners;

import android.view.View;

import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageEditActivity activity;

    public DismissDialogClickListener(ImageEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                // The isFinishing check keeps dismiss from being called on a popup whose activity
                // is already being torn down.
                if (!activity.isFinishing()) {
                    activity.textInputPopup.dismiss();
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    activity.textInputPopup.dismiss();
                }
                break;
        }
    }
}

/*
 * Dialog button handler for the created screen. Mode 0 dismisses the dialog and sends a back press
 * to CreatedActivity.instance, so that static field must be set by then. Any other mode does
 * nothing, not even dismiss.
 */
package app.listeners;

import android.content.DialogInterface;

import ph.talrolor.photoslideshowwithmusic.act.CreatedActivity;

public final class CreatedBackClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public CreatedBackClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                CreatedActivity.instance.onBackPressed();
                return;
            }
            default:
                return;
        }
    }
}

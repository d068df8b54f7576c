package app.ads.common;

import android.app.AlertDialog;
import android.view.View;

/** "No" (0) and "Later" (1) of the update dialog: both only close it. */
public final class DismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DismissListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

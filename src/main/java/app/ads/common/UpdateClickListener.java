package app.ads.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** "Update now" / "Install now" of the update dialog: opens the store link, then closes it. */
public final class UpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String link;
    public final AlertDialog dialog;

    public UpdateClickListener(Activity activity, String link, AlertDialog dialog) {
        this.activity = activity;
        this.link = link;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        dialog.dismiss();
    }
}

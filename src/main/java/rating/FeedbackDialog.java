/*
 * Builds and shows a feedback dialog from the developer_dlg layout as soon as it is constructed.
 * Cancel gets a FeedbackClickListener with code 0 and Send gets one with code 1. Those listeners
 * read this object's activity, rating and manager, which is why the fields are kept.
 */
package rating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import ph.talrolor.photoslideshowwithmusic.R;
import app.util.AppUtils;

public final class FeedbackDialog {
    public final AppCompatActivity activity;
    public final float rating;
    public final RateManager manager;

    public FeedbackDialog(final RateManager manager, AppCompatActivity activity, final float rating) {
        this.manager = manager;
        this.activity = activity;
        this.rating = rating;

        // The layout is inflated with the application context and no parent. The dialog itself is
        // built on the activity, which supplies its window.
        View developerLayout = LayoutInflater.from(AppUtils.context).inflate(R.layout.developer_dlg, null, false);

        AlertDialog dialog = new AlertDialog.Builder(activity).create();

        // use the inflated layout as the dialog's custom view
        dialog.setView(developerLayout);

        TextView title = (TextView) developerLayout.findViewById(R.id.tvTitle);
        Button cancelBtn = (Button) developerLayout.findViewById(R.id.btnCancel);
        Button sendBtn = (Button) developerLayout.findViewById(R.id.btnSend);

        cancelBtn.setOnClickListener(new FeedbackClickListener(this, dialog, 0));
        sendBtn.setOnClickListener(new FeedbackClickListener(this, dialog, 1));
        dialog.show();
    }
}

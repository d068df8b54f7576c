/*
 * Builds the exit confirmation on the activity carried by an AlertDialogBuilder, whose callback
 * receives only the positive choice.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;

import app.events.AlertDialogBuilder;
import ph.talrolor.photoslideshowwithmusic.R;

/** "Exit?" dialog: Yes tells the builder's callback, No only closes the dialog. */
public final class ExitDialog {
    public final AlertDialogBuilder builder;

    public ExitDialog(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        // A new dialog is built and shown on each call and no reference to it is kept, so each
        // call opens a dialog of its own.
        new AlertDialog.Builder(builder.activity)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_yes, (dialog, which) -> builder.callback.onFinish())
                .setNegativeButton(R.string.exit_no, (dialog, which) -> dialog.dismiss())
                .show();
    }
}

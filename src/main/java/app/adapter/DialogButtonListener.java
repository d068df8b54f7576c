/*
 * Handles the two buttons of the delete dialog that ThemeItemClickListener opens for a theme row.
 * Action 0 closes the dialog and asks CreatedActivity.instance to delete the item under the
 * clicked holder, passing its position; any other action only closes the dialog.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

import ph.talrolor.photoslideshowwithmusic.act.CreatedActivity;
import ph.talrolor.photoslideshowwithmusic.model.StatusListModel;

public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog mDialog;
    public final ThemeItemClickListener parent;


    public final int action;


    public DialogButtonListener(ThemeItemClickListener themeItemClickListener, Dialog dialog, int action) {
        this.action = action;
        this.parent = themeItemClickListener;
        this.mDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.mDialog.dismiss();
                // The position is read after dismiss, from the parent listener's holder, so that
                // holder must still be bound; the position indexes the adapter's items directly.
                int absoluteAdapterPosition = this.parent.holder.getAbsoluteAdapterPosition();
                ThemeAdapter themeAdapter = this.parent.holder.adapter;
                StatusListModel statusListModel = (StatusListModel) themeAdapter.items.get(absoluteAdapterPosition);
                CreatedActivity.instance.deleteStatus(statusListModel, absoluteAdapterPosition);

                break;
            default:
                this.mDialog.dismiss();

                break;
        }

    }
}

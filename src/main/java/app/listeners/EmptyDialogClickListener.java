/*
 * A dialog button handler that does nothing; the mode passed to the constructor is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(int mode) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

package app.events;

import android.app.Activity;

import progress.FinishListener;

/** What an exit dialog needs: the screen it shows on and who is told when the user confirms. */
public final class AlertDialogBuilder {
    public final Activity activity;
    public FinishListener callback;

    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
    }
}

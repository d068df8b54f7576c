package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner in a dialog that cannot be cancelled, shown while a screen loads; kind 1 is the only one used. */
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int kind) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}

package adsupport;

import android.app.Activity;
import android.app.Dialog;

import ph.talrolor.photoslideshowwithmusic.R;

/**
 * The "loading ad" dialog a chain shows for the short wait before a loaded ad is displayed.
 */
public final class ProgressDialog extends Dialog {

    public ProgressDialog(Activity activity, int kind) {
        super(activity);
        setContentView(R.layout.dialog_ad_loading);
        setCancelable(false);
    }
}

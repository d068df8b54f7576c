package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/** Stand-in for IronSource LevelPlay's IronSourceBannerLayout: an empty view. */
public final class IronSourceBannerLayout extends FrameLayout {
    /**
     * Stored here but never called.
     */
    LevelPlayBannerListener listener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }
}

package com.ironsource.mediationsdk;

/** Stand-in for IronSource LevelPlay's ISBannerSize. */
public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }

    /**
     * Ignored in this stub.
     */
    public void setAdaptive(boolean adaptive) {
    }
}

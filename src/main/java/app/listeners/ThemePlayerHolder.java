package app.listeners;

import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;

public final class ThemePlayerHolder {
    public final ThemePlayerViewActivity activity;

    /**
     * Only holds the activity reference; it has no behavior of its own.
     */
    public ThemePlayerHolder(ThemePlayerViewActivity activity) {
        this.activity = activity;
    }
}

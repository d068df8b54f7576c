package app.slides;

import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

/** The editor whose play controls follow the play clock (TaskRunnable kind 10). */
public final class SlideHolder {
    public final SlideMakerActivity activity;

    public SlideHolder(SlideMakerActivity activity) {
        this.activity = activity;
    }
}

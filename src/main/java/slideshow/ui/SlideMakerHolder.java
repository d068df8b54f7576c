/*
 * Holds a reference to one SlideMakerActivity for code that needs it.
 */
package slideshow.ui;

import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

public final class SlideMakerHolder {
    public final SlideMakerActivity activity;
    public SlideMakerHolder(SlideMakerActivity activity) {
        this.activity=activity;
    }
}

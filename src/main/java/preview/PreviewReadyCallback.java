package preview;

import ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity;

/** Run on the main thread once the engine's preview shows: the editor starts playing as soon as its transitions are set. */
public final class PreviewReadyCallback implements Runnable {
    public final Object activity;
    public final int kind;

    public PreviewReadyCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        SlideMakerActivity editor = (SlideMakerActivity) activity;
        editor.autoPlay = true;
        if (editor.transitionLoaded && !editor.playing) {
            editor.playButton.performClick();
        }
    }
}

package app.video;

/** Holds the one slideshow engine of the process. */
public final class SlideshowEngine {
    public static final ExportManager manager = new ExportManager();

    private SlideshowEngine() {
    }
}

package app.video;

/** Holds the one slideshow engine of the process. */
public final class AdManager {
    public static final ExportManager manager = new ExportManager();

    private AdManager() {
    }
}

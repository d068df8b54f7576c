package app.video;

/** An export job handed to the main thread (TaskRunnable kind 8). */
public final class PhotoTaskOwner {
    public final ExportJob job;

    public PhotoTaskOwner(ExportJob job) {
        this.job = job;
    }
}

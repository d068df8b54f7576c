package app.video;

/** An export job handed to the main thread (TaskRunnable kind 8). */
public final class ExportJobHolder {
    public final ExportJob job;

    public ExportJobHolder(ExportJob job) {
        this.job = job;
    }
}

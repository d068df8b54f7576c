package app.slides;

/** One payload, an ExportJobHolder (TaskRunnable kind 8). */
public final class PhotoTaskHolder {
    public final Object owner;

    public PhotoTaskHolder(Object owner) {
        this.owner = owner;
    }
}

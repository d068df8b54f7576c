package app.slides;

/** One payload, a PhotoTaskOwner (TaskRunnable kind 8). */
public final class PhotoTaskHolder {
    public final Object a;

    public PhotoTaskHolder(Object a) {
        this.a = a;
    }
}

package app.ads.state;

/** Holds the ad manager of TaskRunnable kind 5. */
public final class AdHolder {
    public final Object manager;

    public AdHolder(Object manager) {
        this.manager = manager;
    }
}

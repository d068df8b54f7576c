package app.ads.manager;

/** An ad manager TaskRunnable kind 5 switches back on. */
public class AdManager {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

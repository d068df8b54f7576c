package steps;

/** Stand-in for WorkManager's WorkDatabase migration steps (from version, to version, step index). */
public final class StepInfo {
    public final int startVersion;
    public final int endVersion;
    public final int index;

    public StepInfo(int startVersion, int endVersion, int index) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
        this.index = index;
    }
}

package app.loadoptions;

/** Stand-in for the unidentified library behind app/registry: which of its set-up steps to run. */
public final class LoadOption {
    public final int kind;

    public LoadOption(int kind) {
        this.kind = kind;
    }
}

package app.loader;

import app.loadoptions.LoadOption;

/** Stand-in for the unidentified library behind app/registry: the outcome of one set-up step. */
public final class LoadResult {
    public final LoadOption option;

    public LoadResult(LoadOption option) {
        this.option = option;
    }
}

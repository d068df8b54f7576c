package com.bumptech.glide;

import app.loader.LoadResult;
import app.loadoptions.LoadOption;

/** Stand-in for the unidentified helper that app/registry/ImageLoaderSetup calls (not a Glide API). */
public final class d_2 {
    public static LoadResult c(LoadOption option) {
        return new LoadResult(option);
    }
}

/*
 * The static initializer makes four calls with LoadOption values 4, 1, 2 and 3, in that order.
 * Only the option 2 result is kept, as glideTarget, and CodecDefaults.value is read without being
 * used.
 */
package app.registry;

import app.codec.CodecDefaults;
import app.loader.LoadResult;
import app.loadoptions.LoadOption;

public abstract class ImageLoaderSetup {
    public static final LoadResult glideTarget;

    static {
        com.bumptech.glide.d_2.c(new LoadOption(4));
        com.bumptech.glide.d_2.c(new LoadOption(1));
        glideTarget = com.bumptech.glide.d_2.c(new LoadOption(2));
        int unused = CodecDefaults.value;
        com.bumptech.glide.d_2.c(new LoadOption(3));
    }
}

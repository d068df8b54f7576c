/*
 * Glide loader that turns a GlideUrl into an HttpUrlFetcher. It first runs the url through an
 * optional ModelCache so equal urls share one instance, then reads the fetch timeout from the load
 * Options.
 */
package loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

public final class TimeoutUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Memory-only option, so it does not enter the disk cache key; Options.get falls back to 2500
     * when a load does not set it.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                    2500
            );

    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public TimeoutUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {

        this.modelCache = modelCache;
    }

    @Override
    public final LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {

        GlideUrl url = model;

        ModelCache<GlideUrl, GlideUrl> cache = modelCache;
        if (cache != null) {

                // Width and height are fixed at 0, so the cache keys on the url alone; on a miss
                // the model is stored as its own canonical value and used directly.
                url = cache.get(model, 0, 0);

                if (url == null) {
                    cache.put(model, 0, 0, model);
                    url = model;
                }
        }

        int timeout = options.get(TIMEOUT);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public final boolean handles(GlideUrl model) {
        return true;
    }
}

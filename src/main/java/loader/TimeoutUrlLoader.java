package loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;

import loaderoptions.LoaderOption;
import loaderoptions.LoaderOptions;

import lrucache.BoundedCache;

import modelcache.ModelCache;

import modelload.LoadData;
import modelload.ModelKey;
import modelload.ModelLoader;
import modelload.UrlModel;

public final class TimeoutUrlLoader implements ModelLoader<UrlModel, InputStream> {

    /**
     * Default timeout of 2500 ms. It is read from the load options on every request.
     */
    public static final LoaderOption<Integer> TIMEOUT =
            LoaderOption.of(
                    2500,
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout"
            );

    public final ModelCache<UrlModel, UrlModel> modelCache;

    public TimeoutUrlLoader(ModelCache<UrlModel, UrlModel> modelCache) {

        this.modelCache = modelCache;
    }

    @Override
    public final LoadData<InputStream> buildLoadData(UrlModel model, int width, int height, LoaderOptions options) {

        UrlModel url = model;

        ModelCache<UrlModel, UrlModel> cache = modelCache;
        // With a cache, equal models resolve to one shared instance. Without one, the model is
        // used as is.
        if (cache != null) {
                ModelKey<UrlModel> key = ModelKey.obtain(model);
                Object ss =  ((BoundedCache) cache.store).get(key);
                // The lookup key goes back to the shared pool. The pool is shared, so access is
                // synchronized.
                ArrayDeque queue = ModelKey.QUEUE;
                synchronized (queue) {
                    queue.offer(key);
                }

                url = (UrlModel) ss;

                if (url == null) {
                    // A fresh key is needed because the first one was already returned to the
                    // pool.
                    key = ModelKey.obtain(model);
                    ((BoundedCache) cache.store).put(key, model);
                    url = model;
                }
        }

        // Unboxing throws if the options yield null.
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public final boolean handles(UrlModel model) {
        // Every URL model is accepted.
        return true;
    }
}

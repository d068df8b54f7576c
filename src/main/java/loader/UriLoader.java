package loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import keys.ObjectKey;

import loaderoptions.LoaderOptions;

import modelload.LoadData;
import modelload.ModelLoader;

import uris.UriFilters;

public final class UriLoader implements ModelLoader<Uri, Object> {
    public final Context context;
    public final ModelLoader urlLoader;
    public final ModelLoader fileLoader;
    public final Class dataClass;

    public UriLoader(Context context, ModelLoader urlLoader, ModelLoader fileLoader, Class dataClass) {
        // The application context is kept so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.urlLoader = urlLoader;
        this.fileLoader = fileLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final LoadData<Object> buildLoadData(Uri model, int width, int height, LoaderOptions options) {
        // The cache key is the Uri itself. Fetching is left to UriDataFetcher, which receives both
        // loaders.
        return new LoadData(new ObjectKey(model), new UriDataFetcher(this.context, this.urlLoader, this.fileLoader, model, width, height, options, this.dataClass));
    }

    @Override
    public final boolean handles(Uri model) {
        // Only on API 29 and later, and only for URIs that UriFilters accepts.
        return Build.VERSION.SDK_INT >= 29 && UriFilters.accepts(model);
    }
}

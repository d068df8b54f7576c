package loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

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
    public final LoadData<Object> buildLoadData(Uri model, int width, int height, Options options) {
        // The cache key is the Uri itself. The load is built by the Uri delegate, the second of the
        // loaders.
        return this.fileLoader.buildLoadData(model, width, height, options);
    }

    @Override
    public final boolean handles(Uri model) {
        // Only on API 29 and later, and only for URIs that MediaStoreUtil accepts.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaStoreUtil.isMediaStoreUri(model);
    }
}

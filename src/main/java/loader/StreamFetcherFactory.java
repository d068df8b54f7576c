/*
 * Glide model-loader factory for Uri models that picks, once in the constructor, between
 * QMediaStoreUriLoader's InputStream and FileDescriptor factories and passes each build call
 * straight to it.
 */
package loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

import java.io.InputStream;

public final class StreamFetcherFactory implements ModelLoaderFactory<Uri, Object> {
    private final ModelLoaderFactory factory;

    public StreamFetcherFactory(Context context,int factoryType) {
        // A factoryType of 1 selects the InputStream factory; every other value, including 0,
        // selects the FileDescriptor one.
        factory = factoryType == 1 ? new QMediaStoreUriLoader.InputStreamFactory(context) : new QMediaStoreUriLoader.FileDescriptorFactory(context);
    }

    @Override
    public ModelLoader<Uri, Object> build(MultiModelLoaderFactory multiFactory) {
        return factory.build(multiFactory);
    }

    @Override
    public void teardown() {
    }

}

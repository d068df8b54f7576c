package loader;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import factory.UriLoaderFactory;

import java.io.InputStream;

public final class StreamFetcherFactory extends UriLoaderFactory {
    public StreamFetcherFactory(Context context,int factoryType) {
        // Type 1 selects InputStream data; any other value selects ParcelFileDescriptor.
        super(context, factoryType == 1 ? InputStream.class : ParcelFileDescriptor.class);
    }

}

package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import com.facebook.ads.MediaView;

/** Stand-in for Facebook Audience Network's dynamic loader: the media view API it makes does nothing. */
public final class DynamicLoaderFactory {
    public static DynamicLoader makeLoader(Context context) {
        return new DynamicLoader();
    }

    public static final class DynamicLoader {
        public MediaView.MediaViewApi createMediaViewApi() {
            return (params, view) -> { };
        }
    }
}

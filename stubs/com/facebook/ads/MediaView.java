package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Facebook Audience Network's MediaView: an empty view; its media API shows nothing. */
public class MediaView extends FrameLayout {
    public Object mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;
    public final ConstructorParams mConstructorParams;

    /**
     * Only the Context constructor exists in this stub; Audience Network's MediaView also takes an
     * AttributeSet for inflating layouts.
     */
    public MediaView(Context context) {
        super(context);
        mConstructorParams = new ConstructorParams(context);
    }

    public void attachAdComponentViewApi(Object api) {
        mAdComponentViewApi = api;
    }

    public interface MediaViewApi {
        void initialize(ConstructorParams params, MediaView view);
    }

    public static final class ConstructorParams {
        private final Context context;

        ConstructorParams(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}

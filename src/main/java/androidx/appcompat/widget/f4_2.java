package androidx.appcompat.widget;

import android.content.Context;

/** The slideshow engine (the app's own class under its minified name); here only its context. */
public final class f4_2 {
    /** The application context, set by MyApplication. */
    public Context a;
}

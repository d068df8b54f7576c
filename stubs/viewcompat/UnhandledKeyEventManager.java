package viewcompat;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/** Stand-in for androidx.core ViewCompat's private UnhandledKeyEventManager (the members CompatUtils calls). */
public final class UnhandledKeyEventManager {
    public WeakReference<KeyEvent> lastDispatchedEvent;
    public SparseArray<WeakReference<View>> capturedKeys;

    /** The listeners are kept by ViewCompat privately; nothing is registered here. */
    public static void dispatchToListeners(View view) {
    }
}

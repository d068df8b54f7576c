package app.events;

import androidx.appcompat.app.AppCompatDelegate;

/** Library settings every screen applies before its super.onCreate. */
public final class LibrarySetup {
    private LibrarySetup() {}

    public static void init() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}

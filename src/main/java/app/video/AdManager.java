package app.video;

import androidx.appcompat.widget.f4_2;

/** Holds the one slideshow engine of the process. */
public final class AdManager {
    public static final f4_2 manager = new f4_2();

    private AdManager() {
    }
}

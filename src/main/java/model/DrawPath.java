package model;

import android.graphics.Paint;
import android.graphics.Path;

/** One stroke of the drawing tool, with the paint it was drawn with. */
public final class DrawPath {
    public final Path path;
    public final Paint paint;

    public DrawPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}

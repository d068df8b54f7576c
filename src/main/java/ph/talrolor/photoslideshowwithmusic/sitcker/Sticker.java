package ph.talrolor.photoslideshowwithmusic.sitcker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** One sticker of the editor's sticker layer: a picture of getWidth() x getHeight() placed by its matrix. */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flippedHorizontally;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own coordinates; the layer applies the matrix. */
    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** The four corners on the layer: left-top, right-top, left-bottom, right-bottom (x, y each). */
    public float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public float[] getCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return center;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return new RectF(0, 0, getWidth(), getHeight()).contains(point[0], point[1]);
    }
}

/*
 * Base class for stickers placed on a view. A StickerModel holds the position as fractions of the
 * view size plus a rotation and a user scale; subclasses supply the content size, the drawing and
 * the corner points in srcPoints. draw and containsPoint both rebuild the matrix from the model
 * first, so model changes take effect at the next draw or hit test. The corners mapped through
 * that matrix give both the border outline and the touch area.
 */
package editorsticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import app.compat.CompatUtils;

import model.StickerModel;

public abstract class Sticker {

    public final StickerModel model;
    public final int viewWidth;
    public final int viewHeight;
    public final Matrix matrix = new Matrix();
    /**
     * Ten floats hold four corners plus the first corner repeated, which the border drawing needs
     * to close the outline.
     */
    public final float[] srcPoints = new float[10];
    public final float[] dstPoints = new float[10];
    public final PointF topLeft = new PointF();
    public final PointF topRight = new PointF();
    public final PointF bottomRight = new PointF();
    public final PointF bottomLeft = new PointF();
    public boolean borderVisible;
    public Paint borderPaint = new Paint();
    /**
     * Base scale set by the subclass to fit content to the view; model.scale is applied on top of
     * it in updateMatrix.
     */
    public float scale;

    public Sticker(StickerModel model, int viewWidth, int viewHeight) {
        this.model = model;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public abstract void recycleContent();

    public abstract int getContentWidth();

    public abstract int getContentHeight();

    public abstract void drawContent(Canvas canvas, Paint paint);

    public final PointF getCenter() {
        // model.x and model.y place the top-left of the scaled content, and the center adds half
        // its scaled size. Example: 0.25 * 1000 + 400 * 0.5 * 0.5 = 350.
        float x = model.x * viewWidth;
        float y = model.y * viewHeight;
        x += getContentWidth() * scale * 0.5f;
        y += getContentHeight() * scale * 0.5f;
        return new PointF(x, y);
    }

    public StickerModel getModel() {
        return model;
    }

    public final void draw(Canvas canvas, Paint paint) {
        updateMatrix();
        canvas.save();
        drawContent(canvas, paint);
        if (borderVisible) {
            // The border briefly takes the content paint's alpha so it fades with the sticker,
            // then its own alpha is restored.
            int alpha = borderPaint.getAlpha();
            if (paint != null) {
                borderPaint.setAlpha(paint.getAlpha());
            }

            matrix.mapPoints(dstPoints, srcPoints);
            // drawLines uses four floats per segment. From offset 0 it draws the top and bottom
            // edges; from offset 2 it draws the right edge and the left edge back to the repeated
            // top-left corner.
            canvas.drawLines(dstPoints, 0, 8, borderPaint);
            canvas.drawLines(dstPoints, 2, 8, borderPaint);
            borderPaint.setAlpha(alpha);
        }
        canvas.restore();
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            recycleContent();
        } finally {
            super.finalize();
        }
    }

    /**
     * Converts the pixel offset between centers into view fractions. Example: center x 350 moved
     * to 450 in a 1000-wide view adds 0.1 to model.x.
     */
    public final void moveCenterTo(PointF position) {
        final PointF currentCenter = getCenter();
        float dx = (position.x - currentCenter.x) * 1.0f / viewWidth;
        float dy = (position.y - currentCenter.y) * 1.0f / viewHeight;
        model.x += dx;
        model.y += dy;
    }

    /**
     * The transformed quad is split along the topLeft-bottomRight diagonal into two triangles, so
     * rotated and scaled stickers are tested by their true outline.
     */
    public final boolean containsPoint(PointF point) {
        updateMatrix();
        matrix.mapPoints(dstPoints, srcPoints);
        topLeft.x = dstPoints[0];
        topLeft.y = dstPoints[1];
        topRight.x = dstPoints[2];
        topRight.y = dstPoints[3];
        bottomRight.x = dstPoints[4];
        bottomRight.y = dstPoints[5];
        bottomLeft.x = dstPoints[6];
        bottomLeft.y = dstPoints[7];
        final boolean inFst = CompatUtils.isPointInTriangle(point, topLeft, topRight, bottomRight);
        final boolean inSnd = CompatUtils.isPointInTriangle(point, topLeft, bottomLeft, bottomRight);
        return inFst || inSnd;
    }

    /**
     * Pre-concatenation applies steps to a point in reverse order: base scale, then translate to
     * the model position, then rotate and scale by model.scale about the sticker's center.
     * Example: content corner (0,0) lands at (model.x*viewWidth, model.y*viewHeight) before
     * rotation.
     */
    public final void updateMatrix() {
        matrix.reset();

        // Same center as getCenter, so rotation and user scaling pivot about the sticker's middle.
        float x = model.x * viewWidth;
        float y = model.y * viewHeight;
        x += getContentWidth() * scale * 0.5f;
        y += getContentHeight() * scale * 0.5f;

        float rotation = model.rotation;
        float rotationScale = model.scale;
        matrix.preScale(rotationScale, rotationScale, x, y);

        matrix.preRotate(rotation, x, y);

        matrix.preTranslate(model.x * viewWidth, model.y * viewHeight);
        matrix.preScale(scale, scale);
    }

}

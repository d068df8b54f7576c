/*
 * Draws a bitmap as a sticker, fitting it inside the view at the largest scale that keeps its
 * aspect ratio, and recycles the bitmap when the sticker's content is released.
 */
package editorsticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import model.StickerModel;

public final class ImageSticker extends Sticker {

    public final Bitmap bitmap;

    public ImageSticker(StickerModel model, Bitmap bitmap, int viewWidth, int viewHeight) {
        super(model, viewWidth, viewHeight);
        this.bitmap = bitmap;

        final float contentWidth = bitmap.getWidth();
        final float contentHeight = bitmap.getHeight();
        // Example: a 400x200 bitmap in a 1000x800 view gives min(2.5, 4) = 2.5.
        this.scale = Math.min(viewWidth / contentWidth, viewHeight / contentHeight);

        // Corners go clockwise from top-left; slots 8 and 9 stay (0,0), repeating the top-left
        // corner so the border outline closes.
        float[] p = srcPoints;
        p[0] = 0;
        p[1] = 0;
        p[2] = contentWidth;
        p[3] = 0;
        p[4] = contentWidth;
        p[5] = contentHeight;
        p[6] = 0;
        p[7] = contentHeight;
        p[8] = srcPoints[0];
        p[8] = 0;

    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public final void recycleContent() {
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public final int getContentWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int getContentHeight() {
        return bitmap.getHeight();
    }

}

/*
 * Renders the model's text into a bitmap as wide as the view, centered vertically, and draws that
 * bitmap as the sticker. updateBitmap must be called after any change to text or style. It sets up
 * the paint and lays out the text, reuses the old bitmap when the size is unchanged, and resets
 * the base scale and corner points. With preservePosition true it keeps the visual center in place
 * when the size changes.
 */
package editorsticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import font.FontProvider;
import model.TextStickerModel;
import model.StickerModel;

public final class TextSticker extends Sticker {

    public final TextPaint textPaint;
    public final FontProvider typefaceCache;
    public Bitmap textBitmap;

    public TextSticker(TextStickerModel state, int viewWidth, int viewHeight, FontProvider typefaceCache) {
        super(state, viewWidth, viewHeight);
        this.typefaceCache = typefaceCache;
        this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        updateBitmap(false);
    }

    @Override
    public final StickerModel getModel() {
        return (TextStickerModel) super.getModel();
    }

    @Override
    public final int getContentWidth() {
        // Returns 0 before the first bitmap exists, so getCenter during the first updateBitmap
        // gives just the model position.
        return textBitmap != null ? textBitmap.getWidth() : 0;
    }

    @Override
    public final int getContentHeight() {
        return textBitmap != null ? textBitmap.getHeight() : 0;
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        if (textBitmap != null) {
            canvas.drawBitmap(textBitmap, matrix, paint);
        }
    }

    @Override
    public final void recycleContent() {
        if (textBitmap != null && !textBitmap.isRecycled()) {
            textBitmap.recycle();
        }
    }

    public final void updateBitmap(boolean preservePosition) {
        // The center is captured before the bitmap size changes so it can be restored afterwards.
        final PointF currentCenter = getCenter();
        final TextStickerModel edit = (TextStickerModel) model;

        Bitmap bitmap = this.textBitmap;
        int width = viewWidth;

        textPaint.setStyle(Paint.Style.FILL);
        // Text size is a fraction of view width: a style size of 0.05 in a 1000-wide view gives 50
        // px.
        textPaint.setTextSize(viewWidth * edit.style.size);
        textPaint.setColor(edit.style.color);

        // Typefaces are loaded from the "Font/" assets once and cached by font name
        String fontName = edit.style.fontName;
        Typeface typeface;
        // A null or empty font name falls back to the default typeface.
        if (TextUtils.isEmpty(fontName)) {
            typeface = Typeface.DEFAULT;
        } else {
            if (typefaceCache.typefaces.get(fontName) == null) {
                typefaceCache.typefaces
                        .put(fontName,
                        Typeface.createFromAsset(typefaceCache.resources.getAssets(),
                                "Font/" + typefaceCache.fontFiles.get(fontName)));
            }
            typeface = typefaceCache.typefaces.get(fontName);
        }
        textPaint.setTypeface(typeface);

        // Wraps lines at the full view width and centers each line horizontally.
        StaticLayout staticLayout = new StaticLayout(edit.text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);

        int textHeight = staticLayout.getHeight();
        // Height is at least 13% of the view height. Example: 60 px of text in an 800-high view
        // gives max(0.13, 0.075) * 800 = 104 px.
        float minHeight = Math.max(0.13f, textHeight * 1.0f / viewHeight);
        int height = (int) (minHeight * viewHeight);

        // The existing bitmap is reused, after being cleared, only when its size matches exactly;
        // otherwise a new one is allocated.
        if (bitmap == null ||
                bitmap.getWidth() != width ||
                bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            bitmap.eraseColor(Color.TRANSPARENT);
        }

        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        if (textHeight < height) {
            // Integer division centers the text: (104 - 60) / 2 = 22 px from the top.
            canvas.translate(0, (height - textHeight) / 2);
        }
        staticLayout.draw(canvas);
        canvas.restore();

        // The old bitmap is recycled only when it was replaced, never the one just drawn into.
        if (textBitmap != null && textBitmap != bitmap && !textBitmap.isRecycled()) {
            textBitmap.recycle();
        }

        textBitmap = bitmap;

        final float contentWidth = bitmap.getWidth();
        final float contentHeight = bitmap.getHeight();
        // The bitmap width equals viewWidth, so this base scale is always 1.
        this.scale = viewWidth * 1.0f / contentWidth;

        // Corners go clockwise from top-left, and slots 8 and 9 stay (0,0) to close the border
        // loop, as in ImageSticker.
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

        if (preservePosition) {
            // Shifts the model position so the new, possibly taller bitmap keeps the center it had
            // before.
            moveCenterTo(currentCenter);
        }

    }

}

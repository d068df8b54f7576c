/*
 * Holds the parts of a text sticker: a background drawable whose intrinsic size is the sticker's
 * size, the rectangles for the background and the text, the paint, and the laid-out text. Nothing
 * here builds staticLayout, so while it is null only the background is drawn.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.sitcker.Sticker;

/**
 * A text sticker of the editor's sticker layer: the text laid out (staticLayout) in textRect over a
 * background drawable whose size is the sticker's. The editor fits the text size between
 * minTextSize and maxTextSize.
 */
public final class TextSticker extends Sticker {
    public Drawable drawable;
    public final Rect realBounds;
    public final Rect textRect;
    public String text;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float maxTextSize, minTextSize;
    public float lineSpacingMultiplier = 1f;
    public StaticLayout staticLayout;

    public TextSticker(Context context) {
        drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        // getWidth and getHeight read the drawable, so it must be loaded first. Both rectangles
        // start at its full intrinsic size.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        textRect = new Rect(0, 0, getWidth(), getHeight());
        // applyDimension turns sp into pixels using the display's scaled density. At scaled
        // density 3, the 32 sp maximum is 96 px and the 6 sp minimum is 18 px.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(maxTextSize);
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        if (staticLayout != null) {
            // Moves to the text rect's left edge and centres the laid-out text vertically. For
            // example, a 200-px-high rect holding 120 px of text starts it 40 px below the top.
            canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
            staticLayout.draw(canvas);
        }
    }
}

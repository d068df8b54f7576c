/*
 * Shows one Drawable as a sticker whose size is the drawable's own intrinsic width and height.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import ph.talrolor.photoslideshowwithmusic.sitcker.Sticker;

/** An image sticker of the editor's sticker layer. */
public final class DrawableSticker extends Sticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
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
        // Bounds are set again on every draw and start at the origin, so any placing, turning or
        // scaling comes from the canvas passed in.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}

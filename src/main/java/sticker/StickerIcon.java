/*
 * A round corner handle at (x, y), which the caller sets: draw centres the drawable there in a
 * 60-unit square, and contains tests touches against that point.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import ph.talrolor.photoslideshowwithmusic.sitcker.StickerIconEvent;

/** A corner icon of the selected sticker: position 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. */
public final class StickerIcon {
    public static final float RADIUS = 30f;
    public final Drawable drawable;
    public final int position;
    public StickerIconEvent iconEvent;
    public float x, y;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void draw(Canvas canvas) {
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }

    public boolean contains(float px, float py) {
        // Compares squared distances, so no square root is needed. The hit circle is wider than
        // the drawn one, radius 30·√1.5 ≈ 36.7, so a touch 35 px from the centre still counts
        // (1225 ≤ 1350).
        return (px - x) * (px - x) + (py - y) * (py - y) <= RADIUS * RADIUS * 1.5f;
    }
}

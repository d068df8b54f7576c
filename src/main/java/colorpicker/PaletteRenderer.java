package colorpicker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the colour picker's palette: density columns of hues (the last column greys) by density rows
 * going from pale through full to dark; type 1 draws each colour as a circle, others as a square.
 */
public final class PaletteRenderer {
    private final int type;

    private PaletteRenderer(int type) {
        this.type = type;
    }

    public static PaletteRenderer create(int type) {
        return new PaletteRenderer(type);
    }

    public void draw(Canvas canvas, int width, int height, int density, Paint paint) {
        float cw = (float) width / density, ch = (float) height / density;
        for (int col = 0; col < density; col++) {
            for (int row = 0; row < density; row++) {
                paint.setColor(colorAt(col, row, density));
                float cx = (col + 0.5f) * cw, cy = (row + 0.5f) * ch, half = Math.min(cw, ch) * 0.45f;
                if (type == 1) {
                    canvas.drawCircle(cx, cy, half, paint);
                } else {
                    canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
                }
            }
        }
    }

    /** The colour of the cell under (x, y) in a palette of width x height. */
    public int colorAt(float x, float y, int width, int height, int density) {
        int col = Math.max(0, Math.min(density - 1, (int) (x * density / width)));
        int row = Math.max(0, Math.min(density - 1, (int) (y * density / height)));
        return colorAt(col, row, density);
    }

    private static int colorAt(int col, int row, int density) {
        if (col == density - 1) {
            int grey = 255 * row / (density - 1);
            return Color.rgb(grey, grey, grey);
        }
        int half = density / 2;
        float hue = 360f * col / (density - 1);
        float sat = row < half ? (row + 1f) / half : 1f;
        float val = row < half ? 1f : 1f - (row - half + 1f) / (density - half + 1f);
        return Color.HSVToColor(new float[]{hue, sat, val});
    }
}

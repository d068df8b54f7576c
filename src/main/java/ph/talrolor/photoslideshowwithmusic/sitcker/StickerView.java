/*
 * Keeps the stickers in a list in drawing order and draws them over the children, then adds a
 * frame and corner icons on the selected one. A touch first hits the icons, then the stickers from
 * the top down. At the start of each gesture the selected sticker's matrix, distance and angle are
 * saved. Every move rebuilds the matrix from that saved copy. Icon positions are recomputed from
 * the sticker's corners on each draw and on each down.
 */
package ph.talrolor.photoslideshowwithmusic.sitcker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.StickerIcon;

/**
 * The editor's sticker layer over the preview: text and image stickers, dragged with one finger,
 * scaled and turned with two fingers or the scale icon; the selected sticker shows a frame and its
 * corner icons (close, flip, scale).
 */
public class StickerView extends FrameLayout {
    /**
     * Later entries are drawn above earlier ones and are hit-tested first, so the last sticker
     * added sits on top.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Every move resets the sticker's matrix to this copy and applies the whole change since the
     * gesture began, so small rounding errors never build up from frame to frame.
     */
    private final Matrix downMatrix = new Matrix();
    private StickerIcon currentIcon;
    /**
     * These baselines mean two things. For an icon drag they are the distance and angle from the
     * sticker's centre to the finger. For a pinch they are the distance and angle between the two
     * fingers.
     */
    private float downX, downY, oldDistance, oldRotation;
    private boolean twoFingers;
    public Sticker selectedSticker;
    public Object callback;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /** Adds the sticker in the middle of the layer, at most half its size, and selects it. */
    public void addSticker(Sticker sticker) {
        // The fit is the smaller of the two half-size ratios, capped at 1. Example: on a 1080x1920
        // layer an 800x400 sticker gets min(540/800, 960/400) = 0.675, which makes it 540x270 and
        // moves it by (270, 825) to centre it.
        float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        // Before layout the width is 0, which would make the scale 0 and the sticker invisible, so
        // 1 is used instead.
        if (getWidth() == 0 || getHeight() == 0) {
            scale = 1f;
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        selectedSticker = sticker;
        invalidate();
    }

    public void deselectAll() {
        selectedSticker = null;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void removeCurrentSticker() {
        // With no sticker selected, remove(null) finds nothing to remove and the list stays as it
        // is.
        stickers.remove(selectedSticker);
        selectedSticker = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        if (selectedSticker != null) {
            selectedSticker.flippedHorizontally = !selectedSticker.flippedHorizontally;
            invalidate();
        }
    }

    /** Scales and turns the selected sticker about its centre so that its corner follows the pointer. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (selectedSticker == null) {
            return;
        }
        float[] center = selectedSticker.getCenter();
        // This relies on the baselines set at ACTION_DOWN. Scaling and turning about the centre
        // leave the centre in place, so it matches the centre at the down event. Example: the
        // finger starts 100 px right of the centre and is now 150 px straight below it, giving a
        // scale of 1.5 and a turn of 90 degrees.
        float distance = distance(center[0], center[1], event.getX(), event.getY());
        float rotation = rotation(center[0], center[1], event.getX(), event.getY());
        selectedSticker.matrix.set(downMatrix);
        selectedSticker.matrix.postScale(distance / oldDistance, distance / oldDistance, center[0], center[1]);
        selectedSticker.matrix.postRotate(rotation - oldRotation, center[0], center[1]);
        invalidate();
    }

    /** Puts each icon on its corner of the selected sticker. */
    private void placeIcons() {
        // Each icon's position (0 to 3) picks an x,y pair in getCorners order; position 3, for
        // example, reads corners[6] and corners[7], the right-bottom corner.
        float[] corners = selectedSticker.getCorners();
        for (StickerIcon icon : icons) {
            icon.x = corners[icon.position * 2];
            icon.y = corners[icon.position * 2 + 1];
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        // The floor of 1 px keeps the later divisions by this distance finite when the finger
        // lands on the centre or both fingers meet.
        return Math.max(1f, (float) Math.hypot(x2 - x1, y2 - y1));
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // The result is the angle in degrees, from -180 to 180; callers use only the difference
        // between two such angles.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // When an icon hits, the selection is kept, and the last matching icon in the list
            // wins. With no icon hit, the top-most sticker under the finger becomes selected, and
            // a tap on empty space clears the selection.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = null;
                if (selectedSticker != null) {
                    placeIcons();
                    for (StickerIcon icon : icons) {
                        if (icon.contains(downX, downY)) {
                            currentIcon = icon;
                        }
                    }
                }
                if (currentIcon == null) {
                    selectedSticker = null;
                    for (int i = stickers.size() - 1; i >= 0 && selectedSticker == null; i--) {
                        if (stickers.get(i).contains(downX, downY)) {
                            selectedSticker = stickers.get(i);
                        }
                    }
                }
                if (selectedSticker != null) {
                    downMatrix.set(selectedSticker.matrix);
                    float[] center = selectedSticker.getCenter();
                    oldDistance = distance(center[0], center[1], downX, downY);
                    oldRotation = rotation(center[0], center[1], downX, downY);
                }
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionDown(this, event);
                }
                invalidate();
                // Returning false when nothing was hit leaves the gesture to the views below, and
                // no more events of that gesture reach this view.
                return currentIcon != null || selectedSticker != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch mode and takes new baselines between the two
                // fingers; this happens only when exactly two pointers are down.
                if (selectedSticker != null && event.getPointerCount() == 2) {
                    twoFingers = true;
                    downMatrix.set(selectedSticker.matrix);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (selectedSticker != null && twoFingers && event.getPointerCount() >= 2) {
                    float[] center = selectedSticker.getCenter();
                    // Example: fingers 200 px apart at the second down and 300 px apart now give a
                    // scale of 1.5 about the sticker's centre.
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    selectedSticker.matrix.set(downMatrix);
                    selectedSticker.matrix.postScale(scale, scale, center[0], center[1]);
                    selectedSticker.matrix.postRotate(rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation, center[0], center[1]);
                } else if (selectedSticker != null && !twoFingers) {
                    selectedSticker.matrix.set(downMatrix);
                    // The shift is the finger's total movement since the down event, applied to
                    // the saved matrix.
                    selectedSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture resets the state without calling the icon's onActionUp.
                if (currentIcon != null && currentIcon.iconEvent != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                currentIcon = null;
                twoFingers = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, then the stickers in list order, and last the selected
        // sticker's frame and icons on top.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selectedSticker != null) {
            float[] c = selectedSticker.getCorners();
            // In corner order 0-1, 2-3, 6-7, 4-5, the four lines are the top, right, bottom and
            // left edges.
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            placeIcons();
            for (StickerIcon icon : icons) {
                icon.draw(canvas);
            }
        }
    }
}

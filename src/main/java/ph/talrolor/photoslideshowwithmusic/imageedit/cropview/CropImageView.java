/*
 * Keeps two rectangles in view pixels: imageRect, where the fitted bitmap is drawn, and cropRect,
 * the window, which stays inside imageRect. fitImage sets both once the view has a size and a
 * bitmap. Touch events record which edges are held as bit flags in grabbed, and drag moves those
 * edges. getCroppedImage maps cropRect back to bitmap pixels.
 */
package ph.talrolor.photoslideshowwithmusic.imageedit.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import guide.Guidelines;

/**
 * Shows a bitmap fitted to the view with a crop window over it (at first the middle 80% of the
 * image). Dragging an edge or corner resizes the window, dragging inside it moves it.
 */
public class CropImageView extends View {
    /**
     * Bit flags combined in grabbed. A corner sets two of them, so LEFT | TOP is 3; MOVE is used
     * alone.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 24 dp in pixels; drag also sets the smallest window side to twice this value.
     */
    private final float touchRadius;
    /**
     * 0 when nothing is held; it drives both dragging and, in ON_TOUCH mode, the guidelines.
     */
    private int grabbed;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = 24 * getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** The part of the bitmap under the crop window, in the bitmap's own pixels. */
    public Bitmap getCroppedImage() {
        // Bitmap pixels per view pixel. A 2000 px wide bitmap shown 1000 px wide gives 2, so a
        // window starting 100 px inside the image starts at bitmap x 200. Call this only after a
        // bitmap is set and the view is laid out, since it divides by imageRect's width.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.round((cropRect.left - imageRect.left) * scale);
        int top = Math.round((cropRect.top - imageRect.top) * scale);
        // Capping by the remaining bitmap size keeps rounding from reaching past the bitmap's
        // right or bottom edge.
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout and setImageBitmap may come in either order. Each calls fitImage, which waits
        // until both are known and then resets the window.
        fitImage();
    }

    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio fits the whole image. A 4000x3000 bitmap in a 1080x1920 view gives
        // 0.27, so the image is 1080x810, centered with its top at 555.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        cropRect.set(imageRect);
        // Insetting by 10% of each side leaves the middle 80% as the first window.
        cropRect.inset(w * 0.1f, h * 0.1f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four bands dim the image above, below, left and right of the window, leaving the window
        // itself clear.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, linePaint);
        // ON always draws the thirds grid; ON_TOUCH draws it only while an edge or the window is
        // held.
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && grabbed != 0)) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3, y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, linePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // An edge is grabbed when the touch lies within touchRadius of its line, comparing
                // only x for left and right and only y for top and bottom.
                grabbed = (Math.abs(x - cropRect.left) < touchRadius ? LEFT : 0)
                        | (Math.abs(x - cropRect.right) < touchRadius ? RIGHT : 0)
                        | (Math.abs(y - cropRect.top) < touchRadius ? TOP : 0)
                        | (Math.abs(y - cropRect.bottom) < touchRadius ? BOTTOM : 0);
                // A touch inside the window but away from every edge moves the whole window.
                if (grabbed == 0 && cropRect.contains(x, y)) {
                    grabbed = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                break;
            default:
                // Up, cancel and every other action release the grab.
                grabbed = 0;
                break;
        }
        // Stored on every event, so each move's delta is measured from the previous event.
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    private void drag(float dx, float dy) {
        float min = 2 * touchRadius;
        if (grabbed == MOVE) {
            // The shift is clamped so the window stays inside the image. With 10 px to the image's
            // left edge, a dx of -25 becomes -10.
            dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        // Each held edge stays inside the image and at least min away from the opposite edge; with
        // 24 dp at density 2 that is 96 px.
        if ((grabbed & LEFT) != 0) cropRect.left = Math.max(imageRect.left, Math.min(cropRect.right - min, cropRect.left + dx));
        if ((grabbed & RIGHT) != 0) cropRect.right = Math.min(imageRect.right, Math.max(cropRect.left + min, cropRect.right + dx));
        if ((grabbed & TOP) != 0) cropRect.top = Math.max(imageRect.top, Math.min(cropRect.bottom - min, cropRect.top + dy));
        if ((grabbed & BOTTOM) != 0) cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.top + min, cropRect.bottom + dy));
    }
}

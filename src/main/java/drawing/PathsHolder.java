/*
 * Records finger strokes as DrawPath entries and rasterises them into an off-screen ARGB bitmap of
 * the size given at construction, and onDraw copies that bitmap unscaled to the view. Touches
 * append to the current stroke list, while setPathArr swaps in another list and paints its strokes
 * over whatever the bitmap already holds. The paint settings in force when a stroke starts are
 * copied into that stroke.
 */
package drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import model.DrawPath;

/**
 * The drawing layer of the photo editor: in state 1 each finger stroke is drawn into bitmap and kept in
 * the path list (one DrawPath per stroke); in state 0 it takes no touches. A transparent paint colour
 * erases.
 */
public class PathsHolder extends View {
    public Path path = new Path();
    public DrawPath currentEntry;
    public Bitmap bitmap;
    public Canvas canvas;
    public final int viewWidth;
    public final int viewHeight;
    /**
     * Held by reference, so after setPathArr new strokes are appended to the caller's own list.
     */
    private ArrayList<DrawPath> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewState;

    public PathsHolder(Context context, int viewWidth, int viewHeight) {
        super(context);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10f);
    }

    /** Takes list as the stroke list and draws every stroke of it into the bitmap. */
    public void setPathArr(ArrayList<DrawPath> list) {
        paths = list;
        for (DrawPath drawPath : list) {
            canvas.drawPath(drawPath.path, drawPath.paint);
        }
        invalidate();
    }

    public ArrayList<DrawPath> getPathArr() {
        return paths;
    }

    /** 0: idle, 1: drawing. */
    public void setViewState(int viewState) {
        this.viewState = viewState;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        // Only a fully transparent colour switches to CLEAR, which wipes bitmap pixels along the
        // stroke. 0x80FF0000 still draws half-transparent red, and any non-zero alpha removes the
        // eraser mode.
        paint.setXfermode(Color.alpha(color) == 0 ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void setStroke(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        viewCanvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewState != 1) {
            // Leaves the touch unconsumed while idle.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                // Takes a copy of the paint, so later colour or width changes leave this stroke as
                // it was drawn.
                currentEntry = new DrawPath(path, new Paint(paint));
                paths.add(currentEntry);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or lift with no stroke started since the last lift is ignored.
                if (currentEntry == null) {
                    return false;
                }
                path.lineTo(x, y);
                // Draws the whole path built so far, not just the new segment.
                canvas.drawPath(path, currentEntry.paint);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Ending the stroke here means an ACTION_DOWN must come before any further
                    // points are added.
                    currentEntry = null;
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}

/*
 * A View that draws a horizontal track with a round thumb and turns touches into values. valueAt
 * and xOf map between x and value over absoluteMinValue..absoluteMaxValue, on a track inset by
 * radius at each end. limit keeps selected values inside minValue..maxValue. onTouchEvent sends
 * every touch action to drag, which subclasses override. onDraw paints the track through drawBar,
 * then the thumb. The fields are public and set directly; apply() must then run for them to take
 * effect.
 */
package ph.talrolor.photoslideshowwithmusic.view.seekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import seekbar.SeekbarFinalValueListener;

/**
 * A seek bar with one thumb. The bar spans absoluteMinValue..absoluteMaxValue, the thumb stays
 * within minValue..maxValue; set the fields, then apply() puts the thumb at minStartValue.
 */
public class CrystalSeekbar extends View {
    /**
     * The absolute pair fixes where values sit on screen, and minValue..maxValue fixes where the
     * thumb may go. A narrower inner range keeps the thumb off the track ends.
     */
    public float absoluteMinValue, absoluteMaxValue = 100f, minValue, maxValue = 100f, minStartValue;
    public float selectedMinValue;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float radius;
    private SeekbarFinalValueListener finalValueListener;

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels, for example 20 px at density 2. The track is inset by this much so the
        // thumb circle fits at both ends.
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnSeekbarFinalValueListener(SeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    public void apply() {
        selectedMinValue = limit(minStartValue);
        invalidate();
    }

    protected float limit(float value) {
        // With 0..100, 130 gives 100 and -5 gives 0. If minValue exceeds maxValue, the result is
        // always minValue.
        return Math.max(minValue, Math.min(maxValue, value));
    }

    protected static Long whole(float value) {
        // Math.round on a double gives a long, boxed here: 2.5 gives 3 and -2.5 gives -2.
        return Math.round((double) value);
    }

    protected float valueAt(float x) {
        // Width 240 and radius 20: x 20 gives 0, x 120 gives 0.5, and x 230 is clamped to 1.
        // Touches off the track snap to its ends.
        float part = Math.max(0f, Math.min(1f, (x - radius) / (getWidth() - 2 * radius)));
        return absoluteMinValue + part * (absoluteMaxValue - absoluteMinValue);
    }

    protected float xOf(float value) {
        float span = absoluteMaxValue - absoluteMinValue;
        // The inverse of valueAt: value 50 over 0..100 at width 240 gives 20 + 0.5 * 200 = 120. An
        // empty or reversed span puts the thumb at the left end.
        return radius + (span <= 0 ? 0 : (value - absoluteMinValue) / span) * (getWidth() - 2 * radius);
    }

    /** Moves the thumb to value; the listener hears the value the thumb is released at. */
    protected void drag(float value, int action) {
        // DOWN and MOVE only move the thumb; CANCEL is not reported.
        selectedMinValue = limit(value);
        if (action == MotionEvent.ACTION_UP && finalValueListener != null) {
            finalValueListener.valueChanged(whole(selectedMinValue));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled bar pass the touch on.
        if (!isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a parent such as a scrolling container from taking over the gesture mid-drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // DOWN is handled too, so the thumb jumps to the touch point.
        drag(valueAt(event.getX()), event.getActionMasked());
        invalidate();
        // Claiming the gesture is what makes the later MOVE and UP events arrive.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The accent runs from the bar's absolute start up to the thumb.
        drawBar(canvas, absoluteMinValue, selectedMinValue);
        canvas.drawCircle(xOf(selectedMinValue), getHeight() / 2f, radius, paint);
    }

    /** The track, with the part from..to in the accent colour (the paint keeps it for the thumbs). */
    protected void drawBar(Canvas canvas, float from, float to) {
        float y = getHeight() / 2f;
        // The stroke is half the thumb radius thick.
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        // The full grey track is drawn first, and the accent part over it.
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFFFF4081);
        canvas.drawLine(xOf(from), y, xOf(to), y, paint);
    }
}

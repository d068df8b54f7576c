/*
 * Extends the one-thumb bar to a range: selectedMinValue comes from the base class and
 * selectedMaxValue is added here. Touches still enter through the base onTouchEvent, which turns x
 * into a value and calls this drag. On ACTION_DOWN drag picks the thumb to move and keeps it for
 * the whole gesture. Every step reports both values, rounded to Longs. This drag does not call the
 * base drag, so the one-thumb listener is never told.
 */
package ph.talrolor.photoslideshowwithmusic.view.seekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import seekbar.SeekbarChangeListener;
import seekbar.SeekbarValueListener;

/**
 * A seek bar with two thumbs at least gap apart. apply() puts them at minStartValue and
 * maxStartValue; the one nearest the touch follows the finger.
 */
public class CrystalRangeSeekbar extends CrystalSeekbar {
    /**
     * gap defaults to 0, which lets the thumbs meet.
     */
    public float maxStartValue = 100f, selectedMaxValue = 100f, gap;
    /**
     * Set only on ACTION_DOWN, so MOVE and UP keep moving the same thumb.
     */
    private boolean draggingMax;
    private SeekbarChangeListener changeListener;
    private SeekbarValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeSeekbarChangeListener(SeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(SeekbarValueListener listener) {
        finalValueListener = listener;
    }

    @Override
    public void apply() {
        selectedMinValue = limit(minStartValue);
        // The max is raised to at least the min, but gap is not applied here: min start 60 and max
        // start 40 put both thumbs at 60.
        selectedMaxValue = Math.max(selectedMinValue, limit(maxStartValue));
        invalidate();
    }

    @Override
    protected void drag(float value, int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            // The nearer thumb wins. With 20 and 80, a touch at 55 is 25 from max and 35 from min,
            // so max moves; at 50 the tie goes to min. The first test lets a touch past equal
            // thumbs move the max.
            draggingMax = value > selectedMaxValue || Math.abs(value - selectedMaxValue) < Math.abs(value - selectedMinValue);
        }
        if (draggingMax) {
            // limit runs after the gap clamp, so minValue..maxValue wins over gap. With min 20 and
            // gap 10, a drag to 25 gives 30.
            selectedMaxValue = limit(Math.max(value, selectedMinValue + gap));
        } else {
            selectedMinValue = limit(Math.min(value, selectedMaxValue - gap));
        }
        if (changeListener != null) {
            changeListener.valueChanged(whole(selectedMinValue), whole(selectedMaxValue));
        }
        // On release the change listener fires first, then the final-value listener.
        if (action == MotionEvent.ACTION_UP && finalValueListener != null) {
            finalValueListener.valueChanged(whole(selectedMinValue), whole(selectedMaxValue));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas, selectedMinValue, selectedMaxValue);
        canvas.drawCircle(xOf(selectedMinValue), getHeight() / 2f, radius, paint);
        canvas.drawCircle(xOf(selectedMaxValue), getHeight() / 2f, radius, paint);
    }
}

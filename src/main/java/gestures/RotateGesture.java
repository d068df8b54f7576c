/*
 * Tracks a two-finger rotation from raw touch events. A second finger going down arms it and
 * records the first span; each later move shifts the current span into prev, samples a new one and
 * calls the listener. Any finger lifting, or a cancel, disarms it until a new second finger lands.
 */
package gestures;

import android.view.MotionEvent;

import detectors.SimpleRotateListener;

/**
 * Two-finger rotation: on each move it keeps the vector from the first to the second pointer before
 * (prevSpan) and after (currSpan) the move and tells the listener.
 */
public final class RotateGesture {
    public float prevSpanX, prevSpanY, currSpanX, currSpanY;
    private final SimpleRotateListener listener;
    private boolean active;

    public RotateGesture(SimpleRotateListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger going down makes the count 3, so rotation stops until a later
                // second finger re-arms it.
                active = event.getPointerCount() == 2;
                if (active) {
                    currSpanX = event.getX(1) - event.getX(0);
                    currSpanY = event.getY(1) - event.getY(0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (active && event.getPointerCount() >= 2) {
                    prevSpanX = currSpanX;
                    prevSpanY = currSpanY;
                    currSpanX = event.getX(1) - event.getX(0);
                    currSpanY = event.getY(1) - event.getY(0);
                    listener.onRotate(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                active = false;
                break;
        }
    }
}

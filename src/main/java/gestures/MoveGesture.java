package gestures;

import android.graphics.PointF;
import android.view.MotionEvent;

/** Drag: on each move, delta is how far the centre of the touching fingers went, in pixels. */
public final class MoveGesture {
    /** Receives each step of a drag. */
    public static class SimpleOnMoveListener {
        public void onMove(MoveGesture move) {
        }
    }

    public final PointF delta = new PointF();
    private final PointF focus = new PointF();
    private final SimpleOnMoveListener listener;
    private boolean restart = true;

    public MoveGesture(SimpleOnMoveListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_MOVE) {
            // the set of fingers changes: the next move starts from the new centre
            restart = true;
            return;
        }
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        if (!restart) {
            delta.set(x - focus.x, y - focus.y);
            listener.onMove(this);
        }
        focus.set(x, y);
        restart = false;
    }
}

/*
 * Drives horizontal swipe-to-dismiss for one SwipeDismissBehavior as a drag callback. Capture
 * records the pointer and the view's starting left edge, and position changes fade the view by how
 * far it has moved from that edge. Clamping keeps the view within one width on the sides the
 * behavior's direction d allows. On release the view either settles one width off to the side, as
 * a dismissal, or goes back to its start.
 */
package app.ui;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.u0_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dragging.DragCallback;

import java.util.WeakHashMap;

import viewcompat.ViewAnimations;
import viewcompat.ViewIdGenerator;
import viewcompat.ViewTagStore;

public final class SwipeDismissDragCallback extends DragCallback {
    /**
     * -1 means no pointer holds the view; any other value is the only pointer allowed to capture
     * it until release resets the field.
     */
    public int activePointerId = -1;
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture; every offset, clamp and settle target is measured from it.
     */
    public int initialLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final void onViewCaptured(int pointerId, View view) {
        this.activePointerId = pointerId;
        this.initialLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The behavior's c flag is true only while the parent is asked to stop intercepting
            // touches, and it is reset right after.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            SwipeDismissBehavior swipeDismissBehavior2 = this.behavior;
            swipeDismissBehavior2.c = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        this.behavior.getClass();
    }

    @Override
    public final void onViewPositionChanged(View view, int i, int i2) {
        // Alpha stays 1 up to the first threshold, is 0 past the second, and falls linearly in
        // between. With width 200, f 0.1 and g 0.6 the thresholds are 20 and 120, so an offset of
        // 70 gives 1 - 50/100 = 0.5.
        float width = ((float) view.getWidth()) * this.behavior.f;
        float width2 = ((float) view.getWidth()) * this.behavior.g;
        float abs = (float) Math.abs(i - this.initialLeft);
        if (abs <= width) {
            view.setAlpha(1.0f);
        } else if (abs >= width2) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - width) / (width2 - width))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        int targetLeft;
        boolean shouldDismiss;
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        if (f != 0.0f) {
            // A fling dismisses when it points in an allowed swipe direction
            WeakHashMap weakHashMap = ViewTagStore.views;
            // Direction 2 dismisses either way, 0 on a positive velocity in left-to-right layouts
            // (negative in right-to-left), and 1 the reverse; any other direction never dismisses
            // on a fling.
            boolean isRtl = ViewIdGenerator.getLayoutDirection(view) == 1;
            int direction = swipeDismissBehavior.d;
            if (direction == 2) {
                shouldDismiss = true;
            } else if (direction == 0) {
                shouldDismiss = isRtl ? f < 0.0f : f > 0.0f;
            } else if (direction == 1) {
                shouldDismiss = isRtl ? f > 0.0f : f < 0.0f;
            } else {
                shouldDismiss = false;
            }
        } else {
            // Without a fling, the view must have been dragged far enough
            if (Math.abs(view.getLeft() - this.initialLeft) >= Math.round(((float) view.getWidth()) * swipeDismissBehavior.e)) {
                shouldDismiss = true;
            } else {
                shouldDismiss = false;
            }
        }
        boolean dismissed = false;
        if (shouldDismiss) {
            // A negative-velocity release always exits left; otherwise the view exits on the side
            // it now sits on. With initialLeft 0, width 300, no fling, e 0.3 and left -120, the
            // offset of 120 reaches the threshold of 90, so the target is -300.
            if (!(f < 0.0f)) {
                if (view.getLeft() >= this.initialLeft) {
                    targetLeft = this.initialLeft + width;
                } else {
                    targetLeft = this.initialLeft - width;
                }
            } else {
                targetLeft = this.initialLeft - width;
            }
            dismissed = true;
        } else {
            targetLeft = this.initialLeft;
        }
        // The runnable is posted only when the settle call returns true, and it carries whether
        // this release was a dismissal.
        if (swipeDismissBehavior.a.settleCapturedViewAt(targetLeft, view.getTop())) {
            u0_2 settleRunnable = new u0_2(1, swipeDismissBehavior, view, dismissed);
            WeakHashMap weakHashMap2 = ViewTagStore.views;
            ViewAnimations.postOnAnimation(view, settleRunnable);
        }
    }

    @Override
    public final boolean tryCaptureView(int i, View view) {
        int pointerId = this.activePointerId;
        // A second pointer cannot take the view while another holds it, and the behavior's r check
        // must also accept the view.
        if ((pointerId == -1 || pointerId == i) && this.behavior.r(view)) {
            return true;
        }
        return false;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int i) {
        int viewWidth;
        boolean isRtl;
        int minLeft;
        int maxLeft;
        WeakHashMap weakHashMap = ViewTagStore.views;
        if (ViewIdGenerator.getLayoutDirection(view) == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        // Direction 0 allows only rightward movement in left-to-right layouts and leftward in
        // right-to-left, 1 the reverse, and any other value both sides. With initialLeft 10, width
        // 100 and direction 0 in left-to-right, a request of -30 becomes 10 and 150 becomes 110.
        int direction = this.behavior.d;
        if (direction == 0) {
            if (isRtl) {
                minLeft = this.initialLeft - view.getWidth();
                maxLeft = this.initialLeft;
            } else {
                minLeft = this.initialLeft;
                viewWidth = view.getWidth();
                maxLeft = viewWidth + minLeft;
            }
        } else if (direction != 1) {
            minLeft = this.initialLeft - view.getWidth();
            maxLeft = view.getWidth() + this.initialLeft;
        } else if (isRtl) {
            minLeft = this.initialLeft;
            viewWidth = view.getWidth();
            maxLeft = viewWidth + minLeft;
        } else {
            minLeft = this.initialLeft - view.getWidth();
            maxLeft = this.initialLeft;
        }
        return Math.min(Math.max(minLeft, i), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(View view, int i) {
        // Returning the current top pins the view vertically.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }
}

/*
 * Every touch event goes to the scale, rotate, move and tap detectors in turn. The scale listener
 * here multiplies the selected sticker's scale, and the other listeners are handed this view.
 * selectSticker unframes the previous sticker, frames the new one and reports the change to the
 * callback. onDraw draws the shared static list.
 */
package ph.talrolor.photoslideshowwithmusic.imageedit.stickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

import gestures.MoveGesture;
import gestures.RotateGesture;
import sticker.GestureHandler;
import sticker.MotionViewCallback;
import sticker.RotateListener;
import sticker.TranslateListener;
import editorsticker.Sticker;

/**
 * The photo editor's sticker layer: draws the stickers in list order (last on top), selects one by tap
 * and moves, rotates and zooms the selected one with one or two fingers. The list and the selection
 * are static, shared with the editor's save step.
 */
public class MotionView extends View {
    /**
     * Static: the list and the selection outlive this view and are shared by every MotionView
     * instance.
     */
    public static ArrayList<Sticker> stickers = new ArrayList<>();
    public static Sticker selectedSticker;

    /**
     * May be null; selectSticker then skips the notice.
     */
    public MotionViewCallback callback;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final RotateGesture rotateGesture;
    private final MoveGesture moveGesture;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureHandler(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (selectedSticker != null) {
                    // Scale factors multiply step by step, so 1.0 followed by two factors of 1.1
                    // gives 1.21. Without a selection the gesture changes nothing.
                    selectedSticker.getModel().scale *= detector.getScaleFactor();
                    invalidate();
                }
                return true;
            }
        });
        rotateGesture = new RotateGesture(new RotateListener(this));
        moveGesture = new MoveGesture(new TranslateListener(this));
    }

    public void setMotionViewCallback(MotionViewCallback callback) {
        this.callback = callback;
    }

    public void addEntity(Sticker sticker) {
        // Appended last, so it is drawn on top, then selected with a notice.
        stickers.add(sticker);
        selectSticker(sticker, true);
    }

    /** Selects sticker (null: none), framing it; notify tells the callback. */
    public void selectSticker(Sticker sticker, boolean notify) {
        // The previous frame is cleared first, so selecting the same sticker again leaves its
        // frame on.
        if (selectedSticker != null) {
            selectedSticker.borderVisible = false;
        }
        selectedSticker = sticker;
        if (sticker != null) {
            sticker.borderVisible = true;
        }
        if (notify && callback != null) {
            callback.onEntitySelected(sticker);
        }
        invalidate();
    }

    public Sticker getSelectedEntity() {
        return selectedSticker;
    }

    public void deselectAll() {
        // Clears the selection and notifies the callback with null.
        selectSticker(null, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All four detectors see every event, so one gesture can scale, rotate and move at once;
        // returning true keeps the whole gesture coming.
        scaleDetector.onTouchEvent(event);
        rotateGesture.onTouchEvent(event);
        moveGesture.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}

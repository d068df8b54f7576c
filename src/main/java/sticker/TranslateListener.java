/*
 * Drags the selected MotionView sticker by each move gesture's pixel delta and stores the position
 * in the model as fractions of the view's width and height.
 */
package sticker;

import gestures.MoveGesture;

import ph.talrolor.photoslideshowwithmusic.imageedit.stickerview.widget.MotionView;

public final class TranslateListener extends MoveGesture.SimpleOnMoveListener {

    public final MotionView view;

    public TranslateListener(MotionView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onMove(MoveGesture move) {


        if (MotionView.selectedSticker != null) {

            // Each axis moves only while the sticker's centre stays inside the view.
            boolean post = false;

            // The tested point is model.x times viewWidth plus half the scaled content width,
            // shifted by the delta, and it must lie within 0 to getWidth(). For example, x 0.5,
            // viewWidth 1000, content width 200 at scale 1 and delta 10 test 610 against the
            // width.
            if (MotionView.selectedSticker.model.x * MotionView.selectedSticker.viewWidth + (MotionView.selectedSticker.getContentWidth() * MotionView.selectedSticker.scale * 0.5f) + move.delta.x >= 0 &&
                    MotionView.selectedSticker.model.x * MotionView.selectedSticker.viewWidth + (MotionView.selectedSticker.getContentWidth() * MotionView.selectedSticker.scale * 0.5f) + move.delta.x <= view.getWidth()) {
                // The pixel delta becomes a width fraction. The x and y checks are independent, so
                // at one edge the other axis can still move.
                MotionView.selectedSticker.getModel().x += move.delta.x / view.getWidth();
                post = true;
            }
            if (MotionView.selectedSticker.model.y * MotionView.selectedSticker.viewHeight + (MotionView.selectedSticker.getContentHeight() * MotionView.selectedSticker.scale * 0.5f) + move.delta.y >= 0 &&
                    MotionView.selectedSticker.model.y * MotionView.selectedSticker.viewHeight + (MotionView.selectedSticker.getContentHeight() * MotionView.selectedSticker.scale * 0.5f) + move.delta.y <= view.getHeight()) {
                MotionView.selectedSticker.getModel().y += move.delta.y / view.getHeight();
                post = true;
            }

            if (post) {
                view.invalidate();
            }
        }
    }
}

/*
 * Rotates the selected MotionView sticker by the change in angle of the rotate gesture's span
 * vector, then redraws.
 */
package sticker;

import detectors.SimpleRotateListener;

import gestures.RotateGesture;

import model.StickerModel;

import ph.talrolor.photoslideshowwithmusic.imageedit.stickerview.widget.MotionView;

public final class RotateListener extends SimpleRotateListener {

    public final MotionView view;

    public RotateListener(MotionView view) {
        this.view = view;
    }

    @Override
    public final void onRotate(RotateGesture rotate) {
        if (MotionView.selectedSticker != null) {

            StickerModel stickerModel = MotionView.selectedSticker.getModel();

            // Previous minus current span angle, in degrees. A span turning from 0° to 30° gives a
            // diff of -30, so rotation grows by 30; the % keeps it within (-360, 360).
            float diff = (float) ((Math.atan2(rotate.prevSpanY, rotate.prevSpanX) - Math.atan2(rotate.currSpanY, rotate.currSpanX)) * 180.0 / Math.PI);
            stickerModel.rotation = (stickerModel.rotation + -diff) % 360.0f;

            view.invalidate();
        }
    }
}

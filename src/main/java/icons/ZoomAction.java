package icons;

import android.view.MotionEvent;

import ph.talrolor.photoslideshowwithmusic.sitcker.StickerIconEvent;
import ph.talrolor.photoslideshowwithmusic.sitcker.StickerView;

/** Scale icon: dragging it scales and turns the selected sticker about its centre. */
public final class ZoomAction implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
    }
}

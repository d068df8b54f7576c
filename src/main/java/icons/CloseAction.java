/*
 * Sticker icon handler that acts only on release: lifting the finger removes the sticker view's
 * current sticker, while press and move do nothing.
 */
package icons;

import android.view.MotionEvent;

import ph.talrolor.photoslideshowwithmusic.sitcker.StickerIconEvent;
import ph.talrolor.photoslideshowwithmusic.sitcker.StickerView;

/** Close icon: removes the selected sticker. */
public final class CloseAction implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}

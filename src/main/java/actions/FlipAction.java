/*
 * Handles one sticker icon by acting only on release: down and move events are ignored, and
 * lifting the finger asks the StickerView to flip its current sticker.
 */
package actions;

import android.view.MotionEvent;

import ph.talrolor.photoslideshowwithmusic.sitcker.StickerIconEvent;
import ph.talrolor.photoslideshowwithmusic.sitcker.StickerView;

/** Flip icon: mirrors the selected sticker left to right. */
public final class FlipAction implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}

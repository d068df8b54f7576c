package ph.talrolor.photoslideshowwithmusic.sitcker;

import android.view.MotionEvent;

/** What a corner icon of the selected sticker does while it is pressed. */
public interface StickerIconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}

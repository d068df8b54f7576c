package sticker;

import editorsticker.Sticker;

/** Told by the MotionView when the selected sticker changes (null: none). */
public interface MotionViewCallback {
    void onEntitySelected(Sticker sticker);
}

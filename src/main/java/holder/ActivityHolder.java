package holder;

import android.view.View;

import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import sticker.MotionViewCallback;
import sticker2.Sticker;

/**
 * A callback bound to an owner; kind picks the role. Kind 13: ImageEditActivity's MotionView callback,
 * which shows the delete-sticker panel while a sticker is selected.
 */
public final class ActivityHolder implements MotionViewCallback {
    public final Object owner;
    public final int kind;

    public ActivityHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onEntitySelected(Sticker sticker) {
        ImageEditActivity.subDeleteStickerLayout.setVisibility(sticker != null ? View.VISIBLE : View.GONE);
    }
}

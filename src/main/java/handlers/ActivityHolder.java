package handlers;

import ph.talrolor.photoslideshowwithmusic.slideshow.TextStickerPickerActivity;

/** Kind 22: the text-sticker screen's font list reports the chosen font ("Font/<file>", null for the default). */
public final class ActivityHolder {
    public final Object owner;
    public final int kind;

    public ActivityHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void selectItem(int position, String font) {
        ((TextStickerPickerActivity) owner).selectedFont = font;
    }
}

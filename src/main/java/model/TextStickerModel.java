package model;

/** A text sticker: its text and style on top of the sticker position. */
public class TextStickerModel extends StickerModel {
    public String text;
    public TextStyle style = new TextStyle();
}

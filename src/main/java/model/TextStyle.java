package model;

/** Look of a text sticker: colour, size as a fraction of the view width, and font name. */
public class TextStyle {
    public int color;
    public float size;
    public String fontName;
}

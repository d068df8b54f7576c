package model;

/**
 * Where one sticker sits: the top-left of its content as fractions of the view size, its rotation in
 * degrees and its zoom (1 = as fitted).
 */
public class StickerModel {
    public float x;
    public float y;
    public float rotation;
    public float scale = 1f;
}

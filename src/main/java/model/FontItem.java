package model;

/**
 * One row of the editor's font or sticker list: a font file name under assets/Font, or the PNG bytes
 * of a sticker. The flags are the strings "true" / "false".
 */
public final class FontItem {
    public String fileName;
    public String isAsset;
    public String isDefault;
    public byte[] data;
}

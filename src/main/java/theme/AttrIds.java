/*
 * Holds no logic, only one public static array of twelve ids that callers read by position.
 */
package theme;

/**
 * Attribute ids of a styleable.
 */
public abstract class AttrIds {

    public static final int[] ATTRS = {
            16842948,
            16842987,
            16842993,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969408,
            2130969783,
            2130969890,
            2130969901
    };
}

package app.text;

/** Starts a builder holding the two strings in order. */
public final class StringUtil {
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}

package app.strings;

/** Starts a builder holding the given string. */
public final class StringBuilderUtil {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}

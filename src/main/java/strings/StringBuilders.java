package strings;

/** Shared string building. */
public final class StringBuilders {
    /** Appends text, then end, and returns the whole builder as a string. */
    public static String appendToString(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}

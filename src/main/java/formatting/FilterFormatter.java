package formatting;

/** Joins an ffmpeg filter text around a number, e.g. ("[1]scale=", 160, ":-1") gives "[1]scale=160:-1". */
public final class FilterFormatter {
    public static String format(String before, int value, String after) {
        return before + value + after;
    }
}

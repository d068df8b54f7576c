package colorpicker;

/** Told the colour the finger lifts on in the colour picker (may ignore it). */
public interface OnColorSelectedListener {
    default void onColorSelected(int color) {
    }
}

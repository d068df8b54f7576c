package colorpicker;

/** Told each colour the finger passes over in the colour picker (may ignore it). */
public interface OnColorChangedListener {
    default void onColorChanged(int color) {
    }
}

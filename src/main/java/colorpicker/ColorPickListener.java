package colorpicker;

/** Told the colour chosen in the colour-picker dialog when it is confirmed. */
public interface ColorPickListener {
    void onColorPicked(int color, Integer[] colors);
}

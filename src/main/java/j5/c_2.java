package j5;

/** Told each colour the finger passes over in the colour picker (may ignore it). */
public interface c_2 {
    default void onColorChanged(int color) {
    }
}

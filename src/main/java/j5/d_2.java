package j5;

/** Told the colour the finger lifts on in the colour picker (may ignore it). */
public interface d_2 {
    default void onColorSelected(int color) {
    }
}

package app.mediapicker;

/** Position of the song whose player dialog is open. */
public final class MusicPickerState {
    public static int selectedIndex;
}

package seekbar;

/** Told the value a one-thumb seek bar was released at (a Long for whole values). */
public interface SeekbarFinalValueListener {
    void valueChanged(Number value);
}

package seekbar;

/** Told a range seek bar's two values once a thumb is released (Longs for whole values). */
public interface SeekbarValueListener {
    void valueChanged(Number minValue, Number maxValue);
}

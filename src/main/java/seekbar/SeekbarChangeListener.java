package seekbar;

/** Told each change of a range seek bar's two values while a thumb is dragged (Longs for whole values). */
public interface SeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}

package ticks;

/** Told on each tick of a timer. */
public interface TickListener {
    void onTick();
}

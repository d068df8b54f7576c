package app.callback;

/** An adapter whose rows can be dragged to another place (SwipeAdapterHelper). */
public interface AdapterCallback {
    /** The row at from now stands at to. */
    void onItemMove(int from, int to);
}

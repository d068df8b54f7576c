package app.drag;

/** A row holder that SwipeAdapterHelper lets the user drag. */
public interface ItemTouchViewHolder {
}

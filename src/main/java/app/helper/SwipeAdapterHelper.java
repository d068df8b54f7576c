package app.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PickerListAdapter;
import app.drag.ItemTouchViewHolder;

/**
 * Drag of the photos of DragActivity's grid in all four directions; the drag starts on a long
 * press of a photo (DragStartListener), there is no swipe.
 */
public class SwipeAdapterHelper extends ItemTouchHelper.Callback {
    public final PickerListAdapter adapter;

    public SwipeAdapterHelper(PickerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = viewHolder instanceof ItemTouchViewHolder ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** On drop the numbers of the photos are shown again in their new order. */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        recyclerView.post(adapter::notifyDataSetChanged);
    }
}

/*
 * Starts dragging a grid cell on long press, using the ItemTouchHelper and RecyclerView held by
 * the DragActivity that the adapter's data field points to. It picks movement flags for the layout
 * manager in use and turns relative flags into absolute ones for the layout direction. It calls
 * startDrag only if drag bits are set and the cell's view sits directly in that RecyclerView;
 * otherwise it logs an error.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import ph.talrolor.photoslideshowwithmusic.act.DragActivity;

public final class DragStartListener implements View.OnLongClickListener {
    public final PickerListAdapter adapter;
    public final GridCellViewHolder holder;

    public DragStartListener(PickerListAdapter pickerListAdapter, GridCellViewHolder gridCellViewHolder) {
        this.adapter = pickerListAdapter;
        this.holder = gridCellViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // adapter.data must be a DragActivity, or both casts throw.
        ItemTouchHelper helper = ((DragActivity) adapter.data).dragHelper;
        RecyclerView recyclerView = ((DragActivity) adapter.data).dynamicRecycler;
        int flags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            flags = 983055;
        } else {
            flags = 208947;
        }

        int layoutDirection = recyclerView.getLayoutDirection();
        // Relative (start/end) movement flags are turned into absolute ones for the layout direction.
        int relativeFlags = flags & 0x303030;
        if (relativeFlags != 0) {
            int absoluteFlags = flags & ~relativeFlags;
            int converted;
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                converted = relativeFlags >> 2;
            } else {
                // Example: left-to-right shifts a relative bit 0x20 to 0x08, while right-to-left
                // turns 0x20 into 0x04 and 0x10 into 0x08, so the two bits swap places.
                int shifted = relativeFlags >> 1;
                absoluteFlags |= ~0x303030 & shifted;
                converted = (shifted & 0x303030) >> 2;
            }
            flags = absoluteFlags | converted;
        }
        // Only bits in the 0xff0000 byte enable dragging; with none set, no drag starts.
        if (((flags & 0xff0000) == 0 ? 0 : 1) == 0) {
            Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");

        } else {

            GridCellViewHolder pickerViewHolder = this.holder;
            if (pickerViewHolder.itemView.getParent() != recyclerView) {
                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");

            } else {
                helper.startDrag(pickerViewHolder);

            }

        }

        // Returning false leaves the long click unconsumed.
        return false;
    }
}

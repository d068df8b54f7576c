package app.adapters;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter TaskRunnable kind 4 empties and refreshes. */
public abstract class ListAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();
}

/*
 * Binds one row per transition plus a leading random row, so list positions run one ahead of the
 * transitions list. Each bind sets the name, the lock and the selected state, and attaches a new
 * click listener built from kind 10, this adapter and the holder.
 */
package editor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.state.AppConfig;
import ph.TransitionHolder;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.slideshow.model.Transition;
import slideshow.ui.VideoExportCallback;

/**
 * The editor's transition list: row 0 picks a random transition per photo, row n the n-th entry of
 * transition_list.json; premium entries show a lock. A tap is handled by ClickActionListener's transition case.
 */
public final class TransitionListAdapter extends RecyclerView.Adapter<TransitionHolder> {
    public final Activity activity;
    public final List<Transition> transitions;
    public final VideoExportCallback callback;

    public TransitionListAdapter(Activity activity, List<Transition> transitions, VideoExportCallback callback) {
        this.activity = activity;
        this.transitions = transitions;
        this.callback = callback;
    }

    @NonNull
    @Override
    public TransitionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransitionHolder(LayoutInflater.from(activity).inflate(R.layout.transition_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransitionHolder holder, int position) {
        // Position 3 shows transitions.get(2), and position 0 has no entry, so it uses the random
        // label.
        Transition transition = position == 0 ? null : transitions.get(position - 1);
        holder.name.setText(transition == null ? activity.getString(R.string.random_transition) : transition.mName);
        // Any non-zero premium flag shows the lock, and the random row never shows one.
        holder.lock.setVisibility(transition != null && transition.getIsPremium() != 0 ? View.VISIBLE : View.GONE);
        // This compares against the adapter position, so a selectedTransitionPosition of 0 selects
        // the random row.
        holder.itemView.setSelected(position == AppConfig.selectedTransitionPosition);
        holder.itemView.setOnClickListener(new app.dispatch.ClickActionListener(10, this, holder));
    }

    @Override
    public int getItemCount() {
        // The extra row is the random one, so an empty list still shows it.
        return transitions.size() + 1;
    }
}

/*
 * Holds a transition row's name text and lock icon, found once when the row is created and reused
 * on every bind.
 */
package ph;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

/** A row of the editor's transition list. */
public final class TransitionHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final ImageView lock;

    public TransitionHolder(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.txtTransitionName);
        lock = itemView.findViewById(R.id.imgTransitionLock);
    }
}

/*
 * Caches a cell's four child views once per holder so that binding does no lookups; a view missing
 * from the inflated layout leaves its field null.
 */
package ph;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

/** A photo cell (ef_imagepicker_item_image) or folder cell (ef_imagepicker_item_folder): card, image, badge, overlay. */
public class ImageItemHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final ImageView image;
    public final TextView badge;
    public final View overlay;

    public ImageItemHolder(View view) {
        super(view);
        card = view.findViewById(R.id.card);
        image = view.findViewById(R.id.image);
        badge = view.findViewById(R.id.badge);
        overlay = view.findViewById(R.id.overlay);
    }
}

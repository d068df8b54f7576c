/*
 * Binds the font names to font_picker_row rows. Row 0 uses the system default typeface, and every
 * other row loads its typeface from assets/Font/<name> on each bind. Each row's click goes to a
 * ClickActionListener of kind 8 holding this adapter and the holder.
 */
package ph;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import holder.ActivityHolder;
import ph.talrolor.photoslideshowwithmusic.R;

/** The text-sticker screen's font list: "Default" then the files of assets/Font; a tap is ClickActionListener's font case. */
public final class FontPickerAdapter extends RecyclerView.Adapter<FontPickerHolder> {
    public final Activity activity;
    public final ArrayList<String> fontNames;
    public final ActivityHolder activityHolder;
    public int selectedPosition = 0;

    public FontPickerAdapter(Activity activity, ArrayList<String> fontNames, ActivityHolder activityHolder) {
        this.activity = activity;
        this.fontNames = fontNames;
        this.activityHolder = activityHolder;
    }

    @NonNull
    @Override
    public FontPickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontPickerHolder(LayoutInflater.from(activity).inflate(R.layout.font_picker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontPickerHolder holder, int position) {
        holder.name.setText(fontNames.get(position));
        // The name must be the full asset file name with its extension, e.g. "font1.ttf" gives
        // "Font/font1.ttf"; the typeface is not cached between binds.
        holder.name.setTypeface(position == 0 ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), "Font/" + fontNames.get(position)));
        // Only selectedPosition's row is drawn selected; moving the highlight takes a rebind of
        // the affected rows.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new app.dispatch.ClickActionListener(8, this, holder));
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }
}

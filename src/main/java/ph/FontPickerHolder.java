package ph;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.R;

/** A row of the text-sticker screen's font list: the font's name written in that font. */
public final class FontPickerHolder extends RecyclerView.ViewHolder {
    public final TextView name;

    public FontPickerHolder(@NonNull View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.txtFontName);
    }
}

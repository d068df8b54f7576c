/*
 * Lists fonts, with each label set in its own typeface loaded from the assets Font folder, and
 * marks which font is drawn as pressed. Clicks are wired in FontViewHolder, not here. Binding
 * styles a row in two passes. The isAsset pass sets clickability, background and colour. The
 * isDefault/pressedPosition pass then replaces the background and colour.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ph.talrolor.photoslideshowwithmusic.R;
import model.FontItem;

public final class FontAdapter extends RecyclerView.Adapter {
    public final ArrayList<FontItem> fonts;
    /**
     * Defaults to 0 and is compared with the row in onBindViewHolder. A match gets the same
     * unselected styling as the other non-asset rows.
     */
    public int selectedPosition;
    /**
     * -1 means no row is pressed by position. Only the isDefault flag of an item can then mark it
     * pressed.
     */
    public int pressedPosition = -1;

    public String selectedFontName;
    public final Context context;


    public FontAdapter(Context context,ArrayList<FontItem> fonts) {

        this.context=context;
        this.fonts = fonts;

    }


    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View v = LayoutInflater.from(context).inflate(R.layout.horizontal_font_row, parent, false);
        // create a new view holder
        FontViewHolder holder = new FontViewHolder( this,v);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        String trueFlag = "true";

        // a failure while styling skips the rest of the styling, but the typeface is still applied
        try {

                FontViewHolder itemHolder = (FontViewHolder) holder;

                    // Both flags are strings matched case-insensitively against "true", so "TRUE"
                    // counts too. A null flag throws, which ends the styling through the catch
                    // below.
                    if (this.fonts.get(position).isAsset.equalsIgnoreCase(trueFlag)) {
                        itemHolder.label.setTextColor(context.getResources().getColor(R.color.unpress_fontcolor));
                        itemHolder.container.setBackground(context.getResources().getDrawable(R.drawable.select_rec_font));
                        itemHolder.container.setClickable(true);

                    } else {
                        itemHolder.label.setTextColor(context.getResources().getColor(R.color.unpress_fontcolor));
                        itemHolder.container.setBackground(context.getResources().getDrawable(R.drawable.unselect_rec_font));
                        itemHolder.container.setClickable(true);
                        if(this.selectedPosition==position){
                            itemHolder.label.setTextColor(context.getResources().getColor(R.color.unpress_fontcolor));
                            itemHolder.container.setBackground(context.getResources().getDrawable(R.drawable.unselect_rec_font));
                            itemHolder.container.setClickable(true);
                        }
                    }


                // This pass always replaces the background and text colour chosen above, so only
                // the clickable state survives from the first pass. Example: an asset font with
                // isDefault "false" and pressedPosition 3 is drawn pressed on row 3 and unpressed
                // on every other row.
                if (this.fonts.get(position).isDefault.equalsIgnoreCase(trueFlag) || position == pressedPosition) {

                    itemHolder.container.setBackground(context.getResources().getDrawable(R.drawable.select_rec_font));
                    itemHolder.label.setTextColor(context.getResources().getColor(R.color.press_fontcolor));
                } else {
                    itemHolder.container.setBackground(context.getResources().getDrawable(R.drawable.unselect_rec_font));
                    itemHolder.label.setTextColor(context.getResources().getColor(R.color.unpress_fontcolor));

                }


        } catch (Exception ignore) {

        }

        // This is outside the try, so it runs even when styling failed. A fileName of x.ttf loads
        // Font/x.ttf, and a failure here is not absorbed.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "Font/" + this.fonts.get(position).fileName);
        ((FontViewHolder) holder).label.setTypeface(font);


    }

}

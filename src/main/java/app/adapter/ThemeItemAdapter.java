/*
 * One adapter serves three lists chosen by viewType. Type 0 shows category tiles
 * (CategoryDataModel) with one highlighted, and type 1 shows crop slots for a template's images
 * (ImageJsonDataMaster), outlining the slot at ThemeImagePickerActivity.instance.selectedIndex.
 * Any other type shows stickers decoded from FontItem byte arrays. selectedPosition marks the
 * highlighted category, or the sticker that stays clickable. The holders receive this adapter so
 * their click listeners can reach it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.FontItem;
import app.ui.adapter.StickerViewHolder;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.ThemeImagePickerActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemesDisplayActivity;
import ph.talrolor.photoslideshowwithmusic.model.CategoryDataModel;
import ph.talrolor.photoslideshowwithmusic.model.ImageJsonDataMaster;

public final class ThemeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first category is highlighted, except for viewType 2, where -1 means no
     * sticker is selected until it is changed.
     */
    public int selectedPosition;
    public final Context context;
    /**
     * The caller's list is kept as given, not copied. Its element type must match viewType.
     */
    public final ArrayList items;
    public final int viewType;

    public ThemeItemAdapter(Context context, ArrayList templatesList, int viewType) {
        this.viewType = viewType;
        // Both branches set the same fields. Only the starting selectedPosition differs.
        if (viewType != 2) {
            this.selectedPosition = 0;
            this.context = context;
            this.items = templatesList;
        } else {
            this.selectedPosition = -1;
            this.context = context;
            this.items = templatesList;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // case 0 is matched before default even though it is written after it, since a switch
        // compares every case label before falling back to default.
        switch (this.viewType) {
            case 1:
                return new CropViewHolder(LayoutInflater.from(this.context).inflate(R.layout.crop_image_item, viewGroup, false));
            default:
                return new StickerViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.horizontal_sticker_row, viewGroup, false));
            case 0:
                return new CategoryViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.cust_cat, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 1:
                CropViewHolder viewHolder = (CropViewHolder) holder;
                // With no chosen image, the template's own picture is shown with the plus and
                // overlay icons visible. Once a path is chosen, both icons are hidden.
                if (((ImageJsonDataMaster) this.items.get(position)).getSelectedPath() == null) {
                    Glide.with(this.context).load(((ImageJsonDataMaster) this.items.get(position)).getImagePath()).into(viewHolder.image);
                    viewHolder.plusIcon.setVisibility(View.VISIBLE);
                    viewHolder.transparentIcon.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(this.context).load(((ImageJsonDataMaster) this.items.get(position)).getSelectedPath()).into(viewHolder.image);
                    viewHolder.plusIcon.setVisibility(View.GONE);
                    viewHolder.transparentIcon.setVisibility(View.GONE);
                }
                // The selection is read from the picker activity's static instance on every bind.
                // If that instance is null in crop mode, the bind throws a NullPointerException.
                if (ThemeImagePickerActivity.instance.selectedIndex == position) {
                    viewHolder.container.setBackgroundResource(R.drawable.main_crop_item_bg);
                } else {
                    viewHolder.container.setBackgroundColor(Color.WHITE);
                }
                // Action code 3 is dispatched with the crop holder.
                viewHolder.card.setOnClickListener(new app.dispatch.ClickActionListener(3, this, viewHolder));
                return;
            default:
                StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
                // Set on every bind, so a recycled holder does not keep the last sticker's
                // clickability. A null isAsset field counts as not "true".
                try {
                    stickerViewHolder.stickerImage.setClickable("true".equalsIgnoreCase(((FontItem) this.items.get(position)).isAsset) || position == this.selectedPosition);
                } catch (Exception unused) {
                }
                // decodeByteArray returns null for bytes it cannot decode, which leaves the image
                // blank. Null data throws when its length is read.
                stickerViewHolder.stickerImage.setImageBitmap(BitmapFactory.decodeByteArray(((FontItem) this.items.get(position)).data, 0, ((FontItem) this.items.get(position)).data.length));
                return;
            case 0:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                // The scale animation is set again on every bind, so recycled tiles animate too.
                categoryViewHolder.container.setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.item_animation_scale));
                categoryViewHolder.nameText.setText(((CategoryDataModel) this.items.get(position)).getName());
                if (position % 2 == 0) {
                    new LinearGradient(0.0f, 0.0f, categoryViewHolder.nameText.getWidth(), categoryViewHolder.nameText.getTextSize(), new int[]{Color.parseColor("#5c47df"), Color.parseColor("#729eff")}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                } else {
                    new LinearGradient(0.0f, 0.0f, categoryViewHolder.nameText.getWidth(), categoryViewHolder.nameText.getTextSize(), new int[]{Color.parseColor("#9732a6"), Color.parseColor("#ea6efd")}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                }
                // The icon is loaded before the tint below is applied, and the colour filter tints
                // whatever Glide draws.
                Glide.with(this.context).load(((CategoryDataModel) this.items.get(position)).getImageUrl()).into(categoryViewHolder.thumb);
                // The selected category is drawn in white with its check icon shown. All others
                // are grey (#969696) with the icon hidden.
                if (this.selectedPosition == position) {
                    categoryViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                    categoryViewHolder.thumb.setColorFilter(Color.parseColor("#FFFFFF"));
                    categoryViewHolder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                    return;
                }
                categoryViewHolder.selectedIcon.setVisibility(View.GONE);
                categoryViewHolder.thumb.setColorFilter(Color.parseColor("#969696"));
                categoryViewHolder.nameText.setTextColor(Color.parseColor("#969696"));
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 1:
                return this.items.size();
            default:
                return this.items.size();
            case 0:
                return this.items.size();
        }
    }

    /**
     * Category-mode constructor: equivalent to passing viewType 0, with the first category
     * selected.
     */
    public ThemeItemAdapter(ThemesDisplayActivity context, ArrayList templatesList) {
        this.viewType = 0;
        this.context = context;
        this.items = templatesList;
        this.selectedPosition = 0;
    }
}

/*
 * Shows a strip of filter thumbnails, each made by running one source bitmap through that row's
 * FilterItem, and applies a tapped filter to the edit screen's large preview. Binding reads the
 * filtered bitmap back straight away, so every bind costs a full filter pass. Taps come back to
 * the adapter itself as the click listener. It finds the row through the view tag set in bind,
 * then drives the activity's own renderer, cropped bitmap and image view, reached through
 * ImageEditActivity.currentActivity.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import ph.talrolor.photoslideshowwithmusic.imageedit.models.CircleImageView;
import app.state.AppConfig;
import filter.FilterItem;
import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * All rows share one GPUImage. Each bind overwrites its filter and bitmap before rendering
 * that row's thumbnail.
 */
public final class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final ArrayList items;
    public final GPUImage editor;
    public final Bitmap bitmap;
    public final Context context;

    public FilterAdapter(ImageEditActivity context,ArrayList items,Bitmap bitmap) {

        this.context=context;

        this.bitmap=bitmap;
        this.items = items;
        GPUImage photoEditor = new GPUImage(context);

        editor=photoEditor;

    }


    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.horizontal_filter_row, parent, false);
        // create a new view holder
        FilterViewHolder holder = new FilterViewHolder(v);
        holder.container= (RelativeLayout) v.findViewById(R.id.flGridRowCell);
        // One listener serves every row. The holder isn't known at click time, so onClick reads it
        // back from the container's tag, which onBindViewHolder sets.
        holder.container.setOnClickListener(this);
        holder.image= (CircleImageView) v.findViewById(R.id.imguserlist_border);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final FilterItem filterItem=(FilterItem) items.get(position);
        FilterViewHolder itemHolder = (FilterViewHolder) holder;

        final GPUImage photoEditor=editor;
        photoEditor.setFilter(filterItem);
        Bitmap source = bitmap;
        photoEditor.setImage(source);

        // The thumbnail is the shared renderer's image with this row's filter.
        itemHolder.image.setImageBitmap(photoEditor.getBitmapWithFilterApplied());


        // The tag is refreshed on every bind, so a recycled container always points back to its
        // current holder, which onClick needs in order to find the position.
        itemHolder.container.setTag(itemHolder);
        itemHolder.image.setTag(itemHolder);



    }
    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.flGridRowCell){
            FilterViewHolder holder = (FilterViewHolder) view.getTag();
            ImageEditActivity imageEditActivity=ImageEditActivity.currentActivity;
            // If the row has left the adapter, this is RecyclerView.NO_POSITION (-1). The list
            // lookup below then throws into the empty catch, and the preview stays as it was.
            int position = holder.getAbsoluteAdapterPosition();
            try {
                GPUImage renderer = imageEditActivity.filterRenderer;
                // The filter is taken from AppConfig.filterList at the same index, so that list
                // must line up with the items this adapter shows.
                FilterItem filterItem = (FilterItem) AppConfig.filterList.get(position);
                renderer.setFilter(filterItem);
                GPUImage bitmapRenderer = imageEditActivity.filterRenderer;
                Bitmap source = imageEditActivity.croppedBitmap;
                bitmapRenderer.setImage(source);
                imageEditActivity.croppedImageView.setImageBitmap(imageEditActivity.filterRenderer.getBitmapWithFilterApplied());
            }catch (Exception ignore){}

        }
    }


}

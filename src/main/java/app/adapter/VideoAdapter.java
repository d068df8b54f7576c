/*
 * Feeds a RecyclerView from a static list of VideoItem objects, one row per item.
 * onCreateViewHolder inflates the row layout and wraps it in a CreatedVideoViewHolder.
 * onBindViewHolder then loads the item's thumbnail with Glide and sizes the video and ad cards
 * from the screen width. Because the list is static, every adapter instance reads whatever list
 * the latest constructor stored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.ads.InterstitialChain;
import app.state.AppConfig;
import app.compat.CompatUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.VideoItem;

public final class VideoAdapter extends RecyclerView.Adapter {
    /**
     * This list is shared by all instances, and each constructor call replaces it. getItemCount
     * and onBindViewHolder read it, so it must be non-null before the RecyclerView asks for items.
     */
    public static ArrayList videoList;
    public final int viewType;
    public final Context context;
    public InterstitialChain listener;

    public VideoAdapter(Context context, ArrayList arrayList, InterstitialChain callback) {
        this.viewType = 1;
        this.context = context;
        videoList = arrayList;
        this.listener = callback;
    }

    @Override
    public final int getItemCount() {
        return videoList.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return this.viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CreatedVideoViewHolder holder = (CreatedVideoViewHolder) viewHolder;

        VideoItem item = (VideoItem) videoList.get(i);

        RequestOptions requestOptions = new RequestOptions();
        RequestOptions transformedOptions = requestOptions.transform(new CenterCrop());
        // The thumbnail is decoded at screen width in both dimensions and center-cropped. Keying
        // the cache on the file's last-modified time makes Glide reload the image after the file
        // changes, instead of reusing the bitmap it cached earlier.
        RequestOptions options = transformedOptions.override(CompatUtils.getScreenWidth(this.context), CompatUtils.getScreenWidth(this.context))
                .signature(new ObjectKey(new File(item.vPath).lastModified())).placeholder(R.drawable.image_placeholder)
                .error(R.drawable.no_image_found);

        Glide.with(this.context).load(item.getUri()).apply(options).into(holder.thumbnail);
        // For example, on a 1080-pixel-wide screen where dpToPx(10) gives 30, the card is 1050
        // wide and 1050*70/100 = 735 tall. That leaves 5 dp on each side for the margins set
        // below.
        int cellWidth = CompatUtils.getScreenWidth(this.context) - AppConfig.dpToPx(10);
        int cellHeight = (cellWidth * 70) / 100;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
        // The ad cell matches the video width but sizes its own height.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        View videoCell = holder.videoCell;
        videoCell.setLayoutParams(layoutParams);
        View adCell = holder.adCell;
        adCell.setLayoutParams(layoutParams2);

        // This cast works because LinearLayout.LayoutParams extends MarginLayoutParams. Editing
        // margins in place does not trigger a new layout pass, so requestLayout follows.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) videoCell.getLayoutParams();
        marginLayoutParams.setMargins(AppConfig.dpToPx(5), AppConfig.dpToPx(2), AppConfig.dpToPx(5), AppConfig.dpToPx(2));
        videoCell.requestLayout();

        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) adCell.getLayoutParams();
        marginLayoutParams2.setMargins(AppConfig.dpToPx(5), AppConfig.dpToPx(2), AppConfig.dpToPx(5), AppConfig.dpToPx(2));
        adCell.requestLayout();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == 0 ? null : new CreatedVideoViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.custom_my_video, viewGroup, false));
    }

}

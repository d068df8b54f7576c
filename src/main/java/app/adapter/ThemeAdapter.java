/*
 * Shows StatusListModel items as rounded thumbnails, each about half the screen wide, and attaches
 * an animation on every bind. Tapping a thumbnail goes through ThemeItemClickListener, which may
 * first show an ad from listener. The delete icon's listener is set by ThemeViewHolder.
 */
package app.adapter;

import app.compat.CompatUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.ads.InterstitialChain;
import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.StatusListModel;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * A raw list; each element must be a StatusListModel, because onBindViewHolder and the click
     * listeners cast it.
     */
    public final List items;
    /**
     * May be null, in which case taps open the preview without an ad.
     */
    public InterstitialChain listener;


    public ThemeAdapter(Context context, List items, InterstitialChain listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public final int getItemCount() {


        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.cust_themes, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {


        StatusListModel item = (StatusListModel) this.items.get(i);
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;

        // A fresh animation object is loaded and attached on every bind.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_animation_scale);

        viewHolder.cardView.setAnimation(animation);

        viewHolder.nameView.setText(item.fileName);
        viewHolder.nameView.setVisibility(View.GONE);

        int halfWidth = CompatUtils.getScreenWidth(this.context) / 2;
        int margin = AppConfig.dpToPx(4);
        // Example: on a screen 1080 px wide, if dpToPx(4) returns 12, each thumbnail is 540 - 12 =
        // 528 px wide.
        int width = halfWidth - margin;
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView imgView = viewHolder.thumb;
        imgView.setLayoutParams(layoutParam);

        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new RoundedCorners(AppConfig.dpToPx(8))));


        Glide.with(this.context)
                .load(item.getUri())
                .apply(options)
                .into(imgView);

       // A new listener is made on each bind; the (adapter, holder) constructor selects action 0,
       // which opens the preview.
       ThemeItemClickListener listener = new ThemeItemClickListener(this, viewHolder);
       viewHolder.imageContainer.setOnClickListener(listener);



    }




}

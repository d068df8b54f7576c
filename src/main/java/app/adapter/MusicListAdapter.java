/*
 * Shows a list of MusicInfo songs with a title, a formatted duration and a thumbnail that Glide
 * loads with a random placeholder. Each row also gets an icon chosen by whether the song is
 * online. The viewType fixed at construction picks the holder class for every row, and
 * onBindViewHolder fills that holder's views in a matching branch. Clicks on online-tab rows go
 * through OnlineMusicViewHolder's listeners, which read items and the static callback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Random;

import app.strings.StringBuilderUtil;
import app.text.StringUtil;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.MusicActivity;
import ph.talrolor.photoslideshowwithmusic.model.MusicInfo;

/**
 * Adapter for music rows. viewType 0 binds MusicViewHolder and any other value binds
 * OnlineMusicViewHolder. Both inflate music_row, so viewType only picks the holder class and its bind
 * branch.
 */
public final class MusicListAdapter extends RecyclerView.Adapter {
    /**
     * Set once from the constructor's int; this field, not RecyclerView's per-item view type,
     * decides the holder class.
     */
    public final int viewType;
    public final Context context;
    /**
     * Public and non-final, so other code may replace the list; every method reads it afresh.
     */
    public ArrayList<MusicInfo> items;
    /**
     * Static, so every adapter instance shares the last assigned callback. MusicRowClickListener
     * calls playAt on it for online songs.
     */
    public static  MusicPlaybackListener callback;
    /**
     * Picks a placeholder index on each bind, so a rebound row may show a different placeholder.
     */
    public final Random random;

    public MusicListAdapter(FragmentActivity context, int i, ArrayList<MusicInfo> arrayList) {
        this.viewType = i;
        this.context = context;
        this.items = arrayList;
        this.random = new Random();
    }


    @Override
    public final int getItemCount() {
        // Both branches return the list size, so the count does not depend on viewType.
        switch (this.viewType){
            case 0:
                return this.items.size();
            default:
                return items.size();
        }

    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final Context context = this.context;
        switch (this.viewType){
            case 0:
                return new MusicViewHolder(this, LayoutInflater.from(context).inflate(R.layout.music_row,viewGroup,false));

            default:
                return new OnlineMusicViewHolder(this, LayoutInflater.from(context).inflate(R.layout.music_row,viewGroup,false));

        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String durationString = "";
        String sb;
        int placeholderIndex;
        final int viewType = this.viewType;

        final Context context = this.context;
        final Random random = this.random;
        switch (viewType){
            case 0:
                MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
                // A null title leaves a recycled view's previous text in place.
                if (this.items.get(i).Mname != null) {
                    musicViewHolder.titleText.setText(this.items.get(i).Mname);
                }

                // Duration is in milliseconds and is shown as hh:mm:ss. Example: 3725500 ms gives
                // 3725 s, hours 1, total minutes 62 and seconds 5, printed as 01:02:05.
                long duration = this.items.get(i).duration;
                long durationSeconds = duration / 1000L;
                long hours = durationSeconds / 3600L;
                // These are total minutes, not minutes within the hour, hence the % 60 below;
                // hours are not capped, so 36000000 ms prints as 10:00:00.
                long minutes = durationSeconds / 60L;
                long seconds = durationSeconds % 60L;
                // Hours below 10 get a leading zero, as do minutes and seconds below 10.
                String durationString1 = durationString+ (hours < 10 ? "0" : "") + hours + ":";
                if (minutes % 60 < 10) {
                    sb = StringUtil.concat(durationString1, "0").append(minutes % 60).append(":").toString();
                } else {
                    sb = StringBuilderUtil.newBuilder(durationString1).append(minutes % 60).append(":").toString();
                }
                if (seconds < 10) {
                    durationString = sb + "0" + seconds;
                } else {
                    durationString = sb + seconds;
                }

                if (durationString != null) {
                    musicViewHolder.durationText.setText(durationString);
                }
                // nextInt needs MusicActivity.placeholders.resIds to be non-empty, or it throws.
                placeholderIndex = random.nextInt(MusicActivity.placeholders.resIds.length);
                Glide.with(context).load(this.items.get(i).getUri())
                        .placeholder(MusicActivity.placeholders.resIds[placeholderIndex]).into(musicViewHolder.playButton);

                // Online songs get a download icon and local songs a play icon.
                if(this.items.get(i).isOnline){
                    musicViewHolder.addButton.setImageResource(R.drawable.icon_download);

                }else {
                    musicViewHolder.addButton.setImageResource(R.drawable.icon_play_music);
                }
                break;




            // Same duration format as the viewType 0 branch, written into OnlineMusicViewHolder's
            // views.
            default:
                OnlineMusicViewHolder onlineViewHolder = (OnlineMusicViewHolder) holder;

                if (this.items.get(i).Mname != null) {
                    onlineViewHolder.titleView.setText(this.items.get(i).Mname);
                }
                long duration2 = this.items.get(i).duration;
                long totalSeconds = duration2 / 1000L;
                long hours2 = totalSeconds / 3600L;
                long minutes2 = totalSeconds / 60L;
                long seconds2 = totalSeconds % 60L;
                StringBuilder prefixBuilder = new StringBuilder();
                prefixBuilder.append(durationString);
                prefixBuilder.append(hours2 < 10 ? "0" : "");
                durationString = prefixBuilder.toString() + hours2 + ":";
                if (minutes2 % 60 < 10) {
                    sb = StringUtil.concat(durationString, "0").append(minutes2 % 60).append(":").toString();
                } else {
                    sb = StringBuilderUtil.newBuilder(durationString).append(minutes2 % 60).append(":").toString();
                }
                if (seconds2 < 10) {
                    durationString = sb + "0" + seconds2;
                } else {
                    durationString = sb + seconds2;
                }

                if (durationString != null) {
                    onlineViewHolder.durationView.setText(durationString);
                }
                placeholderIndex = random.nextInt(MusicActivity.placeholders.resIds.length);
                // The placeholder is chosen the same way; for online songs this branch uses the
                // download drawable rather than icon_download.
                Glide.with(context).load(this.items.get(i).getUri())
                        .placeholder(MusicActivity.placeholders.resIds[placeholderIndex]).into(onlineViewHolder.thumbView);

                if(this.items.get(i).isOnline){
                    onlineViewHolder.iconView.setImageResource(R.drawable.download);

                }else {
                    onlineViewHolder.iconView.setImageResource(R.drawable.icon_play_music);
                }


                break;

        }


    }
}

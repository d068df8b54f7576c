package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThemeItemAdapter;
import ph.talrolor.photoslideshowwithmusic.R;

public    final class StickerViewHolder extends RecyclerView.ViewHolder{
    public final ImageView stickerImage;
    public final ThemeItemAdapter adapter;
    public StickerViewHolder(ThemeItemAdapter adapter, View v) {
        super(v);
        this.adapter=adapter;
        stickerImage= (ImageView) v.findViewById(R.id.sticker_img);
        // Only the sticker image is clickable. The listener gets this holder and the adapter
        // callback.
        c_2 action=new c_2(5,this,adapter);
        stickerImage.setOnClickListener(action);
    }

}

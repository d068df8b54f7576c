/*
 * Wraps a sticker row's image and routes its taps to a ClickActionListener with action code 5. The
 * listener is given this holder and the owning ThemeItemAdapter.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import app.dispatch.ClickActionListener;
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
        ClickActionListener action=new ClickActionListener(5,this,adapter);
        stickerImage.setOnClickListener(action);
    }

}

/*
 * Handles taps on a music row. It reads the MusicInfo at the holder's current adapter position,
 * stores its path and name in AppConfig's shared media fields, then asks the OfflineMusicFragment
 * singleton to play it. Type 0, the title tap, always does this, while any other type skips online
 * entries.
 */
package app.adapter;

import android.view.View;

import app.mediapicker.OfflineMusicFragment;
import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.model.MusicInfo;

public final class MusicClickListener implements View.OnClickListener {
    public final int type;
    public final MusicViewHolder holder;

    public MusicClickListener(MusicViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MusicViewHolder holder;
        switch (this.type) {
            case 0:
                holder = this.holder;
                MusicInfo musicInfo = holder.adapter.items.get(holder.getAbsoluteAdapterPosition());
                AppConfig.mediaPath = musicInfo.Path;
                AppConfig.mediaName = musicInfo.Mname;
                OfflineMusicFragment.instance.playMusic(musicInfo);
                return;
            default:
                holder = this.holder;
                MusicInfo musicInfo2 = holder.adapter.items.get(holder.getAbsoluteAdapterPosition());
                // For an online entry nothing happens, so the shared media fields keep their
                // previous values and nothing plays.
                if (!musicInfo2.isOnline) {
                    AppConfig.mediaPath = musicInfo2.Path;
                    AppConfig.mediaName = musicInfo2.Mname;
                    OfflineMusicFragment.instance.playMusic(musicInfo2);
                    return;
                }
                return;
        }
    }
}

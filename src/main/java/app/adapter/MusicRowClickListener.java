/*
 * Plays the song in the clicked online-tab row. Online songs are handed by adapter position to the
 * static MusicListAdapter.callback, and nothing happens when no callback is set. Other songs have
 * their path and name stored in AppConfig and are played through OnlineMusicFragment.instance.
 */
package app.adapter;

import android.view.View;

import app.mediapicker.OnlineMusicFragment;
import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.model.MusicInfo;

/**
 * Handles clicks from OnlineMusicViewHolder. Both branches act the same, but only the default one
 * catches IndexOutOfBoundsException. That happens when the holder is unbound and its position is
 * -1.
 */
public final class MusicRowClickListener implements View.OnClickListener {
    /**
     * 0 comes from the title view and 1 from the icon view of OnlineMusicViewHolder.
     */
    public final int action;
    public final OnlineMusicViewHolder holder;

    public MusicRowClickListener(OnlineMusicViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:

                MusicInfo musicInfo = holder.adapter.items.get(holder.getAbsoluteAdapterPosition());
                if (musicInfo.isOnline == true) {
                    // The position is read again for playAt, so the callback gets an index into
                    // the same list.
                    if (MusicListAdapter.callback != null) {
                        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                        MusicListAdapter.callback.playAt(absoluteAdapterPosition);
                    }
                } else {
                    // The shared AppConfig path and name are set before playSong is called, so
                    // they already name this song when it runs.
                    AppConfig.mediaPath = musicInfo.Path;
                    AppConfig.mediaName = musicInfo.Mname;
                    OnlineMusicFragment.instance.playSong(musicInfo);
                }

                break;
            default:
                try {
                    MusicInfo musicInfo2 = holder.adapter.items.get(holder.getAbsoluteAdapterPosition());
                    if (musicInfo2.isOnline == true) {
                        if (MusicListAdapter.callback != null) {
                            int absoluteAdapterPosition2 = holder.getAbsoluteAdapterPosition();
                            MusicListAdapter.callback.playAt(absoluteAdapterPosition2);
                        }
                    } else {
                        AppConfig.mediaPath = musicInfo2.Path;
                        AppConfig.mediaName = musicInfo2.Mname;
                        OnlineMusicFragment.instance.playSong(musicInfo2);
                    }
                    return;
                } catch (IndexOutOfBoundsException e) {

                }
                break;
        }

    }
}

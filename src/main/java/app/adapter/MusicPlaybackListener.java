package app.adapter;

/** Told which online song row was tapped (MusicListAdapter.callback). */
public interface MusicPlaybackListener {
    void playAt(int position);
}

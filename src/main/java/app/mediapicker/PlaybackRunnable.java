package app.mediapicker;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import app.api.MusicApi;
import app.state.AppConfig;
import app.util.AppUtils;
import callbacks.ApiCallback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PlaybackRunnable implements Runnable {
    public final OnlineMusicFragment fragment;
    // 0: refresh the playback times, otherwise load the online song list
    public final int kind;

    public PlaybackRunnable(OnlineMusicFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OnlineMusicFragment player = this.fragment;
                MediaPlayer mediaPlayer = player.mediaPlayer;
                // The labels refresh once a second only while playing. Once paused or null,
                // timeUpdateRunnable is not reposted from here.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    player.currentDurationText.setText(player.formatDuration(player.mediaPlayer.getCurrentPosition()));
                    player.totalDurationText.setText(player.formatDuration(player.mediaPlayer.getDuration()));
                    player.mainHandler.postDelayed(player.timeUpdateRunnable, 1000L);
                    return;
                }
                return;
            default:
                OnlineMusicFragment owner = this.fragment;
                // Without ads enabled or a network, it retries one second later through
                // loadSongsRunnable.
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    // Cancels any pending retry, then clears the old list before showing the
                    // progress wheel.
                    owner.handler.removeCallbacks(owner.loadSongsRunnable);
                    if (owner.musics.size() > 0) {
                        owner.musics.clear();
                    }
                    owner.progressWheel.setVisibility(View.VISIBLE);
                    // Builds a Retrofit on AppConfig.baseUrl with a Gson converter, then requests
                    // "songs". ApiCallback(owner, 2) handles the reply.
                    String baseUrl = AppConfig.baseUrl;
                    Retrofit.Builder retrofit = new Retrofit.Builder();
                    retrofit.baseUrl(baseUrl);
                    // The reply comes on the main thread, as Retrofit gives it on a device.
                    retrofit.callbackExecutor(new Handler(Looper.getMainLooper())::post);
                    Gson gson = new Gson();
                    retrofit.addConverterFactory(GsonConverterFactory.create(gson));
                    retrofit.build().create(MusicApi.class).fetchList("songs").enqueue(new ApiCallback(owner, 2));
                    return;
                }
                owner.handler.postDelayed(owner.loadSongsRunnable, 1000L);
                return;
        }
    }
}

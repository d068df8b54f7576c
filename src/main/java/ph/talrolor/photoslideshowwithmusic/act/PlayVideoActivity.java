package ph.talrolor.photoslideshowwithmusic.act;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import app.listeners.NetworkAwareActivity;

/** Plays a made video: extra "vpath", its content or file Uri. */
public class PlayVideoActivity extends NetworkAwareActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("vpath")));
        videoView.start();
    }
}

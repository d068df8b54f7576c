package ph.talrolor.photoslideshowwithmusic.act;

import android.os.Handler;
import android.widget.TextView;

import androidx.activity.i_2;

import app.listeners.NetworkAwareActivity;

/**
 * The music picker screen (tabs of local songs, online songs and videos). Here only what the ad
 * runnable (i_2 kind 28) and the tab listener (PageChangeListener) use.
 */
public class MusicActivity extends NetworkAwareActivity {
    public final Handler handler = new Handler();
    public final i_2 showAdRunnable = new i_2(this, 28);
    public TextView savedSlideShowsTextView, newSlideShowsTextView, savedStatusTextView;
}

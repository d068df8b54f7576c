package ph.talrolor.photoslideshowwithmusic.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.dispatch.ActionRunnable;
import androidx.viewpager.widget.ViewPager;

import app.listeners.NetworkAwareActivity;
import app.listeners.PageChangeListener;
import app.mediapicker.OfflineMusicFragment;
import app.mediapicker.OnlineMusicFragment;
import app.mediapicker.TabPagerAdapter;
import app.mediapicker.VideoPickerFragment;
import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.R;

/**
 * The music picker, opened for a result (request 10) by the slide maker and the theme screen. Its
 * tabs: the device's songs, the app's online songs, the device's videos (the sound of a trimmed
 * part). A pick ends it with RESULT_OK and "type" = "audio" or "video"; what was picked stays in
 * AppConfig: mediaPath, audioStartSec, trimDuration (seconds) and mediaName.
 */
public class MusicActivity extends NetworkAwareActivity implements View.OnClickListener {
    /** Thumbnails of song rows, shown while (or instead of) a song's own artwork. */
    public static final Placeholders placeholders = new Placeholders();
    public final Handler handler = new Handler();
    public final ActionRunnable showAdRunnable = new ActionRunnable(this, 28);
    public boolean adRequested;
    public ViewPager viewPager;
    /** The tab buttons: device songs, online songs, videos. */
    public TextView deviceTab, onlineTab, videoTab;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppConfig.prepareActivity(this);
        setContentView(R.layout.activity_music);
        findViewById(R.id.btnBack).setOnClickListener(this);
        deviceTab = findViewById(R.id.txtMusicDevice);
        onlineTab = findViewById(R.id.txtMusicOnline);
        videoTab = findViewById(R.id.txtMusicVideo);
        deviceTab.setOnClickListener(this);
        onlineTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(new OfflineMusicFragment());
        adapter.fragments.add(new OnlineMusicFragment());
        adapter.fragments.add(new VideoPickerFragment());
        viewPager = findViewById(R.id.musicPager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 1));
    }

    @Override
    public void onClick(View view) {
        if (view == deviceTab) {
            viewPager.setCurrentItem(0);
        } else if (view == onlineTab) {
            viewPager.setCurrentItem(1);
        } else if (view == videoTab) {
            viewPager.setCurrentItem(2);
        } else {
            onBackPressed();
        }
    }

    /** Online: the banner is set up once, half a second later (showAdRunnable retries until ads may show). */
    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (!adRequested) {
            adRequested = true;
            handler.postDelayed(showAdRunnable, 500);
        }
    }

    public static final class Placeholders {
        public final int[] resIds = {R.drawable.music_thumb_1, R.drawable.music_thumb_2, R.drawable.music_thumb_3};
    }
}

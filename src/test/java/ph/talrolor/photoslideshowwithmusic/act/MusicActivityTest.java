/*
 * Tests the music picker's three sources: device songs, songs from an API server on this machine,
 * and the sound of a trimmed device video. Media rows go into DeviceMediaStore under the media
 * authority, and every MediaPlayer reports 185000 ms. Lists fill off the main thread, so waitFor
 * runs the looper until the expected rows appear. A pick is checked by assertPicked, which wants
 * the activity finishing with RESULT_OK and a "type" extra, while path, name, start second and
 * length are read from AppConfig's static fields. The video pick goes through
 * VideoTrimmerActivity, whose result is handed back with receiveResult.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.mediapicker.OfflineMusicFragment;
import app.mediapicker.OnlineMusicFragment;
import app.mediapicker.VideoPickerFragment;
import app.state.AppConfig;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.model.AppData;
import ph.talrolor.photoslideshowwithmusic.view.seekbar.widgets.CrystalRangeSeekbar;

/** The music picker's three picks: a device song, an online song, the sound of a trimmed device video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MusicActivityTest {
    private Application app;
    /**
     * A fresh temporary folder per test holds the files the API server serves; JUnit deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Only the online test starts a server, so it stays null elsewhere.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Points AppUtils' static context at this test's application before anything is built.
        AppUtils.context = app;
        AppConfig.adsEnabled = true;
        // As the splash screen leaves it.
        AppConfig.appConfigModel = new AppData(null);
        // Registered before any activity is built, so the picker's media queries reach the test's
        // rows.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        // Every song the device plays is 3:05 long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185_000, 0));
    }

    @After
    public void tearDown() {
        // Stops the server when a test started one, so its port is released.
        if (server != null) server.stop();
    }

    @Test
    public void deviceSongComesBackWhole() {
        Uri song = addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Summer.mp3", "/sdcard/Music/Summer.mp3", 185_000);
        // Two audio rows exist, yet the test waits for exactly one visible row and picks the one
        // at position 0.
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Ring.ogg", "/sdcard/Music/Ring.ogg", 185_000);
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        OfflineMusicFragment device = OfflineMusicFragment.instance;
        waitFor(() -> device.recyclerView.getChildCount() == 1);

        // Tapping the name opens the player dialog; idling lets it show before Done is pressed.
        device.recyclerView.getChildAt(0).findViewById(R.id.txtMname).performClick();
        idle();
        device.playerDialog.findViewById(R.id.done).performClick();

        assertPicked(activity, "audio");
        assertEquals(song.toString(), AppConfig.mediaPath);
        assertEquals("Summer.mp3", AppConfig.mediaName);
        assertEquals(0, AppConfig.audioStartSec);
        // 185 seconds is the 185000 ms every MediaPlayer reports, and a start of 0 with that
        // length is the whole song.
        assertEquals(185, AppConfig.trimDuration);
    }

    @Test
    public void previewedSongsAreReleased() {
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Summer.mp3", "/sdcard/Music/Summer.mp3", 185_000);
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Rain.mp3", "/sdcard/Music/Rain.mp3", 185_000);
        ActivityController<MusicActivity> screen = Robolectric.buildActivity(MusicActivity.class).setup();
        OfflineMusicFragment device = OfflineMusicFragment.instance;
        waitFor(() -> device.recyclerView.getChildCount() == 2);
        // The player the tab holds before any tap; after two previews both it and the first
        // preview's player must be in END, that is released.
        MediaPlayer idle = device.mediaPlayer;

        device.recyclerView.getChildAt(0).findViewById(R.id.txtMname).performClick();
        idle();
        MediaPlayer first = device.mediaPlayer;
        device.playerDialog.findViewById(R.id.btnClosePDialog).performClick();
        device.recyclerView.getChildAt(1).findViewById(R.id.txtMname).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Leaving the screen releases the one still playing.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(device.mediaPlayer).getState());
    }

    @Test
    public void onlineSongIsDownloadedThenComesBack() throws Exception {
        // The app's API (its stand-in) offers one song.
        byte[] mp3 = "ID3 sunrise".getBytes(StandardCharsets.UTF_8);
        File songs = folder.newFolder("music");
        Files.write(new File(songs, "Sunrise.mp3").toPath(), mp3);
        // Port 0 lets the server choose a free port, which start returns; baseUrl must end with a
        // slash.
        server = new ApiServer(folder.getRoot(), 0);
        AppConfig.baseUrl = "http://127.0.0.1:" + server.start() + "/";
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        OnlineMusicFragment online = OnlineMusicFragment.instance;
        // The online tab reacts to this broadcast; the network stays as Robolectric sets it, while
        // the offline test clears it first.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> online.musicList.getChildCount() == 1);

        online.musicList.getChildAt(0).findViewById(R.id.txtMname).performClick();
        // trimDuration reaching 185 shows that the downloaded file's length was read through
        // MediaPlayer, not just that the dialog opened.
        waitFor(() -> online.playerDialog.isShowing() && AppConfig.trimDuration == 185);
        online.playerDialog.findViewById(R.id.done).performClick();

        assertPicked(activity, "audio");
        File file = new File(app.getFilesDir(), "musics/Sunrise.mp3");
        assertEquals(file.getAbsolutePath(), AppConfig.mediaPath);
        assertArrayEquals(mp3, Files.readAllBytes(file.toPath()));
        // Unlike the device song, the online song's name is kept without its extension.
        assertEquals("Sunrise", AppConfig.mediaName);
        assertEquals(0, AppConfig.audioStartSec);
    }

    @Test
    public void onlineTabShowsNoInternetWhenOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MusicActivity.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        assertEquals(View.VISIBLE, OnlineMusicFragment.instance.noInternetLayout.getVisibility());
        assertEquals(View.GONE, OnlineMusicFragment.instance.musicList.getVisibility());
    }

    @Test
    public void trimmedPartOfVideoSoundComesBack() {
        Uri video = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Trip.mp4", "/sdcard/Movies/Trip.mp4", 80_000);
        DataSource source = DataSource.toDataSource(app, video);
        // Metadata is keyed by the same DataSource the app builds from the row's content URI, so
        // the retriever reports audio and 80000 ms for it.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "80000");
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView videos = VideoPickerFragment.instance.recyclerView;
        waitFor(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).findViewById(R.id.txtMname).performClick();

        // Robolectric records the trimmer's intent without starting it, so the test builds the
        // trimmer from that intent.
        Intent trim = shadowOf(activity).getNextStartedActivityForResult().intent;
        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, trim).setup().get();
        waitFor(() -> trimmer.rangeSeekBar.getVisibility() == View.VISIBLE);
        // 80000 ms of video is 80 seconds.
        assertEquals(80, AppConfig.trimDuration);
        // The start thumb goes to 0:12, the end thumb to 0:40.
        drag(trimmer.rangeSeekBar, 0, 12);
        // The end thumb sits at 80, the video's last second; after both drags the range is 40 - 12
        // = 28 seconds, shown as "00:28".
        drag(trimmer.rangeSeekBar, 80, 40);
        assertEquals("00:28", trimmer.diffDurationText.getText().toString());
        trimmer.findViewById(R.id.btnNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
        // Hands the trimmer's result to the picker as the answer to the intent it started.
        shadowOf(activity).receiveResult(trim, Activity.RESULT_OK, null);

        assertPicked(activity, "video");
        assertEquals(video.toString(), AppConfig.mediaPath);
        assertEquals("Trip.mp4", AppConfig.mediaName);
        assertEquals(12, AppConfig.audioStartSec);
        assertEquals(28, AppConfig.trimDuration);
    }

    @Test
    public void pickerListsChangeOnlyOnTheMainThread() {
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Summer.mp3", "/sdcard/Music/Summer.mp3", 185_000);
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Trip.mp4", "/sdcard/Movies/Trip.mp4", 80_000);
        List<Runnable> background = new ArrayList<>();
        // Background AsyncTask work is collected in this list instead of being run, so the test
        // can run each piece by hand.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Robolectric.buildActivity(MusicActivity.class).setup();
        idle();
        OfflineMusicFragment songs = OfflineMusicFragment.instance;
        VideoPickerFragment videos = VideoPickerFragment.instance;
        // Each query runs in the background; the lists the adapters show change only when the main thread has the rows.
        while (!background.isEmpty()) {
            int songCount = songs.allItems.size(), videoCount = videos.allVideos.size();
            background.remove(0).run();
            assertEquals(songCount, songs.allItems.size());
            assertEquals(videoCount, videos.allVideos.size());
            idle();
        }
        assertEquals(1, songs.allItems.size());
        assertEquals(1, videos.allVideos.size());
    }

    @Test
    public void unreadableVideoIsRefused() {
        Uri video = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Broken.mp4", "/sdcard/Movies/Broken.mp4", 80_000);
        // Makes the metadata retriever throw for this video's source, as for a file it cannot
        // read.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(app, video), new RuntimeException("setDataSource failed"));
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView videos = VideoPickerFragment.instance.recyclerView;
        waitFor(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).findViewById(R.id.txtMname).performClick();

        assertEquals(app.getString(R.string.atext), ShadowToast.getTextOfLatestToast());
        // The picker shows the R.string.atext toast and starts no trimmer.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * DeviceMediaStore sets the audio or video tag from the table URI; the returned URI ends with
     * the new row's id, and every row gets date_added 1.
     */
    private Uri addMedia(Uri table, String name, String path, long durationMs) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.MediaColumns.DURATION, durationMs);
        row.put(MediaStore.MediaColumns.DATE_ADDED, 1);
        return app.getContentResolver().insert(table, row);
    }

    /** Moves the thumb at second `from` to second `to` with the finger. */
    private static void drag(CrystalRangeSeekbar bar, float from, float to) {
        // 10 dp at xhdpi (density 2) is 20 px of padding on each side. The track is taken to span
        // 80 seconds, the test video's length, so second s sits at pad + width * s / 80; 12
        // seconds is 15% of the track width.
        float pad = 10 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - 2 * pad;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad + width * from / 80f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, pad + width * to / 80f, y, 0));
        // DOWN lands on the thumb at second from; MOVE and UP at second to move that thumb.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, pad + width * to / 80f, y, 0));
    }

    private static void assertPicked(Activity activity, String type) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(type, shadowOf(activity).getResultIntent().getStringExtra("type"));
    }

    private static void idle() {
        // idleFor also moves the looper clock forward 100 ms, so delayed posts run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper while background work (media queries, downloads) finishes. */
    private static void waitFor(BooleanSupplier done) {
        // Gives up after 20 seconds of wall-clock time; the 20 ms sleeps give background threads
        // real time, which idling alone does not.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}

/*
 * Follows one path from the home screen through the image picker and the drag screen to the slide
 * maker, using four device photos: p0 to p2 in Camera (red, green, blue) and p3 in Download
 * (yellow). AsyncTask work runs inline on the calling thread, so the grids fill as soon as the
 * main looper idles. The picks end up in AppConfig.selectedImages, which order() reads back as
 * paths and compares with the photos list. pickerWithLimit opens the picker through
 * ImagePickerBuilder from a bare host activity, so the limit and empty-pick tests start without
 * the home screen.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.picker.ImagePickerBuilder;
import app.state.AppConfig;
import app.state.FileManager;
import ph.talrolor.photoslideshowwithmusic.DevicePhotos;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;

/** Home -> picker (device photos, numbered picks, limit) -> Drag (reorder, remove) -> slide maker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickerPathTest {
    /**
     * One colour per photo; index i here is photo pi.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paths of p0 to p3 in the order they were added.
     */
    private final List<String> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs every AsyncTask's background work at once on the calling thread, so no polling is
        // needed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConfig.selectedImages.clear();
        // selectedImages and sourceScreen are static, so each test resets them before the photos
        // go in.
        AppConfig.sourceScreen = "";
        DevicePhotos.install();
        for (int i = 0; i < COLORS.length; i++) {
            // p0 to p2 go into Camera and p3 into Download, so the folder view later shows two
            // folders.
            photos.add(DevicePhotos.add(app, i < 3 ? "Camera" : "Download", "p" + i + ".png", COLORS[i]));
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Robolectric only records a started intent, so this checks that it targets the expected
        // class before building that activity from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    private static String number(RecyclerView grid, int position, int id) {
        TextView label = grid.getChildAt(position).findViewById(id);
        // A hidden label reads as "", so an unpicked cell compares as empty rather than as stale
        // text.
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    private ImagePickerActivity pickerWithLimit(int limit) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePickerBuilder builder = new ImagePickerBuilder(host);
        builder.multiSelect();
        builder.limit(limit);
        // The host starts the picker; the test reads that intent from the host's shadow and builds
        // the picker itself.
        builder.start(553);
        return start(ImagePickerActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aPickPastTheLimitIsRefused() {
        ImagePickerActivity picker = pickerWithLimit(2);
        RecyclerView grid = picker.findViewById(R.id.ef_recycler_view);
        // Four cells, one per photo, so this picker lists photos directly rather than folders.
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            // The third tap goes past the limit of 2: it brings the toast and leaves the selection
            // at two.
            grid.getChildAt(i).performClick();
        }
        idle(100);
        assertEquals("You can pick up to 2 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(2, picker.pickerFragment.adapter.getSelection().size());
        assertEquals("1", number(grid, 0, R.id.badge));
        assertEquals("2", number(grid, 1, R.id.badge));
        assertEquals("", number(grid, 2, R.id.badge));
        // Unpicking the first renumbers the rest, and frees a place under the limit.
        grid.getChildAt(0).performClick();
        // Unpicking the first cell and picking the third gives badges "", "1", "2": the second
        // pick moves up to 1 and the new one takes 2.
        grid.getChildAt(2).performClick();
        idle(100);
        assertEquals("", number(grid, 0, R.id.badge));
        assertEquals("1", number(grid, 1, R.id.badge));
        assertEquals("2", number(grid, 2, R.id.badge));
    }

    @Test
    public void doneWithNoPhotoIsRefused() {
        ImagePickerActivity picker = pickerWithLimit(100);
        picker.findViewById(R.id.btnNext).performClick();
        idle(100);
        assertEquals("Please select at least one or more images", ShadowToast.getTextOfLatestToast());
        // With nothing picked, the picker neither starts another activity nor finishes.
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
    }

    /** Drags a cell of the grid by touch, after a long press on its photo, onto the place of another. */
    private static void drag(RecyclerView grid, int from, int to) {
        View source = grid.getChildAt(from);
        View target = grid.getChildAt(to);
        float x = source.getX() + source.getWidth() / 2f;
        float y = source.getY() + source.getHeight() / 2f;
        // The drop point is 20 px left of the target's left edge, level with its top.
        float dx = target.getLeft() - source.getLeft() - 20;
        float dy = target.getTop() - source.getTop();
        long t = SystemClock.uptimeMillis();
        // DOWN at the cell's centre, then a long press on its thumbnail to begin the drag, then 12
        // moves of one twelfth of the offset 20 ms apart, each followed by idling so the grid can
        // follow.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        source.findViewById(R.id.thumbnail).performLongClick();
        for (int step = 1; step <= 12; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 12, y + dy * step / 12, 0));
            idle(20);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // A second of idling after release lets the grid settle before the order is read.
        idle(1000);
    }

    /** How many files under the folder this process holds open (Linux). */
    private static long openFilesIn(File folder) throws IOException {
        // Every entry in /proc/self/fd is a link to what that descriptor has open; a link that
        // cannot be read, for example one closed in between, is not counted.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).startsWith(folder.toPath());
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }

    private static List<String> order() {
        List<String> paths = new ArrayList<>();
        for (Image image : AppConfig.selectedImages) {
            paths.add(image.path);
        }
        return paths;
    }

    @Test
    public void homePickThreeArrangeThenSlideMaker() throws IOException {
        // Grants the media and notification permissions up front, so the home screen's tap leads
        // straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.slideshow).performClick();
        idle(100);
        ImagePickerActivity picker = start(ImagePickerActivity.class, shadowOf(home).getNextStartedActivity());

        // Folder mode: the folders first (newest photo first), then the photos of Camera, newest first.
        RecyclerView grid = picker.findViewById(R.id.ef_recycler_view);
        // Folder mode shows two folders; Download holds the newest photo, p3, so it comes first
        // and Camera is at position 1.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        idle(100);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.settitle)).getText().toString());
        // Camera's photos newest first: p2 at 0, p1 at 1, p0 at 2, so taps on 2, 0, 1 pick p0, p2,
        // p1.
        assertEquals(3, grid.getChildCount());
        // Picked p0, p2, p1: the order of the picks, not of the grid, is the slideshow's.
        grid.getChildAt(2).performClick();
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        idle(100);
        // The title counts the picks.
        assertEquals("Camera (3)", ((TextView) picker.findViewById(R.id.settitle)).getText().toString());
        picker.findViewById(R.id.btnNext).performClick();
        idle(100);
        DragActivity drag = start(DragActivity.class, shadowOf(picker).getNextStartedActivity());
        assertEquals(List.of(photos.get(0), photos.get(2), photos.get(1)), order());
        // Expects no file under the temporary media folder to be left open once the picks are
        // handed on.
        assertEquals(0, openFilesIn(FileManager.tempMDir));

        // First run: the tutorial lies over the grid until it is closed.
        assertEquals(View.VISIBLE, drag.findViewById(R.id.panel_import).getVisibility());
        drag.findViewById(R.id.ivBtnOk).performClick();
        assertEquals(View.GONE, drag.findViewById(R.id.panel_import).getVisibility());

        RecyclerView cells = drag.findViewById(R.id.dynamic_rview);
        assertEquals(3, cells.getChildCount());
        // Dragging the third cell, p1, onto the first gives p1, p0, p2, and the number labels
        // follow the new positions.
        drag(cells, 2, 0);
        assertEquals(List.of(photos.get(1), photos.get(0), photos.get(2)), order());
        assertEquals("1", number(cells, 0, R.id.number));
        assertEquals("3", number(cells, 2, R.id.number));

        // Removes the second cell, p0; the second of idling lets the removal finish before the
        // list is checked.
        cells.getChildAt(1).findViewById(R.id.imgedelete).performClick();
        idle(1000);
        assertEquals(List.of(photos.get(1), photos.get(2)), order());
        assertEquals(2, cells.getChildCount());
        // The remaining cells are renumbered, so p2 now shows 2.
        assertEquals("2", number(cells, 1, R.id.number));

        drag.findViewById(R.id.btnNext).performClick();
        idle(100);
        // The slide maker is checked by class name only, and the order is unchanged by starting
        // it.
        assertEquals("ph.talrolor.photoslideshowwithmusic.slideshow.SlideMakerActivity",
                shadowOf(drag).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of(photos.get(1), photos.get(2)), order());
    }
}

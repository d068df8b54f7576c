/*
 * Tests the screen that lists saved videos against an in-memory provider registered under the
 * media store authority. setUp puts in three rows with real empty files behind their paths, then
 * builds the activity and drains the main looper so the query results are on screen. The provider
 * returns only rows whose bucket equals the first selection argument, and the test expects one row
 * in each list. confirmDelete lays out a list, taps the first row's delete icon, then the dialog's
 * OK. The second test takes the consent path: the provider throws RecoverableSecurityException,
 * and onActivityResult with the same request code finishes the delete.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.state.AppConfig;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ph.talrolor.photoslideshowwithmusic.R;

/** My creations: both tabs list the media store's saved videos, and a confirmed delete removes one. */
@RunWith(RobolectricTestRunner.class)
public class CreatedActivityTest {
    /** Stand-in media store: video rows {id, bucket, path}; deleting an id in askFirst throws the consent exception once. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Each row is {Long id, String bucket, String path}. The fields are static because the
         * framework creates the provider instance, so tests reach its data through the class;
         * setUp clears both lists so no test sees another's rows.
         */
        static final List<Object[]> rows = new ArrayList<>();
        /**
         * Ids whose next delete throws the consent exception; the delete removes the id, so each
         * listed id throws only once.
         */
        static final List<Long> askFirst = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE});
            // The selection string is ignored and args[0] is compared with the bucket, so args
            // must hold at least one element. Each matching row comes back as id, path, a fixed
            // 4000 duration and the title "video" plus its id, so row 7 is titled "video7".
            for (Object[] r : rows) if (r[1].equals(args[0])) c.addRow(new Object[]{r[0], r[2], 4000L, "video" + r[0]});
            return c;
        }

        @Override public int delete(Uri uri, String sel, String[] args) {
            long id = ContentUris.parseId(uri);
            // id is boxed to Long here, so this is List.remove(Object), which removes the value
            // rather than an index and reports whether it was present.
            if (askFirst.remove(id)) {
                // FLAG_IMMUTABLE is given because newer Android versions refuse a PendingIntent
                // that states neither mutability flag.
                PendingIntent consent = PendingIntent.getActivity(getContext(), 0, new Intent("consent"), PendingIntent.FLAG_IMMUTABLE);
                throw new RecoverableSecurityException(new SecurityException("not owner"), "Allow?",
                        new RemoteAction(Icon.createWithResource(getContext(), android.R.drawable.ic_delete), "Allow", "Allow", consent));
            }
            // Reports 1 when a row with this id was removed and 0 otherwise; the cast unboxes the
            // Long held in the row.
            return rows.removeIf(r -> (long) r[0] == id) ? 1 : 0;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private CreatedActivity activity;

    @Before
    public void setUp() throws Exception {
        // Turns ads off before the activity is built.
        AppConfig.adsEnabled = false;
        FakeMediaStore.rows.clear();
        FakeMediaStore.askFirst.clear();
        // The slideshow rows use the app's name as their bucket, so they match whatever that
        // string resource holds.
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        FakeMediaStore.rows.add(new Object[]{7L, app, video("slides.mp4")});
        FakeMediaStore.rows.add(new Object[]{8L, "Theme Video", video("theme.mp4")});
        FakeMediaStore.rows.add(new Object[]{9L, "Other", video("other.mp4")});
        // Must come before the activity is built, so the activity's media store queries reach this
        // provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(CreatedActivity.class).setup().get();
        // Runs work the activity posted during setup, so the lists hold their rows before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String video(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Gives the row's path a real empty file on disk; createNewFile leaves an existing file
        // alone.
        f.createNewFile();
        return f.getPath();
    }

    private void confirmDelete(RecyclerView list, int deleteId) {
        // A RecyclerView creates no holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition(0) would return null. 1080x1920 is simply a size large
        // enough for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(deleteId).performClick();
        // The delete icon opens a confirmation dialog; OK in the newest dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmedDeleteRemovesTheSlideshowAndShowsTheEmptyState() {
        RecyclerView list = activity.findViewById(R.id.slideshowlist);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, activity.statusItems.size());
        confirmDelete(list, R.id.imgDelete);
        assertEquals(0, list.getAdapter().getItemCount());
        // Three rows went in and only row 7's path was in this list, so two remain.
        assertEquals(2, FakeMediaStore.rows.size());
        // With the list empty, the list is hidden and the add-story layout is shown in its place.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addStoryLayout).getVisibility());
    }

    @Test
    public void themeVideoNotOwnedIsDeletedAfterConsent() {
        // The first delete of row 8 throws the consent exception instead of removing it.
        FakeMediaStore.askFirst.add(8L);
        activity.findViewById(R.id.btnstatusmaker).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layStutus).getVisibility());
        confirmDelete(activity.findViewById(R.id.stastumakerlist), R.id.imgDelete);
        // The activity answers the exception by launching the consent intent sender with request
        // code 222, and the item stays in the list meanwhile.
        assertEquals(222, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals(1, activity.statusItems.size());
        // Delivering RESULT_OK for 222, as if the user allowed it, makes the activity drop the
        // item; 8 is no longer in askFirst, so a second delete of it now removes the row.
        activity.onActivityResult(222, Activity.RESULT_OK, null);
        assertTrue(activity.statusItems.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addStatusLayout).getVisibility());
    }
}

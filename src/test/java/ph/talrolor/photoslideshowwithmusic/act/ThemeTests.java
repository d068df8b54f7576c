package ph.talrolor.photoslideshowwithmusic.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import app.util.AppUtils;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the theme tests share: an online device as after the splash screen, a video store, waiting. */
final class ThemeTests {
    private ThemeTests() {}

    /** The context the app sets up at its start; a video store stands in for the device's. */
    static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.context = app;
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        return app;
    }

    /** The connectivity broadcast a device delivers to a screen once it is up: the device is online. */
    static void online() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Runs the main looper until the condition holds (background work included), at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The device's video store: each inserted row is a file that can be written and read back. */
    public static class VideoStore extends ContentProvider {
        static File file(Uri uri) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-" + ContentUris.parseId(uri) + ".mp4");
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, System.nanoTime() & 0xffffff);
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }
}

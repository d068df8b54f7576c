package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;

/** App-wide helpers: the application context, connectivity, durations and photo bitmaps. */
public final class AppUtils {
    private AppUtils() {}

    /** The application context, set by MyApplication. */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /** True while the device is online (ad and theme loads need it; callers add AppConfig.adsEnabled). */
    public static boolean isOnline() {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "mm:ss" for a number of seconds. */
    public static String formatDuration(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static Bitmap loadBitmapFromPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmapFromUri(Context context, Uri uri) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        return BitmapFactory.decodeStream(in);
    }

    /** The bitmap scaled to fit inside width x height, keeping its proportions. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** A width x height frame: the source stretched over the background, the fitted bitmap centred on it. */
    public static Bitmap composeBitmap(Bitmap source, Bitmap fitted, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(source, null, new Rect(0, 0, width, height), null);
        int left = (width - fitted.getWidth()) / 2, top = (height - fitted.getHeight()) / 2;
        canvas.drawBitmap(fitted, left, top, null);
        return out;
    }
}

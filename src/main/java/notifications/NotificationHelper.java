/*
 * Turns a push message into a notification. Without an image URL it posts at once. With one, a
 * worker thread downloads and decodes the picture, then posts back on the main looper, so post
 * runs on the main thread either way. A failed download or decode leaves the picture null and the
 * message goes out as plain text.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;

import ph.talrolor.photoslideshowwithmusic.R;

/** Posts a push message as a notification; tapping it starts the given intent. An image URL is fetched off the main thread. */
public class NotificationHelper {
    public static final String CHANNEL_ID = "messages";
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotificationMessage(String title, String message, String timestamp, Intent intent, String imageUrl) {
        if (imageUrl == null) {
            post(title, message, timestamp, intent, null);
            return;
        }
        new Thread(() -> {
            Bitmap picture = null;
            try (InputStream in = new URL(imageUrl).openStream()) {
                picture = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // no picture: the notification goes out as text
            }
            // picture is reassigned inside the try, so the lambda needs this effectively final
            // copy.
            Bitmap finalPicture = picture;
            new Handler(Looper.getMainLooper()).post(() -> post(title, message, timestamp, intent, finalPicture));
        }).start();
    }

    private void post(String title, String message, String timestamp, Intent intent, Bitmap picture) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every post; creating a channel whose id already exists leaves the existing
            // channel in place.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Android 12 and later reject a PendingIntent that declares no mutability flag.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Falls back to a system chat icon when the application info reports no icon (0).
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pending);
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message));
        }
        // A repeated timestamp replaces the earlier notification; every message with a null
        // timestamp shares id 0.
        manager.notify(timestamp == null ? 0 : timestamp.hashCode(), builder.build());
    }
}

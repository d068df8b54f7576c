/*
 * Delivers one push message straight to MyFirebaseMessagingService.onMessageReceived and reads
 * back the notifications NotificationManager was asked to post. With the preference unset, the
 * message shows a notification whose tap opens SplashActivity carrying the text. With the
 * preference off, nothing is posted.
 */
package ph.talrolor.photoslideshowwithmusic.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ph.talrolor.photoslideshowwithmusic.act.SplashActivity;

/** A push message becomes a notification that opens the app, only while notifications are on. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * null leaves the "isNotiEnable" preference unwritten, so the app's default is what gets
     * tested. commit() writes the value before the service reads it.
     */
    private List<Notification> receive(Boolean notificationsOn) {
        Context app = RuntimeEnvironment.getApplication();
        if (notificationsOn != null) {
            app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isNotiEnable", notificationsOn).commit();
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("campaign", "spring themes");
        // The payload travels in the "data" string as JSON; only title and message are checked.
        bundle.putString("data", "{\"title\":\"New themes\",\"message\":\"Ten new themes are here\",\"is_background\":false,"
                + "\"isUrlAvailable\":false,\"image\":\"\",\"timestamp\":\"1700000000\"}");
        // The service is created but not started; the handler is called directly with a message
        // built from the bundle.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        // Runs anything the handler posted to the main looper before the notifications are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void messageOpensTheAppWhenNotificationsAreOn() {
        List<Notification> shown = receive(null);
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("New themes", n.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Ten new themes are here", open.getStringExtra("message"));
    }

    @Test
    public void messageIsDroppedWhenNotificationsAreOff() {
        assertEquals(0, receive(false).size());
    }
}

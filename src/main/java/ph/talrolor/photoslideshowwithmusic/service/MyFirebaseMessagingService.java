/*
 * Receives Firebase Cloud Messaging data messages and turns each into a notification, unless the
 * user has switched notifications off in preferences. onMessageReceived wraps the message's data
 * map in a JSONObject. showNotification then parses the nested payload and builds a tap intent
 * that either views a URL or opens SplashActivity. It hands that intent, with an optional image
 * URL, to NotificationHelper. onNewToken stores each refreshed registration token in
 * MyApplication.prefs under "token_id" and raises the application's update flag.
 */
package ph.talrolor.photoslideshowwithmusic.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import notifications.NotificationHelper;

import org.json.JSONObject;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.act.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public NotificationHelper notificationHelper;
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Messages are dropped unless "isNotiEnable" is true in MyPrefs; a missing key counts as on, as in Settings.
        if (getSharedPreferences("MyPrefs", MODE_PRIVATE).getBoolean("isNotiEnable",true)) {
            // Only messages with a non-empty data map are handled; a message whose data map is
            // empty produces nothing here.
            if (remoteMessage.getData().size() > 0) {
                try {
                    // The payload must carry a "data" key holding a JSON object (as a string),
                    // because showNotification parses it from there.
                    JSONObject data = new JSONObject(remoteMessage.getData());
                    showNotification(data);
                } catch (Exception e) {
                    // Errors are logged and swallowed, so a malformed message shows no
                    // notification and does not crash the service.
                    Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
                }
            }
        }
    }


    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
        SharedPreferences.Editor editor = MyApplication.prefs.edit();
        editor.putString("token_id", token);
        // commit writes synchronously, so the token is persisted before saveUpdateFlag is called.
        editor.commit();
        MyApplication.saveUpdateFlag(true);
    }

    /**
     * Every key must be present ("url" only when isUrlAvailable is true). A missing key throws,
     * and the catch logs it and drops the notification.
     */
    public void showNotification(JSONObject data) {
        try {
            // The real fields sit in a JSON string under "data", so the payload is parsed a second
            // time here.
            JSONObject json = new JSONObject(data.getString("data"));
            String title = json.getString("title");
            String message = json.getString("message");
            boolean isBackground = json.getBoolean("is_background");
            boolean isUrlAvailable = json.getBoolean("isUrlAvailable");
            // "image" must be present even without a picture; an empty string selects the
            // text-only branch below.
            String imageUrl = json.getString("image");
            String url = null;
            if (isUrlAvailable) {
                url = json.getString("url");
            }
            // The "timestamp" string is passed through unchanged as the notification id argument.
            String notificationId = json.getString("timestamp");
            Intent resultIntent;
            if (isUrlAvailable) {
                resultIntent = new Intent(Intent.ACTION_VIEW);
                resultIntent.setData(Uri.parse(url));
            } else {
                resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
                resultIntent.putExtra("message", message);
            }
            // Both branches set the same flags and call the same method; they differ only in
            // passing null or imageUrl as the image argument.
            if (TextUtils.isEmpty(imageUrl)) {
                notificationHelper = new NotificationHelper(getApplicationContext());

                // NEW_TASK together with CLEAR_TASK makes the tap start its activity in a fresh
                // task, clearing any existing one.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationHelper.showNotificationMessage(title, message, notificationId, resultIntent, null);
            } else {
                notificationHelper = new NotificationHelper(getApplicationContext());
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationHelper.showNotificationMessage(title, message, notificationId, resultIntent, imageUrl);


            }


        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
        }
    }

}

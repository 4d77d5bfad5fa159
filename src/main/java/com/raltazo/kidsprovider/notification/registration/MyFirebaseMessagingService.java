/*
 * Turns incoming Firebase Cloud Messaging data messages into local notifications, and registers
 * the device with the backend when a new token arrives. onMessageReceived sends a data payload to
 * one of two builders: a parent-messaging notification, or a general notification if the message
 * targets the stored provider id. Both builders open an activity and post on a channel they create
 * on Oreo and newer. onNewToken starts an asynchronous registration call and records its outcome
 * as a registration flag in PreferenceAccess.
 */
package com.raltazo.kidsprovider.notification.registration;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.notification.RegistrationBean;
import com.raltazo.kidsprovider.messaging.ParentMessagingActivity;
import com.raltazo.kidsprovider.notification.NotificationActivity;
import com.raltazo.kidsprovider.preferences.PreferenceAccess;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Keys looked up in the data map of an incoming message; KEY_ID is compared with the provider
     * id saved by PreferenceAccess.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "message";
    private static final String KEY_ID = "UserId";
    private static final String KEY_TOKEN = "Token";

    /**
     * Data payloads are routed by content, and feature_id "5" is checked first. A messaging
     * message is therefore shown even if it also carries a UserId for another provider, and a
     * message matching neither rule is dropped. A notification-only payload is only logged.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            PreferenceAccess preferenceAccess = new PreferenceAccess(this);
            Map<String, String> data = remoteMessage.getData();
            // containsKey is checked before equals so a missing key never dereferences null; the
            // comparison is against the string "5".
            if(data.containsKey("feature_id") && data.get("feature_id").equals(String.valueOf(5))){
                sendMessagingNotification(data.get(KEY_BODY));
            }else if(data.containsKey(KEY_ID) && data.get(KEY_ID).equals(preferenceAccess.getProviderId())) {
                sendNotification(data.get(KEY_TITLE), data.get(KEY_BODY));
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Builds a notification titled with the app name, whose text is the message body and whose tap
     * opens ParentMessagingActivity.
     */
    private void sendMessagingNotification(String body){
        Intent intent = new Intent(this, ParentMessagingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        String channelId = getString(R.string.messaging_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_app_notification)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //API LEVEL OREO & ABOVE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel creation repeats on every call; registering an existing channel id again
            // does not create a duplicate channel.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, getString(R.string.messaging_notification_channel_title),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The fixed id 1 makes each new messaging notification replace the previous one. General
        // notifications use id 0, so the two kinds never overwrite each other.
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param body FCM message body received.
     */
    private void sendNotification(String title, String body) {
        // Same shape as sendMessagingNotification, but it opens NotificationActivity, posts on the
        // default channel with id 0 and takes its title from the message.
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A null title, as when the data map has no "title" key, falls back to the app name.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_app_notification)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentTitle((title == null) ? getString(R.string.app_name) : title)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //API LEVEL OREO & ABOVE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's visible name is taken from the notifications_notification_channel_id
            // string resource.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, getString(R.string.notifications_notification_channel_id),
                            NotificationManager.IMPORTANCE_DEFAULT));
        }

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Firebase calls this when the device token is created or rotated, so server registration is
     * redone each time.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        // Without an application context the method returns before touching the stored flag.
        if (getApplicationContext() == null) return;

        final PreferenceAccess preferenceAccess = new PreferenceAccess(getApplicationContext());
        // The flag is cleared before any other check, so a token change leaves the device marked
        // unregistered until a later call succeeds.
        preferenceAccess.setDeviceRegistrationStatus(false);

        // With no stored provider id there is no account to register against, so no request is
        // sent and the flag stays false.
        if(preferenceAccess.getProviderId().equals(""))return;

        // The request body comes from GeneralUtils.getDeviceRegistrationData, with the provider id
        // passed alongside. enqueue runs the call asynchronously, so this method returns before
        // the outcome is known.
        RegistrationBean data = GeneralUtils.getDeviceRegistrationData();
        HttpUtils httpUtils = RetrofitUtils.getRetrofit(this)
                .create(HttpUtils.class);

        Call<Void> call = httpUtils.registerDevice( data, preferenceAccess.getProviderId());
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int code = response.code();
                // Only 200 and 202 set the flag. Another success code such as 204 falls through
                // the switch and leaves the false set earlier.
                if(response.isSuccessful()){
                    switch (code){
                        case 200:
                        case 202:
                            preferenceAccess.setDeviceRegistrationStatus(true);
                            break;
                    }
                }else{
                    preferenceAccess.setDeviceRegistrationStatus(false);
                }
            }

            // Network or conversion errors keep the device marked unregistered.
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                preferenceAccess.setDeviceRegistrationStatus(false);
            }
        });
    }
}

package com.zenmevan.icareteachersc.notifications.registration;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.DeviceModel;
import com.zenmevan.icareteachersc.notifications.NotificationActivity;
import com.zenmevan.icareteachersc.preferences.PreferenceAccess;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.IntentUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives FCM data messages and shows them only to the provider stored in preferences, and sends
 * each refreshed token to the app server.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static final String KEY_ID = "UserId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "message";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PreferenceAccess preferences = new PreferenceAccess(this);

        // Check if message contains a data payload addressed to the logged-in provider.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            // A message without UserId, or addressed to a different provider id, is dropped
            // without any notification.
            if(data.containsKey(KEY_ID) && data.get(KEY_ID).equals(preferences.getProviderId())){
                String title = data.get(KEY_TITLE);
                // Title or body is null when its key is absent; a null title is replaced by the
                // app name in sendNotification.
                String body = data.get(KEY_BODY);
                sendNotification(title, body);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Notification payloads are only logged here; this method never displays them.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Called when a new FCM token is generated.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        sendRegistrationToServer(token);
    }

    /**
     * Registers the token with the app server for the logged-in provider.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(final String token) {

        if(getApplicationContext() == null){
            return;
        }

        final PreferenceAccess preferenceAccess = new PreferenceAccess(getApplicationContext());
        // The token is stored for logout, and the flag is reset, so it stays false when nobody is
        // logged in and until the server confirms this token.
        preferenceAccess.setDeviceToken(token);
        preferenceAccess.setDeviceRegistrationStatus(false);
        // If user is not logged in, return
        if(preferenceAccess.getProviderId().equals(""))
            return;
        // Setup Model to be posted
        DeviceModel.UserPlatform objectToSend = new DeviceModel.UserPlatform(token, preferenceAccess.getDeviceUUID());
        // Make a call
        RetrofitUtils
                .getRetrofit(this)
                .create(HttpUtils.class)
                .registerDevice(objectToSend, preferenceAccess.getProviderId())
                .enqueue(new Callback<DeviceModel.ResponseObject>() {
                    @Override
                    public void onResponse(Call<DeviceModel.ResponseObject> call, Response<DeviceModel.ResponseObject> response) {
                        // A successful HTTP response whose responseCode is neither 200 nor 202
                        // leaves the flag untouched, so it keeps the false written before the
                        // call.
                        if (response.isSuccessful() && response.body() != null) {
                            int code = response.body().getResponseCode();
                            if (code == 202 || code == 200) {
                                preferenceAccess.setDeviceRegistrationStatus(true);
                            }
                        } else {
                            preferenceAccess.setDeviceRegistrationStatus(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<DeviceModel.ResponseObject> call, Throwable t) {
                        preferenceAccess.setDeviceRegistrationStatus(false);
                    }
                });

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageTitle FCM message title received.
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageTitle, String messageBody) {

        Intent intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT gives every notification the same pending intent slot,
        // and that intent fires at most once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, /* Request code */ 0, intent,
                IntentUtils.getMutabilityFlag(PendingIntent.FLAG_ONE_SHOT));

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_app_notification)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentTitle(messageTitle == null? getString(R.string.app_name): messageTitle)
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Without a manager the message is silently lost.
        if(notificationManager == null){
            return;
        }

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not create a duplicate, so calling
            // this on every message is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means a new message replaces the notification already shown instead of
        // stacking beside it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}

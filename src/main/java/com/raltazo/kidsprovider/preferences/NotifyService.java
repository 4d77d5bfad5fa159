/*
 * Started service that posts a reminder notification on every start; tapping the notification
 * brings MainActivity forward. It cannot be bound, and it asks not to be recreated if the system
 * kills it.
 */
package com.raltazo.kidsprovider.preferences;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.raltazo.kidsprovider.R;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.utils.IntentUtils;

public class NotifyService extends Service {
    private NotificationManager nManager;
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleStart(intent, startId);
        // START_NOT_STICKY means a killed process does not restart the service, so a lost start is
        // not redelivered.
        return START_NOT_STICKY;
    }

    /**
     * startId serves as both the pending intent request code and the notification id. Each start
     * therefore shows a separate notification with its own pending intent instead of replacing the
     * last one.
     */
    public void handleStart(final Intent intent, int startId){
        nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Context context=getApplicationContext();


        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on top of the stack instead of
        // creating a new instance.
        Intent intent1 = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code; IntentUtils.getMutabilityFlag receives it before it is passed on.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity( this,startId, intent1,IntentUtils.getMutabilityFlag(PendingIntent.FLAG_UPDATE_CURRENT));

        // Since Android Oreo a notification is shown only on a channel.
        String channelId = getString(R.string.default_notification_channel_id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            nManager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.reminderTitle), NotificationManager.IMPORTANCE_DEFAULT));

        // DEFAULT_SOUND plays the system notification sound, and setWhen stamps the notification
        // with the current time.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(pendingNotificationIntent)
                .setContentTitle(getString(R.string.reminderTitle))
                .setContentText(getString(R.string.reminderAction))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.noti_logo)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND).build();


        nManager.notify(startId, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Posts a success notification when an upload service broadcasts a finished job, choosing the
 * video or image text from the media type extra. It posts under the notification ID the service
 * used for its uploading alert, so the success notice replaces that alert; a missing ID extra
 * falls back to -1.
 */
package com.zenmevan.icareteachersc.media.upload;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.media.MediaTypeBean;
import com.zenmevan.icareteachersc.common.ConstantValues;

public class MediaSuccessReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        int notificationId = intent.getIntExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, -1);

        MediaTypeBean type = (MediaTypeBean) intent.getSerializableExtra(ConstantValues.INTENT_MEDIA_TYPE);

        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = context.getString(R.string.default_notification_channel_id);

        // Any type other than VIDEO, including a missing extra that reads as null, gets the image
        // message.
        String message = type == MediaTypeBean.VIDEO ?
                context.getString(R.string.alert_video_upload_success) :
                context.getString(R.string.alert_image_upload_success);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_upload_success)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(ringtoneUri);

        NotificationManager mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyManager == null) {
            return;
        }

        // The channel is registered before notify on Android O and later; the builder above
        // already names the same channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Image Upload ",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotifyManager.createNotificationChannel(channel);
        }
        mNotifyManager.notify(notificationId, builder.build());

    }
}

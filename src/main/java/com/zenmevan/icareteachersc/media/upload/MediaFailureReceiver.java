/*
 * Turns a failed photo or video upload into a notification with a retry action. It reads the job's
 * state from the broadcast sent by the upload services and removes their uploading notice. It then
 * rebuilds the intent for the matching upload service, so that tapping the notification or its
 * retry button queues the same job again. Failed photo and video jobs each post under their own
 * fixed ID, which the upload services cancel when they start, so a new attempt clears the old
 * failure notice.
 */
package com.zenmevan.icareteachersc.media.upload;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.media.MediaTypeBean;
import com.zenmevan.icareteachersc.beans.media.MediaUploadDataBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.utils.IntentUtils;

public class MediaFailureReceiver extends BroadcastReceiver {

    /**
     * Fixed IDs mean a second failure of the same media type replaces the first notice instead of
     * stacking, and the retry intent passes the ID on as the new job's notification ID.
     */
    public static final int PHOTOS_RETRIAL_SERVICE_ID = -58;
    public static final int VIDEO_RETRIAL_SERVICE_ID = -88;


    @Override
    public void onReceive(Context context, Intent intent) {
        final int status = intent.getIntExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE_STATUS, -1);

        // ID of the uploading alert the service posted; -1 when the extra is absent.
        final int notificationId = intent.getIntExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, -1);

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyManager != null)
            mNotifyManager.cancel(notificationId);

        MediaTypeBean type = (MediaTypeBean) intent.getSerializableExtra(ConstantValues.INTENT_MEDIA_TYPE);

        MediaUploadDataBean failedUpload = (MediaUploadDataBean) intent.getSerializableExtra(ConstantValues.INTENT_KEY_MEDIA_UN_UPLOADED_DATA);
        // The URI travels as its own Parcelable extra rather than inside the serialized bean, so
        // it is put back on the bean here; for photo jobs the extra is missing and the field
        // becomes null.
        failedUpload.videoUri = (Uri) intent.getParcelableExtra(ConstantValues.INTENT_KEY_VIDEO_URI);

        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = context.getString(R.string.default_notification_channel_id);

        int notificationID;
        String failureMessage;
        PendingIntent retryIntent;

        if (type == MediaTypeBean.VIDEO) {
            notificationID = VIDEO_RETRIAL_SERVICE_ID;
            failureMessage = context.getString(R.string.media_video_upload_failure_message);
            Intent serviceIntent = new Intent(context, VideoUploadService.class);
            serviceIntent.putExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID,
                    VIDEO_RETRIAL_SERVICE_ID);
            // The URI is also repeated as a separate extra below, because MediaUploadService
            // overwrites the bean's videoUri with the INTENT_KEY_VIDEO_URI extra. No compressed
            // flag is set, so the retried job defaults it to false and compresses the video again.
            serviceIntent.putExtra(ConstantValues.INTENT_KEY_IMAGE_UPLOAD_DATA, failedUpload);
            serviceIntent.putExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE_STATUS, status);
            serviceIntent.putExtra(ConstantValues.INTENT_KEY_CLASS_ID, intent.getStringExtra(ConstantValues.INTENT_KEY_CLASS_ID));
            serviceIntent.putExtra(ConstantValues.INTENT_KEY_VIDEO_URI, failedUpload.videoUri);

            // With request code 0 and FLAG_CANCEL_CURRENT, a later failure for the same service
            // replaces this pending intent, so only the newest failed data is retried; the flag is
            // passed through IntentUtils for mutability.
            retryIntent = PendingIntent.getService(context, 0, serviceIntent,
                    IntentUtils.getMutabilityFlag(PendingIntent.FLAG_CANCEL_CURRENT));

        } else {
            // Counts only the failed images, because PhotosUploadService replaces imagePaths with
            // its failed list before broadcasting; e.g. if 2 of 5 images fail, the count formatted
            // here is 2.
            failureMessage = String.format(context.getString(R.string.imagesFailedToUpload),
                    failedUpload.imagePaths.size());
            notificationID = PHOTOS_RETRIAL_SERVICE_ID;
            Intent retryServiceIntent = new Intent(context, PhotosUploadService.class);
            retryServiceIntent.putExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, PHOTOS_RETRIAL_SERVICE_ID);
            retryServiceIntent.putExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE_STATUS, status);
            retryServiceIntent.putExtra(ConstantValues.INTENT_KEY_CLASS_ID, intent.getStringExtra(ConstantValues.INTENT_KEY_CLASS_ID));
            retryServiceIntent.putExtra(ConstantValues.INTENT_KEY_IMAGE_UPLOAD_DATA, failedUpload);

            retryIntent =
                    PendingIntent.getService(context, 0, retryServiceIntent,
                            IntentUtils.getMutabilityFlag(PendingIntent.FLAG_CANCEL_CURRENT));
        }

        if (mNotifyManager == null) {

            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(failureMessage)
                .setSmallIcon(R.drawable.ic_upload_failed)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .addAction(android.R.drawable.ic_menu_revert,
                        context.getString(R.string.retryText), retryIntent)
                .setContentIntent(retryIntent)
                .setSound(ringtoneUri);

        // On Android O and later the channel must exist before notify, or the notification is not
        // shown; registering the same channel ID again is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            NotificationChannel channel = new NotificationChannel(channelId, "Image Upload ",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotifyManager.createNotificationChannel(channel);
        }
        mNotifyManager.notify(notificationID, builder.build());


    }
}

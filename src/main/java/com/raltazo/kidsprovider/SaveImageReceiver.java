/*
 * Posts a notification with the result of an image upload. The result is read from the broadcast
 * extras: a missing bean, or one with no remaining image paths, counts as success. Otherwise the
 * failed-image count goes into the message, and two actions are added. Retry rebroadcasts the bean
 * to RetryReceiver, and View opens UploadActivity with the same data. The notification id, which
 * defaults to -1, keys both the posted notification and the pending intents.
 */
package com.raltazo.kidsprovider;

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
import androidx.core.content.ContextCompat;

import com.raltazo.kidsprovider.beans.PhotoUploadDataBean;
import com.raltazo.kidsprovider.camera.RetryReceiver;
import com.raltazo.kidsprovider.camera.UploadActivity;
import com.raltazo.kidsprovider.commons.ConstantStrings;

public class SaveImageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The approval status is not used here; it is passed unchanged, defaulting to -1, to both
        // the retry and the view intents.
        int photoApprovalStatus = intent.getIntExtra(ConstantStrings.INTENT_KEY_PHOTO_APPROVE_STATUS, -1);
        PhotoUploadDataBean photoUploadDataBean = (PhotoUploadDataBean) intent.getSerializableExtra(ConstantStrings.INTENT_KEY_IMAGE_UN_UPLOADED_DATA);
        boolean isUploadSuccess = false;

        // Success means nothing is left to upload. For example, a bean holding 3 paths is a
        // failure reported as 3 images, but an empty path list counts as success.
        if (photoUploadDataBean == null || (photoUploadDataBean.imagePaths == null || photoUploadDataBean.imagePaths.size() == 0)) {
            isUploadSuccess = true;
        }

        int notificationId = intent.getIntExtra(ConstantStrings.INTENT_KEY_NOTIFICATION_ID, -1);

        String notificationText;
        int imageDrawable;

        if (isUploadSuccess) {
            notificationText = context.getString(R.string.alertImageSuccess);
            imageDrawable = R.drawable.successupload;
        } else {
            // This branch runs only when the bean is non-null with at least one path, so reading
            // size() here cannot fail.
            notificationText = String.format(context.getString(R.string.imagesFailedToUpload), photoUploadDataBean.imagePaths.size());
            imageDrawable = R.drawable.errorupload;
        }

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String defaultChannelId = context.getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder notificationBuilder;

        if (!isUploadSuccess) {
            Intent retryIntent = new Intent(context, RetryReceiver.class);
            retryIntent.putExtra(ConstantStrings.INTENT_KEY_NOTIFICATION_ID, notificationId);
            retryIntent.putExtra(ConstantStrings.INTENT_KEY_PHOTO_APPROVE_STATUS, photoApprovalStatus);
            retryIntent.putExtra(ConstantStrings.INTENT_KEY_IMAGE_UPLOAD_DATA, photoUploadDataBean);
            // The request code follows the notification id, so FLAG_CANCEL_CURRENT only replaces
            // the intents of a notification that this one replaces as well.
            PendingIntent imageUploadPendingIntent = PendingIntent.getBroadcast(context, notificationId, retryIntent, PendingIntent.FLAG_CANCEL_CURRENT);


            Intent viewIntent = new Intent(context, UploadActivity.class);
            viewIntent.putExtra(ConstantStrings.INTENT_KEY_NOTIFICATION_ID, notificationId);
            viewIntent.putExtra(ConstantStrings.INTENT_KEY_PHOTO_APPROVE_STATUS, photoApprovalStatus);
            viewIntent.putExtra(ConstantStrings.INTENT_KEY_IMAGE_UN_UPLOADED_DATA, photoUploadDataBean);
            PendingIntent viewPendingIntent = PendingIntent.getActivity(context, notificationId, viewIntent, PendingIntent.FLAG_CANCEL_CURRENT);


            // Tapping the notification body fires the same retry broadcast as the Retry action;
            // only the View action opens UploadActivity.
            notificationBuilder = new NotificationCompat.Builder(context, defaultChannelId)
                    .setContentText(notificationText)
                    .setSmallIcon(imageDrawable)
                    .setAutoCancel(true)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setSound(defaultSound)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(imageUploadPendingIntent)
                    .addAction(android.R.drawable.ic_menu_revert, context.getString(R.string.retryText),
                            imageUploadPendingIntent)
                    .addAction(android.R.drawable.ic_menu_view, context.getString(R.string.viewText),
                            viewPendingIntent);
        } else {
            // A success notification has no content intent or actions, so tapping it only
            // dismisses it through auto-cancel.
            notificationBuilder = new NotificationCompat.Builder(context, defaultChannelId)
                    .setContentText(notificationText)
                    .setSmallIcon(imageDrawable)
                    .setAutoCancel(true)
                    .setSound(defaultSound)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager, nothing is posted and the pending intents built above go
        // unused.
        if (notificationManager == null) return;

        // From Android O on, a notification shows only if its channel exists, so the channel is
        // created before notify. Creating a channel that already exists does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(defaultChannelId, "Image Upload ", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // Reusing the same id replaces an earlier notification for the same upload instead of
        // adding a second one.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}

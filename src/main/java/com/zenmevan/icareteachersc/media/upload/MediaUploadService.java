/*
 * Shared base for the photo and video upload services, where each queued intent becomes one upload
 * job run on the IntentService worker thread. The subclass calls super.onHandleIntent to load the
 * job's state into fields, starts asynchronous Retrofit uploads, then calls awaitUploads. The
 * upload callbacks must call uploadsEnded once the job ends, so that the worker can move on to the
 * next intent. getMediaRequestBody builds the multipart parts from the loaded job data, and
 * uploadingAlert posts the notice that the receivers later replace.
 */
package com.zenmevan.icareteachersc.media.upload;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.media.MediaTypeBean;
import com.zenmevan.icareteachersc.beans.media.MediaUploadDataBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.utils.FilenameUtils;
import com.zenmevan.icareteachersc.utils.IntentUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public abstract class MediaUploadService extends IntentService {

    static final String KEY_ALBUM_ID = "albumid";
    static final String KEY_CAPTION = "caption";
    static final String KEY_TAGS = "tags";


    /**
     * True only when the approve status extra is exactly 1; it is sent to the server as 1 or 0 and
     * decides whether parents are notified.
     */
    boolean doApprove = false;

    int approveStatus;

    /**
     * ID of this job's uploading alert, passed on to the receivers so that their notice replaces
     * it.
     */
    int NotificationID;


    protected String classID;


    protected MediaUploadDataBean photoUploadData;

    protected Retrofit retrofit;
    /**
     * Index of the image being uploaded; PhotosUploadService sets it, and it is also folded into
     * the photo part's key.
     */
    int counter;
    /**
     * Opened when a job starts and released once its uploads have ended, so that the next queued
     * job waits for the callbacks of this one.
     */
    private CountDownLatch uploadsDone;

    public MediaUploadService() {
        super("ImageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A fresh latch per intent, created before any upload starts, so the callbacks of this job
        // count down this job's latch.
        uploadsDone = new CountDownLatch(1);
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // Long timeouts, because a single request carries a whole photo or video file.
        okBuilder.readTimeout(5, TimeUnit.MINUTES);
        okBuilder.connectTimeout(1, TimeUnit.MINUTES);

        retrofit = RetrofitUtils.getRetrofit(this, okBuilder.build());

        classID = intent.getStringExtra(ConstantValues.INTENT_KEY_CLASS_ID);
        NotificationID = intent.getIntExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, -1);

        approveStatus = intent.getIntExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE_STATUS, -1);
        doApprove = approveStatus == 1;

        photoUploadData = (MediaUploadDataBean)
                intent.getSerializableExtra(ConstantValues.INTENT_KEY_IMAGE_UPLOAD_DATA);
        // The URI comes from its own extra and overwrites whatever the bean held; photo jobs have
        // no such extra, so the field ends up null.
        photoUploadData.videoUri = (Uri) intent.getParcelableExtra(ConstantValues.INTENT_KEY_VIDEO_URI);
    }

    /** Waits, on the service's thread, until uploadsEnded is called from the upload callbacks. */
    protected void awaitUploads() {
        try {
            // Retrofit delivers enqueue callbacks on another thread (the main thread on Android),
            // so they can still run and count down while this worker blocks. If no path calls
            // uploadsEnded, this waits until interrupted.
            uploadsDone.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected void uploadsEnded() {
        uploadsDone.countDown();
    }

    protected void uploadingAlert(int notificationId, MediaTypeBean type) {
        String channelId = getString(R.string.default_notification_channel_id);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                new Intent(), IntentUtils.getMutabilityFlag());

        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String message = type == MediaTypeBean.VIDEO ? getString(R.string.alert_video_uploading) :
                getString(R.string.alertImageUploading);


        Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_uploading)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setSound(ringtoneUri)
                .build();


        NotificationManager mNotifyManager =
                (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);


        // Adds the sound and auto-cancel flags to the built notification as well; on Android O and
        // later the channel's settings govern sound.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (mNotifyManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            mNotifyManager.createNotificationChannel(channel);
        }
        mNotifyManager.notify(notificationId, notification);

    }

    protected Map<String, RequestBody> getMediaRequestBody(String filePath, MediaTypeBean type) {
        Map<String, RequestBody> map = new HashMap<>();

        // Three plain-text parts shared by photos and videos: the album ID as a decimal string,
        // and the caption and tags as given.
        RequestBody albumID = RequestBody.create(MediaType.parse("text/plain"),
                String.valueOf(photoUploadData.albumID));
        RequestBody caption = RequestBody.create(MediaType.parse("text/plain"),
                photoUploadData.description);
        RequestBody tags = RequestBody.create(MediaType.parse("text/plain"),
                photoUploadData.childrenTags);

        map.put(KEY_ALBUM_ID, albumID);
        map.put(KEY_CAPTION, caption);
        map.put(KEY_TAGS, tags);

        File file = new File(filePath);
        if (type == MediaTypeBean.PHOTO) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            String[] parts = filePath.split("/");
            String fileName = parts[parts.length - 1];

            String key = MediaTypeBean.PHOTO.label + counter + "\"; filename=\"" +
                    fileName;

            map.put(key, fileBody);
        } else {
            // Videos do not keep their source name: a new name is formed from the provider's
            // filing prefix with the MP4 extension. The key has no counter, since a job sends one
            // video.
            String fileName = FilenameUtils.getFormedPhotoFileName(FilenameUtils.getFilingPrefix(this,
                    photoUploadData.providerID), FilenameUtils.Extensions.MP4.value);
            RequestBody fileBody;
            fileBody = RequestBody.create(MediaType.parse("video/*"), file);
            String key = MediaTypeBean.VIDEO.label + "\"; filename=\"" + fileName;
            map.put(key, fileBody);
        }


        return map;


    }


}

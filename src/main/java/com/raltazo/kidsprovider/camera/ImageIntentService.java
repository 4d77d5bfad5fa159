/*
 * Runs the same sequential photo-batch upload as an IntentService and reports the paths that
 * failed. onHandleIntent loads settings and the batch, shows a notification and sends the first
 * image. Each Retrofit callback goes through checkProgress to either the next image or
 * finalizeUpload. finalizeUpload may notify parents, broadcasts the failures to SaveImageReceiver
 * and counts down the latch on which onHandleIntent waits. Intents are handled one after another
 * on one worker thread, so the per-batch fields are reset each time and never shared by two
 * batches at once.
 */
package com.raltazo.kidsprovider.camera;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.SaveImageReceiver;
import com.raltazo.kidsprovider.beans.PhotoUploadDataBean;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ImageIntentService extends IntentService {

    private Retrofit retrofit;
    CustomApplication application;
    private String providerID;
    private String lang;
    private String classID;
    private PhotoUploadDataBean photoUploadData;
    /**
     * Set only when the approve-status extra equals 1; it picks approveImage and permits
     * notifyParents.
     */
    boolean doApprove = false;
    /**
     * Position in imagePaths of the image currently being sent; getRequestBody also puts it in the
     * part name.
     */
    int counter;
    /**
     * Numeric form of doApprove (1 or 0) returned in the broadcast so the mode survives a retry.
     */
    int approveStatus;
    /**
     * Collects paths whose request failed or returned an unsuccessful status; it becomes the
     * bean's path list at the end.
     */
    ArrayList<String> failedImages;
    /**
     * From the intent, -1 when missing; shared by the progress notification and the result
     * broadcast.
     */
    int NotificationID;
    /**
     * Holds onHandleIntent until finalizeUpload has run for the current batch.
     */
    private CountDownLatch uploadDone;

    public ImageIntentService() {
        super("ImageIntentService");
        // If the process dies before onHandleIntent returns, the system restarts the service and
        // redelivers the most recent intent; waiting on the latch keeps the intent pending until
        // the whole batch has finished.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        application = (CustomApplication) getApplicationContext();

        // Read anew for each intent, so the current provider, language and class apply to this
        // batch.
        providerID = application.preferenceAccess.getProviderId();
        lang = application.preferenceAccess.getLang();
        classID = application.preferenceAccess.getCurrentClassID();
        // Large file bodies get generous limits: one minute to connect, five minutes per read.
        OkHttpClient client = new OkHttpClient.Builder().
                readTimeout(5L, TimeUnit.MINUTES).
                connectTimeout(1L, TimeUnit.MINUTES).
                build();
        retrofit = RetrofitUtils.getRetrofit(ImageIntentService.this,client);

        NotificationID = intent.getIntExtra(ConstantStrings.INTENT_KEY_NOTIFICATION_ID,-1);
        photoUploadData = (PhotoUploadDataBean) intent.getSerializableExtra(ConstantStrings.INTENT_KEY_IMAGE_UPLOAD_DATA);
        // Default -1 makes an absent extra act like 0, a plain upload.
        doApprove = intent.getIntExtra(ConstantStrings.INTENT_KEY_PHOTO_APPROVE_STATUS, -1) == 1;
        approveStatus = doApprove ? 1 : 0;

        // Cleared for every intent, since the same service instance may process several in
        // sequence.
        counter = 0;
        failedImages = new ArrayList<>();

        // A missing bean or an empty or null path list produces no notification, request or
        // broadcast.
        if (photoUploadData != null && photoUploadData.imagePaths != null && photoUploadData.imagePaths.size() != 0) {
            // Must exist before the first request so that finalizeUpload can release it.
            uploadDone = new CountDownLatch(1);
            uploadingAlert(NotificationID);
            if (doApprove) {
                // Starts the chain with image 0; checkProgress sends each following image only
                // after the previous response, one request at a time.
                approveImage(photoUploadData.imagePaths.get(0));
            } else {
                uploadImage(photoUploadData.imagePaths.get(0));
            }
            try {
                // Waits here until finalizeUpload counts down; the callbacks that lead there
                // arrive on another thread.
                uploadDone.await();
            } catch (InterruptedException e) {
                // Keeps the interrupt status, and the method returns without waiting for the rest
                // of the batch.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Fire-and-forget server call to notify parents of the tagged children in the current class;
     * both outcomes are ignored.
     */
    private void notifyParents(String childrenIds) {
        retrofit.create(HttpUtils.class).NotifyParents(this.classID, childrenIds, "4").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Mode 0 upload of one image; every outcome leads to a single checkProgress call with success
     * or failure.
     */
    private void uploadImage(String path) {

        Map<String, RequestBody> map = getRequestBody(path);

        retrofit.create(HttpUtils.class).UploadPhoto(map, 0, providerID, lang).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    checkProgress(path, true);
                } else {
                    checkProgress(path, false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                checkProgress(path, false);
            }
        });

    }

    /**
     * Called once per response. With two paths, counter 0 is not size - 1, so it becomes 1 and
     * image 1 is sent; on the next response counter 1 equals size - 1 and finalizeUpload runs.
     */
    private void checkProgress(String path, Boolean result) {
        if (!result) {
            failedImages.add(path);
        }
        if (counter == photoUploadData.imagePaths.size() - 1) {
            finalizeUpload();
        } else {
            counter++;
            // Already guaranteed by the size - 1 check; it guards get(counter).
            if (counter < photoUploadData.imagePaths.size()) {
                if (doApprove) {
                    approveImage(photoUploadData.imagePaths.get(counter));
                } else {
                    uploadImage(photoUploadData.imagePaths.get(counter));
                }
            }
        }
    }

    /**
     * Like uploadImage but with mode 1, for batches that are to be approved.
     */
    private void approveImage(String path) {
        Map<String, RequestBody> map = getRequestBody(path);

        retrofit.create(HttpUtils.class).UploadPhoto(map, 1, providerID, lang).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    checkProgress(path, true);
                } else {
                    checkProgress(path, false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                checkProgress(path, false);
            }
        });

    }

    /**
     * Called once at the end of a batch; it rewrites the bean and releases the latch.
     */
    private void finalizeUpload() {
        // inform UI
        if (failedImages.size() == 0 && doApprove) {
            // Only for an approved batch with every image sent.
            notifyParents(photoUploadData.childrenTags);
        }

        Intent intent = new Intent(this, SaveImageReceiver.class);
        intent.setAction("com.raltazo.kidsprovider.IMAGE");
        intent.putExtra(ConstantStrings.INTENT_KEY_NOTIFICATION_ID, NotificationID);
        intent.putExtra(ConstantStrings.INTENT_KEY_PHOTO_APPROVE_STATUS, approveStatus);
        // Reuses the bean as the result: only the failed paths remain, and an empty list means
        // full success. Album, caption and tags are left for a later retry.
        photoUploadData.imagePaths = failedImages;
        intent.putExtra(ConstantStrings.INTENT_KEY_IMAGE_UN_UPLOADED_DATA, photoUploadData);
        // Sent whether or not anything failed, together with the notification ID and approve
        // status.
        sendBroadcast(intent);
        // Releases onHandleIntent; the notifyParents call may still be running.
        uploadDone.countDown();
    }

    /**
     * Multipart fields for one image: album ID, caption and tags as text plus the file body.
     */
    private Map<String, RequestBody> getRequestBody(String imgPath) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        RequestBody albumId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(photoUploadData.albumID));
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), photoUploadData.description);
        RequestBody tags = RequestBody.create(MediaType.parse("text/plain"), photoUploadData.childrenTags);


        requestBodyMap.put("albumid", albumId);
        requestBodyMap.put("caption", description);
        requestBodyMap.put("tags", tags);

        File file = new File(imgPath);
        // The file is read from disk when OkHttp writes the request.
        RequestBody photoFile = RequestBody.create(MediaType.parse("image/*"), file);
        // Last path segment as the file name, e.g. "/a/b/p1.jpg" yields "p1.jpg"; with no slash
        // the whole path is kept.
        String[] imgPathParts = imgPath.split("/");
        String name = imgPathParts[imgPathParts.length - 1];

        // Embeds a filename attribute after the part name, so a quoted header reads as name photoN
        // with the file name, N being the current counter.
        requestBodyMap.put("photo" + counter + "\"; filename=\"" + name, photoFile);
        return requestBodyMap;
    }

    /**
     * Shows the uploading notification under the given ID, replacing any earlier one with that ID.
     */
    private void uploadingAlert(int NotificationID) {
        Intent intent = new Intent();
        // Blank intent, so a tap opens no particular screen; auto-cancel then clears the
        // notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.uploading)
                        .setContentText(getString(R.string.alertImageuploading))
                        .setAutoCancel(true)
                        .setContentTitle("ICare Kids")
                        .setSound(defaultSoundUri)
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setAutoCancel(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // With no notification service the alert is skipped and the upload continues.
        if (notificationManager == null) {
            return;
        }
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel ID adds nothing new, so running this per batch is
            // harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Image Upload ",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }


        notificationManager.notify(NotificationID /* ID of notification */, notificationBuilder.build());

    }
}

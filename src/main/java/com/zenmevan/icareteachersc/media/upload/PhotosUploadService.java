/*
 * Uploads a job's images one at a time, each as its own request, and reports the outcome by
 * broadcast. onHandleIntent starts the chain at index 0 and blocks. Each Retrofit callback passes
 * through checkProgress, which records failures and either starts the next image or calls
 * finalizeUpload. finalizeUpload sends the success or failure broadcast and releases the worker.
 */
package com.zenmevan.icareteachersc.media.upload;

import android.app.NotificationManager;
import android.content.Intent;

import com.zenmevan.icareteachersc.beans.media.MediaTypeBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.ProviderUtils;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotosUploadService extends MediaUploadService {

    /**
     * Paths that did not upload, reset for each job; on failure this becomes the list to retry.
     */
    private ArrayList<String> failedImages;

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);

        NotificationManager mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears a previous photo failure notice, since this job is either its retry or a new
        // attempt.
        if (mNotifyManager != null)
            mNotifyManager.cancel(MediaFailureReceiver.PHOTOS_RETRIAL_SERVICE_ID);


        failedImages = new ArrayList<>();

        if (photoUploadData == null || photoUploadData.imagePaths == null)
            return;

        uploadingAlert(NotificationID, MediaTypeBean.PHOTO);
        uploadImage(photoUploadData.imagePaths.get(counter = 0));
        awaitUploads();
    }

    private void uploadImage(final String path) {

        retrofit.create(HttpUtils.class)
                .UploadPhoto(getMediaRequestBody(path, MediaTypeBean.PHOTO),
                        (doApprove ? 1 : 0),
                        photoUploadData.providerID)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        checkProgress(path, response.isSuccessful());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            // A failure whose message contains the text "204" counts as a success;
                            // a null message makes requireNonNull throw, and the catch then counts
                            // it as a failure.
                            checkProgress(path, Objects.requireNonNull(t.getLocalizedMessage()).contains("204"));
                        } catch (Exception e) {
                            checkProgress(path, false);

                        }

                    }
                });

    }

    private void checkProgress(String url, Boolean isSuccessful) {
        if (!isSuccessful)
            failedImages.add(url);

        // Uploads run strictly in order, because the next one starts only from the previous
        // callback; e.g. with 3 paths, counter goes 0, 1, 2, and the callback at 2 finalizes.
        if (counter == photoUploadData.imagePaths.size() - 1)
            finalizeUpload();
        else {
            counter++;
            uploadImage(photoUploadData.imagePaths.get(counter));
        }


    }

    private void finalizeUpload() {
        boolean allImagesUploaded = failedImages.size() == 0;
        // Parents are notified only when every image succeeded and approval was requested.
        if (allImagesUploaded && doApprove)
            ProviderUtils.notifyParents(retrofit, classID, photoUploadData.childrenTags,
                    "4", String.valueOf(photoUploadData.albumID), MediaTypeBean.PHOTO);


        Intent nextIntent = allImagesUploaded ? new Intent(this, MediaSuccessReceiver.class) :
                new Intent(this, MediaFailureReceiver.class);

        nextIntent.putExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, NotificationID);

        if (!allImagesUploaded) {
            nextIntent.putExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE_STATUS, approveStatus);
            nextIntent.putExtra(ConstantValues.INTENT_KEY_CLASS_ID, classID);
            // Only the failed paths are kept, so a retry from MediaFailureReceiver re-sends just
            // those images.
            photoUploadData.imagePaths = failedImages;
        }
        nextIntent.putExtra(ConstantValues.INTENT_MEDIA_TYPE, MediaTypeBean.PHOTO);
        nextIntent.putExtra(ConstantValues.INTENT_KEY_MEDIA_UN_UPLOADED_DATA,
                photoUploadData);

        // The broadcast goes out before the latch is released, so the job's result is sent before
        // the worker takes the next intent.
        sendBroadcast(nextIntent);
        uploadsEnded();
    }


}

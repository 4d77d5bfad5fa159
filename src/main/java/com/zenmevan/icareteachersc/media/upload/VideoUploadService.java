/*
 * Uploads one video per job, compressing it first unless the intent marks it as already
 * compressed. A job ends in one of three broadcasts: from onUploadSuccess, from onUploadFailure,
 * or from the failure branch of onCompressFailure, each followed by uploadsEnded; a cancelled
 * compression only calls uploadsEnded. Compression and Retrofit callbacks arrive while
 * onHandleIntent is blocked in awaitUploads. Compressed output is deleted after its upload
 * whatever the outcome, while original files are left alone.
 */
package com.zenmevan.icareteachersc.media.upload;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.abedelazizshe.lightcompressorlibrary.config.Configuration;
import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation;
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration;
import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;
import com.zenmevan.icareteachersc.beans.media.MediaTypeBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.utils.FileUtils;
import com.zenmevan.icareteachersc.utils.FilenameUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.ProviderUtils;
import com.gowtham.library.utils.LogMessage;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoUploadService extends MediaUploadService {


    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);

        NotificationManager mNotifyManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mNotifyManager != null)
            mNotifyManager.cancel(MediaFailureReceiver.VIDEO_RETRIAL_SERVICE_ID);


        // Photo-only data or a missing URI extra ends the job here, before the latch wait, so the
        // worker is not blocked.
        if (photoUploadData == null || photoUploadData.videoUri == null)
            return;

        uploadingAlert(NotificationID, MediaTypeBean.VIDEO);
        boolean isVideoCompressed = intent.getBooleanExtra(ConstantValues.INTENT_KEY_IS_VIDEO_COMPRESSED, false);

        // An already compressed video is uploaded from the URI's path and is not deleted
        // afterwards.
        if (isVideoCompressed)
            uploadVideo(photoUploadData.videoUri.getPath(), false);
        else
            compressVideo();
        awaitUploads();

    }

    private void onUploadSuccess() {
        if (doApprove) {
            // Parents are notified only when approval was requested.
            ProviderUtils.notifyParents(retrofit, classID, photoUploadData.childrenTags,
                    "4", String.valueOf(photoUploadData.albumID), MediaTypeBean.VIDEO);
        }

        Intent nextIntent = new Intent(this, MediaSuccessReceiver.class);
        nextIntent.putExtra(ConstantValues.INTENT_MEDIA_TYPE, MediaTypeBean.VIDEO);
        nextIntent.putExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, NotificationID);
        sendBroadcast(nextIntent);
        uploadsEnded();
    }

    private void onUploadFailure() {
        Intent nextIntent = new Intent(this, MediaFailureReceiver.class);
        nextIntent.putExtra(ConstantValues.INTENT_MEDIA_TYPE, MediaTypeBean.VIDEO);
        nextIntent.putExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, NotificationID);
        nextIntent.putExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE_STATUS, approveStatus);
        nextIntent.putExtra(ConstantValues.INTENT_KEY_CLASS_ID, classID);
        // The original URI is kept, so a retry compresses from the source again rather than from
        // the deleted compressed copy.
        nextIntent.putExtra(ConstantValues.INTENT_KEY_VIDEO_URI, photoUploadData.videoUri);
        nextIntent.putExtra(ConstantValues.INTENT_KEY_MEDIA_UN_UPLOADED_DATA, photoUploadData);

        sendBroadcast(nextIntent);
        uploadsEnded();
    }

    private void onCompressFailure() {
        /*
         * Check the original video size
         * if it is less than 5MB upload it
         * else send failure message */

        String originalVideoPath = FileUtils.getMediaPath(this, photoUploadData.videoUri);
        // Falls back to the uncompressed original when it is small enough: e.g. 4.2 MB is uploaded
        // as is, exactly 5 MB is still uploaded, and 12 MB goes straight to the failure broadcast.
        double fileSizeInMB = FileUtils.getFileSize(originalVideoPath, FileUtils.SizeUnit.MB);
        if (fileSizeInMB <= 5) {
            // The original is not marked for deletion.
            uploadVideo(originalVideoPath, false);
        } else {
            Intent nextIntent = new Intent(this, MediaFailureReceiver.class);
            nextIntent.putExtra(ConstantValues.INTENT_MEDIA_TYPE, MediaTypeBean.VIDEO);
            nextIntent.putExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, NotificationID);
            nextIntent.putExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE_STATUS, approveStatus);
            nextIntent.putExtra(ConstantValues.INTENT_KEY_CLASS_ID, classID);
            nextIntent.putExtra(ConstantValues.INTENT_KEY_VIDEO_URI, photoUploadData.videoUri);
            nextIntent.putExtra(ConstantValues.INTENT_KEY_MEDIA_UN_UPLOADED_DATA, photoUploadData);

            sendBroadcast(nextIntent);
            uploadsEnded();
        }
    }

    private void compressVideo() {

        // The compressor takes a list; here it holds only this job's URI, so one compression runs.
        ArrayList<Uri> uri = new ArrayList<>();
        uri.add(photoUploadData.videoUri);

        ArrayList<String> inputParams = new ArrayList<>();
        for (Uri eachUri : uri) {
            // One name entry per input URI, parallel to the URI list, built from the provider's
            // filing prefix.
            String inputPath = FilenameUtils.getFilingPrefix(this, photoUploadData.providerID);
            inputParams.add(inputPath);

        }

        VideoCompressor.start(
                this,
                uri,
                false,
                new SharedStorageConfiguration(SaveLocation.movies, getString(R.string.app_name)),
                new Configuration(
                        VideoQuality.MEDIUM,
                        true,
                        null, false,
                        true,
                        null,
                        null,
                        inputParams
                ),
                new CompressionListener() {
                    @Override
                    public void onStart(int index) {
                    }

                    @Override
                    public void onSuccess(int index, long size, String path) {

                        // The compressed file at path is uploaded and marked for deletion once the
                        // request ends.
                        uploadVideo(path, true);
                    }

                    @Override
                    public void onFailure(int index, String failureMessage) {

                        onCompressFailure();

                    }

                    @Override
                    public void onProgress(int index, float v) {
                    }

                    @Override
                    public void onCancelled(int index) {
                        // Ends the job without a broadcast, so neither receiver posts a result
                        // notification.
                        uploadsEnded();
                    }
                }
        );
    }

    private void uploadVideo(String url, final boolean doFileRequireDeletion) {


        retrofit.create(HttpUtils.class)
                .UploadVideo(getMediaRequestBody(url, MediaTypeBean.VIDEO),
                        (doApprove ? 1 : 0) , photoUploadData.providerID)
                .enqueue(new Callback<ResponseObjectBean>() {
                    @Override
                    public void onResponse(Call<ResponseObjectBean> call,
                                           Response<ResponseObjectBean> response) {

                        // The temporary file is removed before the outcome is judged, in both
                        // callbacks.
                        manageFile(url, doFileRequireDeletion);

                        // Success needs an HTTP success status, a body, and a body responseCode of
                        // 200 or 202; e.g. HTTP 200 with a body code of 500 still counts as a
                        // failure.
                        if (!response.isSuccessful()
                                || response.body() == null
                                || (response.body().responseCode != 200
                                && response.body().responseCode != 202)) {
                            onUploadFailure();
                            return;
                        }

                        onUploadSuccess();
                    }

                    @Override
                    public void onFailure(Call<ResponseObjectBean> call,
                                          Throwable t) {
                        manageFile(url, doFileRequireDeletion);
                        onUploadFailure();

                    }
                });

    }

    private void manageFile(String url, boolean doFileRequireDeletion) {
        if (doFileRequireDeletion) {
            // The result of delete is ignored and any exception is only logged, so cleanup does
            // not change the upload outcome.
            try {
                File file = new File(url);
                //noinspection ResultOfMethodCallIgnored
                file.delete();

            } catch (Exception e) {
                LogMessage.e(e.getMessage());
            }

        }
    }
}

/*
 * Photo variant of the media preview: it takes a list of image URIs from the intent and shows each
 * as a downsampled, rotation-corrected bitmap in a horizontal list that snaps to items. On Approve
 * or Upload it decodes every photo again at a larger size and writes it as a JPEG into new files
 * under getFilesDir. The staged paths, the selected album ID, provider, tags and description go
 * into an upload bean. The bean is handed to PhotosUploadService along with a publish status and a
 * random notification ID, after which the screen closes.
 */
package com.zenmevan.icareteachersc.media.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.zenmevan.icareteachersc.beans.media.MediaTypeBean;
import com.zenmevan.icareteachersc.beans.media.MediaUploadDataBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.databinding.ActivityImagesPreviewBinding;
import com.zenmevan.icareteachersc.media.preview.adapter.PhotosAdapter;
import com.zenmevan.icareteachersc.media.upload.PhotosUploadService;
import com.zenmevan.icareteachersc.utils.BitmapUtils;
import com.zenmevan.icareteachersc.utils.FilenameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class PhotoPreviewActivity extends MediaPreviewActivity {

    /**
     * Null when the intent carries no image URI extra; renderImagesRecyclerView and prepareImages
     * then skip all photo work.
     */
    private ArrayList<Uri> photosList;
    private PhotosAdapter photoPreviewAdapter;
    private ActivityImagesPreviewBinding binding;

    @Override
    void renderMedia() {
        // Called from the base onCreate after setContentView, so binding is already set when the
        // RecyclerView is configured.
        photosList =
                (ArrayList<Uri>) getIntent().getSerializableExtra(ConstantValues.INTENT_KEY_IMAGE_URIS);
        renderImagesRecyclerView();
    }

    @Override
    MediaTypeBean getMediaType() {
        return MediaTypeBean.PHOTO;
    }

    @Override
    void actionPost(boolean actionType) {
        // Maps Approve to status 1 and Upload to status 0.
        prepareImages(actionType ? 1 : 0);
    }

    @Override
    void setContentView() {
        binding = ActivityImagesPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void renderImagesRecyclerView() {
        binding.rvSelectedPhotos.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvSelectedPhotos.setLayoutManager(layoutManager);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(binding.rvSelectedPhotos);

        // The adapter check means the previews are decoded only once per activity instance; all of
        // them are decoded on the main thread, in URI order.
        if (photosList != null && photoPreviewAdapter == null) {

            ArrayList<Bitmap> bitmaps = new ArrayList<>();

            Bitmap bitmap;
            for (Uri imageUri : photosList) {

                // The preview uses a size argument of 500, smaller than the 1280 used when staging
                // for upload, and the bitmap is then rotated using the same URI.
                bitmap = BitmapUtils.decodeSampledBitmapFromStream(this, imageUri, 500);
                bitmap = BitmapUtils.rotateImage(this, imageUri, bitmap);
                bitmaps.add(bitmap);
            }

            photoPreviewAdapter = new PhotosAdapter(bitmaps);
            binding.rvSelectedPhotos.setAdapter(photoPreviewAdapter);
        }
    }

    /*
      Method that stores the chosen images as separate files
      and not touching the original picked image files
    */
    private void prepareImages(int publishedStatus) {

        File outputFile;
        ArrayList<String> stagingFiles = new ArrayList<>();
        FileOutputStream out;
        Bitmap bitmap;
        InputStream inputStream;
        // Incremented before use, so the first photo gets index 1 in its file name, and indexes
        // follow URI order even when a photo fails.
        int index = 0;

        if (photosList != null && photosList.size() > 0) {

            String filePrefix = FilenameUtils.getFilingPrefix(this, providerID);

            for (Uri imageUri : photosList) {

                index++;

                try {

                    // Opening and closing the stream first means a URI that cannot be opened
                    // throws here, and the catch skips that photo before its output file is
                    // created.
                    inputStream = this.getContentResolver().openInputStream(imageUri);
                    if (inputStream != null) inputStream.close();

                    bitmap = BitmapUtils.decodeSampledBitmapFromStream(this, imageUri, 1280);
                    bitmap = BitmapUtils.rotateImage(this, imageUri, bitmap);

                    outputFile =
                            new File(
                                    getFilesDir(),
                                    FilenameUtils.getFormedPhotoFileName(filePrefix, index));

                    // A file with the same prefixed name left in the internal files directory by
                    // an earlier run is truncated and overwritten.
                    out = new FileOutputStream(outputFile.getPath());

                    bitmap = BitmapUtils.getResizedBitmap(bitmap, 1280);

                    // The inner finally closes the stream even if compress throws, and a null
                    // bitmap leaves an empty file that is kept out of stagingFiles.
                    try {
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        }
                    } finally {
                        out.close();
                    }
                    if (bitmap != null) stagingFiles.add(outputFile.getPath());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // 2. Proceed with uploading
            MediaUploadDataBean uploadDataBean = new MediaUploadDataBean();
            // The spinner position indexes albumIDs directly because renderAlbumsData filled both
            // in the same order.
            uploadDataBean.albumID = albumIDs.get(albumsSpinner.getSelectedItemPosition());
            uploadDataBean.providerID = providerID;
            uploadDataBean.imagePaths = stagingFiles;
            uploadDataBean.childrenTags = childrenTags;
            uploadDataBean.description = tvDescription.getText().toString();

            // A value from 0 to 999, sent to the service under the notification ID key.
            int notificationID = new Random().nextInt(1000);

            Intent mediaUploadService = new Intent(this, PhotosUploadService.class);
            mediaUploadService.putExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE_STATUS, publishedStatus);
            mediaUploadService.putExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, notificationID);
            mediaUploadService.putExtra(ConstantValues.INTENT_KEY_IMAGE_UPLOAD_DATA, uploadDataBean);
            mediaUploadService.putExtra(ConstantValues.INTENT_KEY_CLASS_ID, selectedClassID);
            startService(mediaUploadService);
            // finish runs right after startService, so the upload goes on in the service after
            // this screen is gone; an empty or null photo list skips both and leaves the screen
            // open.
            finish();
        }
    }
}

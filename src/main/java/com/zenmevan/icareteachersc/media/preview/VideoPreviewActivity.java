/*
 * Video variant of the media preview: it plays the video URI from the intent in an ExoPlayer that
 * stays paused until the user starts it. On Approve or Upload it hands the URI, album, provider,
 * tags, description, publish status and the incoming compression flag to VideoUploadService. The
 * player is released before the service starts and again in onDestroy, and releasePlayer nulls the
 * field so the second call does nothing.
 */
package com.zenmevan.icareteachersc.media.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenmevan.icareteachersc.beans.media.MediaTypeBean;
import com.zenmevan.icareteachersc.beans.media.MediaUploadDataBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.databinding.ActivityVideoPreviewBinding;
import com.zenmevan.icareteachersc.media.upload.VideoUploadService;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.util.Random;

public class VideoPreviewActivity extends MediaPreviewActivity {

    private Uri videoUri;
    /**
     * Created in renderMedia and set to null by releasePlayer, which is why onPause and
     * releasePlayer check it for null first.
     */
    private ExoPlayer simpleExoPlayer;
    private ActivityVideoPreviewBinding binding;

    @Override
    MediaTypeBean getMediaType() {
        return MediaTypeBean.VIDEO;
    }

    @Override
    void renderMedia() {

        videoUri = getIntent().getParcelableExtra(ConstantValues.INTENT_KEY_VIDEO_URI);

        // Setup media player
        simpleExoPlayer = new ExoPlayer.Builder(this).build();

        MediaItem mediaItem = MediaItem.fromUri(videoUri);

        binding.exoPlayer.setPlayer(simpleExoPlayer);
        simpleExoPlayer.setMediaItem(mediaItem);
        // prepare loads the media so the view can show it, while pause and setPlayWhenReady(false)
        // keep playback from starting on its own.
        simpleExoPlayer.prepare();
        simpleExoPlayer.pause();
        simpleExoPlayer.setPlayWhenReady(false);
    }

    @Override
    void actionPost(boolean actionType) {

        MediaUploadDataBean uploadDataBean = new MediaUploadDataBean();
        uploadDataBean.albumID = albumIDs.get(albumsSpinner.getSelectedItemPosition());
        uploadDataBean.providerID = providerID;
        uploadDataBean.childrenTags = childrenTags;
        uploadDataBean.description = tvDescription.getText().toString();

        int notificationID = new Random().nextInt(1000);

        Intent mediaUploadService = new Intent(this, VideoUploadService.class);
        // Approve maps to status 1 and Upload to 0, under the same key the photo flow uses.
        mediaUploadService.putExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE_STATUS, actionType ? 1 : 0);
        mediaUploadService.putExtra(ConstantValues.INTENT_KEY_NOTIFICATION_ID, notificationID);
        mediaUploadService.putExtra(ConstantValues.INTENT_KEY_IMAGE_UPLOAD_DATA, uploadDataBean);
        mediaUploadService.putExtra(ConstantValues.INTENT_KEY_CLASS_ID, selectedClassID);
        mediaUploadService.putExtra(ConstantValues.INTENT_KEY_VIDEO_URI, videoUri);
        // The compression flag is copied from the launching intent and defaults to false when the
        // extra is absent.
        mediaUploadService.putExtra(
                ConstantValues.INTENT_KEY_IS_VIDEO_COMPRESSED,
                getIntent().getBooleanExtra(ConstantValues.INTENT_KEY_IS_VIDEO_COMPRESSED, false));

        // Releasing before startService frees the player's resources, and the nulled field then
        // makes the release in onDestroy a no-op.
        releasePlayer();
        startService(mediaUploadService);
        finish();
    }

    @Override
    void setContentView() {
        // Binding approach for view
        binding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Activity lifecycle event handling - start

    @Override
    protected void onPause() {
        super.onPause();
        // This only pauses, so the player keeps its position and is released only in onDestroy or
        // when the user posts.
        if (simpleExoPlayer != null && simpleExoPlayer.isPlaying()) {
            simpleExoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.stop();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    // Activity lifecycle event handling - end

}

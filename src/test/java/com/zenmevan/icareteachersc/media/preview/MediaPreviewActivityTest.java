/*
 * Robolectric tests of photo and video upload from the home tab. Children are selected by
 * long-pressing rows, and the gallery or video pick is answered with a prepared file. The preview
 * screen is then approved or uploaded, and the queued services are run. Outcomes are read from the
 * posted notification texts and from parentAlerts, which returns the parent alerts the server
 * recorded as JSON. Approving sends an alert naming class, children, album and media type, while
 * the plain upload in the last test leaves the recorded alerts empty.
 */
package com.zenmevan.icareteachersc.media.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.host.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/** Photo and video upload from the home tab's action button, as the program joins them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewActivityTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    /** Logs in and long-presses the first children of the list, selecting them for media. */
    private Device selectChildren(String user, int count) throws Exception {
        device.startServer().login(user, "oak2024");
        // Rows 1 to count are each long-pressed, so the first count children are selected in list
        // order.
        for (int i = 1; i <= count; i++) device.touch("tvChildName", i, 1000);
        return device;
    }

    private Intent lastAsked() {
        // The most recent intent the app sent out of itself, which the test then answers as the
        // picking app would.
        return device.outside.get(device.outside.size() - 1);
    }

    private static Uri picture() throws Exception {
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        // 64 by 48 pixels, written where the app can open it by file URI.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static List<Notification> notices() {
        // Every notification the app posted through the system notification service.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static String text(Notification notice) {
        // String.valueOf turns a missing text into the string "null" rather than throwing, so a
        // mismatch shows up in the assertion.
        return String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** What the server stand-in relayed to parents (a read it offers for checks; the app has none). */
    private static String parentAlerts() throws Exception {
        // Built from the server address in the server.url system property; try-with-resources
        // closes the stream.
        try (InputStream in = new URL(System.getProperty("server.url") + "NotifyParents").openStream()) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void pickedPhotosOfTheSelectedChildrenAreApprovedIntoAnAlbumAndTheParentsNotified() throws Exception {
        selectChildren("teacher", 2).pressMenu("btnMainActions").click("menu_gallery");
        Intent picked = new Intent();
        // Two pictures go into the clip data, as a multi-select gallery returns them, so the
        // preview gets a second item.
        picked.setClipData(ClipData.newRawUri(null, picture()));
        picked.getClipData().addItem(new ClipData.Item(picture()));
        device.answer(lastAsked(), Activity.RESULT_OK, picked);
        assertTrue(device.activity() instanceof PhotoPreviewActivity);
        assertNotNull(device.find("imgItem", 2));
        // The album spinner preselects the provider's album.
        assertEquals("Garden Day", ((Spinner) device.find("albumSpinner", 1)).getSelectedItem());

        device.click("tvDescription").text("etTextInput", "Planting beans").click("btnSave");
        assertEquals("Planting beans", ((TextView) device.find("tvDescription", 1)).getText().toString());
        // Approval queues the upload, which runs when services are run; afterwards the children
        // selection is cleared.
        device.click("btnApprove").runServices();
        assertNull(device.find("chkChild", 1));
        assertEquals(string(R.string.alert_image_upload_success), text(notices().get(0)));
        // Both selected children appear in one alert with a comma-joined child_id, album 31 and
        // media type photo.
        assertEquals("[{\"class_id\":\"11\",\"child_id\":\"101,102\",\"alert_type\":\"4\",\"album_id\":\"31\",\"media_type\":\"photo\"}]", parentAlerts());
    }

    @Test
    public void aPhotoThatFailedToUploadIsUploadedAgainFromTheNoticesRetryForTheSameClass() throws Exception {
        selectChildren("teacher", 1).pressMenu("btnMainActions").click("menu_gallery");
        device.answer(lastAsked(), Activity.RESULT_OK, new Intent().setData(picture()));
        assertTrue(device.activity() instanceof PhotoPreviewActivity);

        // With the network off the upload fails, and the notice reports one failed image.
        device.network(false).click("btnApprove").runServices();
        Notification failed = notices().get(0);
        assertEquals(string(R.string.imagesFailedToUpload, 1), text(failed));

        device.network(true);
        // Fires the notice's first action after the network returns; the retry keeps class 11 and
        // child 101.
        failed.actions[0].actionIntent.send();
        device.runServices();
        assertEquals(string(R.string.alert_image_upload_success), text(notices().get(0)));
        assertTrue(parentAlerts(), parentAlerts().contains("\"class_id\":\"11\",\"child_id\":\"101\""));
    }

    @Test
    public void aLongClipIsTrimmedPreviewedAndUploaded() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[4096]);
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(clip));
        // A duration of 40000 milliseconds, 40 seconds, makes the clip long enough to be trimmed;
        // the extractor track gives the trimmer a video stream to read.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 48), new byte[4096]);

        selectChildren("teacher", 1).pressMenu("btnMainActions").click("menu_pick_video");
        device.answer(lastAsked(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertTrue(device.activity() instanceof VideoPreviewActivity);
        File trimmed = new File(device.activity().getIntent().<Uri>getParcelableExtra(ConstantValues.INTENT_KEY_VIDEO_URI).getPath());
        // The preview receives a new, non-empty file rather than the picked one.
        assertNotEquals(clip, trimmed);
        assertTrue(trimmed.length() > 0);

        device.click("btnUpload").runServices();
        assertEquals(string(R.string.alert_video_upload_success), text(notices().get(0)));
    }

    @Test
    public void aShortClipIsCompressedThenUploaded() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "short.mp4");
        Files.write(clip.toPath(), new byte[4096]);
        // At 12 seconds the clip is not trimmed, and the preview receives the picked file itself.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(clip)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");

        selectChildren("teacher", 1).pressMenu("btnMainActions").click("menu_pick_video");
        device.answer(lastAsked(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(Uri.fromFile(clip), device.activity().getIntent().getParcelableExtra(ConstantValues.INTENT_KEY_VIDEO_URI));
        device.click("btnApprove").runServices();
        assertEquals(string(R.string.alert_video_upload_success), text(notices().get(0)));
        // Approval also alerts the parents, this time with media type video.
        assertTrue(parentAlerts(), parentAlerts().contains("\"class_id\":\"11\",\"child_id\":\"101\",\"alert_type\":\"4\",\"album_id\":\"31\",\"media_type\":\"video\""));
    }

    @Test
    public void withoutThePowersTheVideoIsRefusedAndPhotosCanOnlyBeUploaded() throws Exception {
        selectChildren("assistant", 1).pressMenu("btnMainActions").click("menu_pick_video");
        // This user's video pick is refused at once with the limit toast.
        assertEquals(string(R.string.media_video_upload_limit_reached), ShadowToast.getTextOfLatestToast());
        device.pressMenu("btnMainActions").click("menu_gallery");
        device.answer(lastAsked(), Activity.RESULT_OK, new Intent().setData(picture()));
        // Approve is disabled for this user, so only the plain upload is possible, and no parent
        // is alerted.
        assertFalse(device.find("btnApprove", 1).isEnabled());
        device.click("btnUpload").runServices();
        assertEquals(string(R.string.alert_image_upload_success), text(notices().get(0)));
        assertEquals("[]", parentAlerts());
    }
}

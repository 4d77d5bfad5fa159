/*
 * Drives a single parent chat end to end. Each test starts the local server, builds a Retrofit
 * HttpUtils client to read back what the app stored, and walks the UI through a Device. Helpers do
 * the setup and read-back work: they rebuild the sticky date header the adapter would draw, and
 * register a matching activity in Robolectric's package manager so outgoing intents resolve. They
 * also create a picked document behind the app's FileProvider and read what the server relayed as
 * pushes. Tests then compare what is shown, what the server holds and what was pushed.
 */
package com.zenmevan.icareteachersc.messaging.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltazo.kidsprovider.beans.UpdateStatusBean;
import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.beans.messaging.MessageBean;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.messaging.details.attachment.MessageAttachmentActivity;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** One chat with a parent: reading, sending text and attachments, previews, downloads and copies, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ParentMessagingDetailsActivityTest {
    private final Device device = new Device();
    /**
     * The application context is used for the package manager, file paths, string resources and
     * system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This client is assigned in setUp, after the server has started, so every test can query the
     * same data the app sees.
     */
    private HttpUtils server;

    @Before
    public void setUp() throws Exception {
        device.startServer();
        server = RetrofitUtils.getRetrofit("https://service.example/").create(HttpUtils.class);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Returns the Device after the named chat is open, so tests keep chaining steps onto it.
     */
    private Device chatWith(String parent) {
        // the main screen asks for the notifications permission first
        return device.login("teacher", "oak2024").allow().openDrawer("drawer_layout").click("btnMessaging").tap(parent);
    }

    /** The date header the list draws over the message at that position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private String header(int position) {
        // The chat list is the first view with that id. Its adapter is also the sticky-header
        // adapter, hence the raw cast.
        RecyclerView list = (RecyclerView) device.find("rvChatMessages", 1);
        StickyHeaderAdapter<RecyclerView.ViewHolder> headers = (StickyHeaderAdapter) list.getAdapter();
        // Creating and binding a header holder by hand gives the same text the decoration would
        // draw, without laying the list out.
        RecyclerView.ViewHolder holder = headers.onCreateHeaderViewHolder(list);
        headers.onBindHeaderViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tvHeaderTitle)).getText().toString();
    }

    private List<MessageBean> messages(String parentId) throws Exception {
        // Reads the parent's messages straight from the server with a page size of 1000, enough
        // for the seeded chats. Tests read get(0) as the message just sent.
        return server.getChatMessages(parentId, -1, 0, 1000).execute().body().data;
    }

    /** A phone app that answers this intent action (a camera, or a file picker for any type). */
    private void install(String action, String type, String... categories) throws Exception {
        // The component is named after the action, so a camera and a file picker installed in one
        // test are two separate activities.
        ComponentName other = new ComponentName("other.app", "other.app." + action);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity resolve only against filters that carry
        // CATEGORY_DEFAULT, so it is always added.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String category : categories) filter.addCategory(category);
        // With a null type the filter adds no data type, which suits the camera intent because it
        // carries none.
        if (type != null) filter.addDataType(type);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
    }

    /** A document the file picker hands over: a file of that size, through the app's file provider. */
    private Intent document(String name, int bytes) throws Exception {
        // The file is filled with zero bytes of the given size and placed under the app's external
        // pictures directory. That directory has to be covered by the FileProvider authority, or
        // getUriForFile fails.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        Files.write(file.toPath(), new byte[bytes]);
        return new Intent().setData(FileProvider.getUriForFile(app, "com.raltazo.kidsprovider.fileprovider", file));
    }

    /** What the server stand-in relayed to the notification server (a read no app endpoint makes). */
    private JsonArray pushes() throws Exception {
        // Builds the URL from the server.url system property and parses the response body as a
        // JSON array, one object per relayed push.
        try (InputStreamReader in = new InputStreamReader(new URL(System.getProperty("server.url") + "notify/parent").openStream())) {
            return JsonParser.parseReader(in).getAsJsonArray();
        }
    }

    private static String clock() {
        // Formats the current time as h:mm a in the default locale, the same shape as the chat's
        // time label, so a test can compare the two directly.
        return new java.text.SimpleDateFormat("h:mm a", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    private Intent lastOutside() {
        // device.outside collects the intents sent to other apps; the last entry is the picker or
        // camera just launched.
        return device.outside.get(device.outside.size() - 1);
    }

    @Test
    public void openingAChatShowsItsMessagesUnderDateHeadersAndMarksTheParentsRead() throws Exception {
        chatWith("Hala Khoury");
        assertEquals("Hala Khoury", device.shown("tvMessagingTitle", 1));
        assertEquals("Can she show it to the class?", device.shown("tvMessageBody", 1));
        assertEquals("Lina drew this at home.", device.shown("tvMessageBody", 2));
        // Position 0 is the newest message, and its header reads Today for this chat.
        assertEquals("Today", header(0));
        // Opening the chat has to leave every message from that parent marked read on the server.
        for (MessageBean message : messages("502")) assertTrue(message.isRead);

        device.back().tap("Rami Saleh");
        assertEquals("Yes please, we are going to the garden.", device.shown("tvMessageBody", 1));
        assertEquals("Yesterday", header(0));
    }

    @Test
    public void aChangeInTheActionLogLoadsTheParentsUnreadMessages() throws Exception {
        chatWith("Hala Khoury");
        ArrayList<Integer> ids = new ArrayList<>(List.of(904));
        // Setting message 904's read state with 0 leaves exactly one unread message, as the next
        // assertion checks.
        server.updateMessagesReadState(new UpdateStatusBean("1", ids, 0)).execute();
        assertEquals(1, (int) server.getUnreadMessagesCount("7").execute().body().data);

        // Writes message id 904 under child 1 of the action log path. The open chat listens there,
        // and settle lets it load the unread messages and mark them read, which drops the count to
        // 0.
        FirebaseDatabase.getInstance().getReferenceFromUrl(ConstantValues.URL_FIRE_BASE + ConstantValues.URL_FIRE_BASE_APP
                + ConstantValues.URL_FIRE_BASE_ACTION_LOG).child("1").setValue(904);
        device.settle();
        assertEquals(0, (int) server.getUnreadMessagesCount("7").execute().body().data);
    }

    @Test
    public void aSentTextIsShownHeldByTheServerAndRelayedAsAPush() throws Exception {
        // The time is taken before sending, so the label still matches one of the two readings if
        // the minute rolls over between sending and checking.
        String before = clock();
        chatWith("Rami Saleh").text("etMessageBox", "See you tomorrow").click("btnSendMessage");
        assertEquals("See you tomorrow", device.shown("tvMessageBody", 1));
        // the time of day it was sent, afternoon ones too (the stamp's hour is read back in 24-hour form)
        assertTrue(device.shown("tvMessageTime", 1), List.of(before, clock()).contains(device.shown("tvMessageTime", 1)));
        assertEquals("Today", header(0));
        // A successful send clears the message box.
        assertEquals("", device.shown("etMessageBox", 1));
        MessageBean sent = messages("501").get(0);
        assertEquals("See you tomorrow", sent.messageBody);
        // isCenter is true for a message sent from this side of the chat.
        assertTrue(sent.isCenter);

        // Pushes go out through a background service, so it is run before the server is asked what
        // it relayed.
        device.runServices();
        JsonArray pushes = pushes();
        JsonObject push = pushes.get(0).getAsJsonObject();
        assertEquals(1, pushes.size());
        // The push carries the id of the stored message, which ties the notification to that
        // message.
        assertEquals((int) sent.messageID, push.get("notification_id").getAsInt());
        assertEquals(5, push.get("notification_type").getAsInt());
        assertEquals(1, push.get("center_id").getAsInt());
    }

    @Test
    public void aTextThatCannotBeSentOfflineIsTakenOffTheChatAndPutBackInTheBox() throws Exception {
        // With the network off the send fails. The message is taken off the list, so the newest
        // row is the seeded reply again, and the text goes back into the box.
        chatWith("Rami Saleh").network(false).text("etMessageBox", "See you tomorrow").click("btnSendMessage");
        assertEquals("Yes please, we are going to the garden.", device.shown("tvMessageBody", 1));
        assertEquals("See you tomorrow", device.shown("etMessageBox", 1));
    }

    @Test
    public void aForbiddenSendReturnsToTheMainScreen() throws Exception {
        device.login("assistant", "oak2024");
        // The chat is opened directly, with a ChatBean in the intent, instead of through the
        // drawer.
        Intent chat = new Intent(app, ParentMessagingDetailsActivity.class)
                .putExtra(ConstantValues.INTENT_KEY_CHAT_OBJECT, new ChatBean("501", "Rami Saleh"));
        device.open(Robolectric.buildActivity(ParentMessagingDetailsActivity.class, chat).setup());
        device.text("etMessageBox", "Hello").click("btnSendMessage");
        assertEquals("You are not allowed to send this message", ShadowToast.getTextOfLatestToast());
        // A forbidden send shows a toast, returns to MainActivity and stores nothing, so the chat
        // still has its two seeded messages.
        assertTrue(device.activity() instanceof MainActivity);
        assertEquals(2, messages("501").size());
    }

    @Test
    public void aDocumentIsPreviewedThenSentWithTheTextAndShownInTheChat() throws Exception {
        // Registers a file picker so the Document choice has an app to resolve to.
        install(Intent.ACTION_GET_CONTENT, "*/*", Intent.CATEGORY_OPENABLE);
        chatWith("Hala Khoury").text("etMessageBox", "The term plan").click("btnMessageAttachment").tap("Document");
        // Answers the picker with RESULT_OK and a 2000-byte file, far under the size limit, so the
        // preview screen opens.
        device.answer(lastOutside(), Activity.RESULT_OK, document("plan.pdf", 2000));
        assertTrue(device.activity() instanceof MessageAttachmentActivity);
        assertEquals("plan.pdf", device.shown("tvAttachmentTitle", 1));
        // Text typed in the chat box carries over into the preview's note field.
        assertEquals("The term plan", device.shown("etMessageText", 1));
        // a note of spaces alone is no note
        device.text("etMessageText", "   ").click("btnSendMessage");
        assertEquals(app.getString(R.string.warning_empty_note), ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity() instanceof MessageAttachmentActivity);

        device.text("etMessageText", "The term plan").click("btnSendMessage");
        // Sending returns to the chat. The stored message holds both the note and an attachment
        // titled with the file name.
        assertTrue(device.activity() instanceof ParentMessagingDetailsActivity);
        assertEquals("The term plan", device.shown("tvMessageBody", 1));
        MessageBean sent = messages("502").get(0);
        assertEquals("The term plan", sent.messageBody);
        assertEquals("plan.pdf", sent.messageAttachment.attachmentTitle);
        assertEquals(2, (int) sent.messageAttachment.attachmentType);
        device.runServices();
        assertEquals(sent.messageID, (Integer) pushes().get(0).getAsJsonObject().get("notification_id").getAsInt());
    }

    @Test
    public void aDocumentOver5MbIsRefused() throws Exception {
        install(Intent.ACTION_GET_CONTENT, "*/*", Intent.CATEGORY_OPENABLE);
        chatWith("Hala Khoury").click("btnMessageAttachment").tap("Document");
        // 5,100,000 bytes is over 5 MB whether that is counted as 5,000,000 or 5,242,880 bytes, so
        // the file is refused and the chat stays open.
        device.answer(lastOutside(), Activity.RESULT_OK, document("video.mov", 5_100_000));
        assertEquals("Files must be smaller than 5 MB", ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity() instanceof ParentMessagingDetailsActivity);
    }

    @Test
    public void allowingTheCameraResumesTakingThePhoto() throws Exception {
        install(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // Registers a camera. allow then grants the permission the app asks for, and the capture
        // only goes out after that grant.
        chatWith("Hala Khoury").click("btnMessageAttachment").tap("Camera").allow();
        Intent camera = lastOutside();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers RESULT_OK with no data intent, yet the preview still shows an image
        // view.
        device.answer(camera, Activity.RESULT_OK, null);
        assertTrue(device.activity() instanceof MessageAttachmentActivity);
        assertFalse(device.find("imgMessageAttachment", 1) == null);
    }

    @Test
    public void anAttachmentIsPreviewedAndDownloadedOnceStorageIsAllowed() throws Exception {
        // Clicks the attachment button on the first message row, which opens a preview whose image
        // is a zoomable PhotoView.
        chatWith("Hala Khoury").click("btnAttachment", 1);
        assertTrue(device.find("imgMessageAttachment", 1) instanceof com.github.chrisbanes.photoview.PhotoView);
        // The download waits for storage permission. After allow, exactly one DownloadManager
        // request is queued, pointing at the file's server URL and titled with its file name.
        device.click("btnDownloadAttachment").allow();
        Cursor downloads = app.getSystemService(DownloadManager.class).query(new DownloadManager.Query());
        assertEquals(1, downloads.getCount());
        downloads.moveToFirst();
        assertEquals(System.getProperty("server.url") + "files/chat/drawing.png", downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertEquals("drawing.png", downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_TITLE)));
    }

    @Test
    public void holdingAMessageCopiesItsText() {
        // A 700 ms hold on the first message's card is longer than the platform long-press
        // timeout, so the body is copied to the clipboard.
        chatWith("Hala Khoury").touch("messageBodyCard", 1, 700);
        assertEquals("Message copied", ShadowToast.getTextOfLatestToast());
        assertEquals("Can she show it to the class?", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
    }
}

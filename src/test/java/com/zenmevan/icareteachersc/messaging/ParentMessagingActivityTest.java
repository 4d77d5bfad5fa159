/*
 * Exercises the parent chat list reached through the drawer. Before each test a Device starts the
 * local server, logs in and opens the messaging screen from the drawer, and after each test it is
 * stopped. One test reads rows from the seeded chat list. It then posts a new message through the
 * HTTP interface and pulls to refresh, which moves the newest chat to the top. The other test
 * opens the contact list, starts a chat and goes back.
 */
package com.zenmevan.icareteachersc.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.raltazo.kidsprovider.beans.messaging.MessagePostObject;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.messaging.details.ParentMessagingDetailsActivity;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat list and the contacts, from the drawer's messaging button, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ParentMessagingActivityTest {
    private final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        // Order matters here: the server must be up before login, and the drawer must be open
        // before its messaging button can be clicked. Each step returns a Device, so the calls
        // chain.
        device.startServer().login("teacher", "oak2024").openDrawer("drawer_layout").click("btnMessaging");
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, pass or fail, so the Device started in setUp is always
        // stopped.
        device.stop();
    }

    @Test
    public void chatListShowsUnreadCountsAndTimeLabelsAndRefreshes() throws Exception {
        assertEquals("Hala Khoury", device.shown("tvParentName", 1));
        assertEquals("Can she show it to the class?", device.shown("tvMessageBody", 1));
        assertEquals("2", device.shown("tvUnreadCount", 1));
        // Rows from today show a 12-hour clock time, such as 9:05 AM, rather than a day word, so
        // only the shape is checked.
        assertTrue(device.shown("tvMessageTime", 1).matches("\\d{1,2}:\\d\\d [AP]M"));
        assertEquals("Rami Saleh", device.shown("tvParentName", 2));
        assertEquals("Yesterday", device.shown("tvMessageTime", 2));
        // A chat with nothing unread has no count view at all, so find returns null rather than an
        // empty badge.
        assertNull(device.find("tvUnreadCount", 2));

        MessagePostObject message = new MessagePostObject();
        message.centerID = "1";
        message.userID = "7";
        message.parentID = "503";
        message.messageBody = "Omar's boots are here";
        // This post goes straight through the HTTP interface and not the UI, so the list shows it
        // only after the pull to refresh below.
        RetrofitUtils.getRetrofit("https://service.example/").create(HttpUtils.class).postParentMessage(message).execute();
        device.pull("refreshLayout");
        assertEquals("Fadi Nasser", device.shown("tvParentName", 1));
        assertEquals("Omar's boots are here", device.shown("tvMessageBody", 1));
    }

    @Test
    public void choosingAContactOpensTheChatWithThatParent() {
        device.click("btnNewChat");
        assertEquals("Fadi Nasser", device.shown("tvParentName", 3));
        assertEquals("Omar Nasser", device.shown("tvChildrenList", 3));
        // Tapping a contact opens the details screen titled with that parent, and back returns to
        // the chat list, not to the main screen.
        device.tap("Fadi Nasser");
        assertTrue(device.activity() instanceof ParentMessagingDetailsActivity);
        assertEquals("Fadi Nasser", device.shown("tvMessagingTitle", 1));
        device.back();
        assertTrue(device.activity() instanceof ParentMessagingActivity);
    }
}

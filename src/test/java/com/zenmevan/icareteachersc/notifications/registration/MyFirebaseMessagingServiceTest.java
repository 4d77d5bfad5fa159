/*
 * Tests the Firebase messaging service directly, creating it through Robolectric. One test feeds
 * in two data messages. It checks that only the message whose UserId matches the logged-in
 * provider becomes a system notification, and that this notification opens the notifications list.
 * The other test delivers one token before login and one after. It checks which token is stored in
 * preferences and which one the server registered.
 */
package com.zenmevan.icareteachersc.notifications.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.notifications.NotificationActivity;
import com.zenmevan.icareteachersc.preferences.PreferenceAccess;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void aDataMessageForThisProviderPostsANotificationThatOpensTheList() throws Exception {
        device.startServer().login("teacher", "oak2024");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // UserId 8 is not the logged-in account, so this message posts nothing; only the message
        // for 7 is expected below.
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of("UserId", "8", "message", "For another teacher")).build());
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of("UserId", "7", "message", "Staff meeting moved")).build());

        List<Notification> posted = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Teachers App", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Staff meeting moved", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent, and the intent saved inside it targets
        // NotificationActivity.
        assertEquals(NotificationActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsStoredAndRegisteredOnlyWhenLoggedIn() throws Exception {
        // launch opens the app without logging in, so the first token arrives while logged out.
        device.startServer().launch();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-before-login");
        // settle lets any work the service started finish before the next step.
        device.settle();
        device.login("teacher", "oak2024");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-after-login");
        device.settle();

        PreferenceAccess preferences = new PreferenceAccess(RuntimeEnvironment.getApplication());
        assertEquals("token-after-login", preferences.getDeviceToken());
        assertTrue(preferences.isDeviceRegistered());
        HttpUtils server = RetrofitUtils.getRetrofit(RuntimeEnvironment.getApplication()).create(HttpUtils.class);
        // Unregistering answers 200 for the token sent after login and 202 for the one sent before
        // it, which shows only the later token was registered.
        assertEquals(200, server.unRegisterDevice(2, "token-after-login", "7").execute().code());
        assertEquals(202, server.unRegisterDevice(2, "token-before-login", "7").execute().code());
    }
}

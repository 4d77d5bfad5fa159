/*
 * Robolectric tests of the account-lock screen, reached by starting the app with a login already
 * stored in preferences. Each test seeds PreferenceAccess through storedLogin and starts the app
 * through a Device. It then checks the screen shown and the preferences left behind. It also calls
 * the HTTP service interface directly to see whether the device token is still registered with the
 * server.
 */
package com.zenmevan.icareteachersc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.DeviceModel;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.preferences.PreferenceAccess;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountLockActivityTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        // Runs after every test, even one whose assertion failed, so what the Device started does
        // not outlive the test.
        device.stop();
    }

    private static PreferenceAccess prefs() {
        // Reads the preferences object the application itself holds, so values written here are
        // the ones the activities read at launch.
        return ((CustomApplication) RuntimeEnvironment.getApplication()).preferenceAccess;
    }

    /** What an earlier session of this user left on the device. */
    private static void storedLogin(String username, String providerId, int classId) {
        prefs().setUsername(username);
        prefs().setProviderPassword("oak2024");
        prefs().setProviderId(providerId);
        prefs().setSelectedClassID(classId);
    }

    @Test
    public void aLockedAccountStaysOnTheLockScreenUntilLogOut() throws Exception {
        storedLogin("locked.teacher", "9", 12);
        device.startServer().launch();
        assertTrue(device.activity() instanceof AccountLockActivity);
        // The lock screen leaves the account-activity flag false.
        assertEquals(false, prefs().getAccountActivity());
        String token = prefs().getDeviceToken();
        HttpUtils server = RetrofitUtils.getRetrofit("https://service.example/Authentication/AppServices.svc/").create(HttpUtils.class);
        assertEquals(202, server.registerDevice(new DeviceModel.UserPlatform(token, ""), "9").execute().body().getResponseCode()); // known

        device.click("btnLogout");
        assertTrue(device.activity() instanceof LoginActivity);
        assertEquals("", prefs().getProviderId());
        assertEquals("", prefs().getUsername());
        // Unregistering the token again yields 202 here, while MainActivityTest gets 200 for a
        // token that is still registered; so this shows logout already unregistered it.
        assertEquals(202, server.unRegisterDevice(2, token, "9").execute().code());
    }

    @Test
    public void theLockScreenRecheckOpensTheMainScreenOrLogsOut() throws Exception {
        device.startServer().login("teacher", "oak2024");
        // Forcing the flag false makes the next launch go through the lock screen's recheck; for
        // this active login it ends on the main screen and sets the flag true again.
        prefs().setAccountActivity(false);
        device.launch();
        assertTrue(device.activity() instanceof MainActivity);
        assertTrue(prefs().getAccountActivity());

        // A different stored user whose recheck fails must end with the inactive-account toast,
        // the login screen and the provider ID cleared.
        storedLogin("inactive.teacher", "10", 12);
        prefs().setAccountActivity(false);
        device.launch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.inactive_account), ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity() instanceof LoginActivity);
        assertEquals("", prefs().getProviderId());
    }
}

/*
 * Robolectric tests of start-up routing. With nothing stored the app ends on the login screen, and
 * with a stored login it reloads the provider and opens the main screen. An installed version
 * older than the one the server offers leads to the update screen. installed rewrites the version
 * name in the shadow package manager before launch, and shown reads a TextView by its ID name from
 * the current screen.
 */
package com.zenmevan.icareteachersc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.update.UpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void withNoStoredProviderTheStartReachesTheLoginScreen() throws Exception {
        device.startServer().launch();
        // Confirms the app's own Application class is running, since the helpers cast to it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CustomApplication);
        assertTrue(device.activity() instanceof LoginActivity);
    }

    private static CustomApplication app() {
        return (CustomApplication) RuntimeEnvironment.getApplication();
    }

    /** The version of the app as installed on the device. */
    private static void installed(String versionName) {
        // Must run before launch, because the start-up check reads this version name when the app
        // starts.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = versionName;
    }

    private String shown(String idName) {
        return ((TextView) device.find(idName, 1)).getText().toString();
    }

    @Test
    public void withAStoredLoginTheStartReloadsTheProviderAndOpensTheMainScreen() throws Exception {
        device.startServer().login("teacher", "oak2024");
        // Overwrites the children cache entry with null before relaunching, so the start cannot
        // lean on the list cached during login.
        app().cachingPreferences.storeData(null, "CACHECHILDREN");
        device.launch();
        assertTrue(device.activity() instanceof MainActivity);
        assertEquals("Maya Haddad", app().cachingPreferences.loadLoggedProvider().providerName);
    }

    @Test
    public void anOptionalUpdateShowsWhatsNewWhoseBoxTurnsTheAlertOff() throws Exception {
        // With 3.0.5 installed the update is offered as optional, with a subtitle, a checkbox and
        // a dismiss button, unlike 2.9.1 in the next test.
        installed("3.0.5");
        device.startServer().launch();
        assertTrue(device.activity() instanceof UpdateActivity);
        assertEquals("Version 3.0.12 is available", shown("tv_subTitle"));
        // Ticking the box before pressing update turns the update alert preference off; the update
        // press also sends an ACTION_VIEW intent out of the app, which shows up last in outside.
        device.click("cb_showupdates").click("btn_update");
        assertFalse(app().preferenceAccess.getUpdateAlertPreference());
        assertEquals(Intent.ACTION_VIEW, device.outside.get(device.outside.size() - 1).getAction());
        device.click("btn_dismiss");
        assertTrue(device.activity() instanceof LoginActivity);

        // A second launch goes straight to login because the alert is now off.
        device.launch();
        assertTrue(device.activity() instanceof LoginActivity);
    }

    @Test
    public void aMandatoryUpdateOpensTheUpdateScreenOnly() throws Exception {
        installed("2.9.1");
        device.startServer().launch();
        assertTrue(device.activity() instanceof UpdateActivity);
        assertEquals("Version 3.0.12 is available", shown("tvVersion"));
        device.click("btnUpdate");
        // The mandatory screen's button leads to a store details link for the app.
        assertTrue(device.outside.get(device.outside.size() - 1).getData().toString().startsWith("market://details?id="));
    }
}

/*
 * Robolectric tests of the login screen, driven through a Device. A correct login stores the
 * provider ID and username, caches the logged provider and opens the main screen on the first
 * class. Rejected logins keep the login screen, show a field error or a toast, and store nothing.
 * Reset empties both fields.
 */
package com.zenmevan.icareteachersc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    private static CustomApplication app() {
        return (CustomApplication) RuntimeEnvironment.getApplication();
    }

    private String shown(String idName) {
        return ((TextView) device.find(idName, 1)).getText().toString();
    }

    @Test
    public void rightCredentialsStoreTheLoginCacheTheProviderAndOpenTheFirstClass() throws Exception {
        device.startServer().login("teacher", "oak2024");
        assertTrue(device.activity() instanceof MainActivity);
        assertEquals("7", app().preferenceAccess.getProviderId());
        assertEquals("teacher", app().preferenceAccess.getUsername());
        assertEquals("Maya Haddad", app().cachingPreferences.loadLoggedProvider().providerName);
        // Class 11 becomes the selected class, and its name is shown as the title on the main
        // screen.
        assertEquals(11, app().preferenceAccess.getSelectedClassID());
        assertEquals("Sunflowers", shown("tvClassName"));
    }

    @Test
    public void rejectedLoginsStayOnTheLoginScreenWithTheirMessage() throws Exception {
        device.startServer().launch().text("inputUsername", "teacher").click("btnLogin");
        // Only the password is empty, so only that field carries the required-field error, and no
        // toast is shown.
        assertEquals(app().getString(R.string.error_field_required), String.valueOf(((EditText) device.find("inputPassword", 1)).getError()));
        assertNull(((EditText) device.find("inputUsername", 1)).getError());
        assertEquals(0, ShadowToast.shownToastCount());

        // The wrong password and the locked account each end in their own toast.
        device.text("inputPassword", "wrong").click("btnLogin");
        assertEquals(app().getString(R.string.invalid_credentials), ShadowToast.getTextOfLatestToast());
        device.text("inputUsername", "locked.teacher").text("inputPassword", "oak2024").click("btnLogin");
        assertEquals(app().getString(R.string.locked_account), ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity() instanceof LoginActivity);
        // Nothing from the failed attempts is stored, and the login button is usable again
        // afterwards.
        assertEquals("", app().preferenceAccess.getProviderId());
        assertTrue(device.find("btnLogin", 1).isEnabled());
    }

    @Test
    public void resetClearsBothFields() throws Exception {
        device.startServer().launch().text("inputUsername", "teacher").text("inputPassword", "oak2024").click("btnReset");
        assertEquals("", shown("inputUsername"));
        assertEquals("", shown("inputPassword"));
    }
}

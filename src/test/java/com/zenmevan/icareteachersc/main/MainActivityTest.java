/*
 * Robolectric tests of the main screen after logging in through a Device on a 360 by 640 dp phone.
 * They cover the drawer's provider details and class switching, the bottom tabs, which toolbar
 * items each tab shows, and the class broadcast. They also cover log out, the unread messages
 * badge, device registration with the offline banner, and back navigation. Helpers read the
 * topmost dialog's message, press its positive button, and compare visible toolbar items as a
 * sorted set. Saves and unregistration are checked by calling the HTTP service interface directly.
 */
package com.zenmevan.icareteachersc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltazo.kidsprovider.beans.UpdateStatusBean;
import com.raltazo.kidsprovider.preferences.SettingsActivity;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.login.LoginActivity;
import com.zenmevan.icareteachersc.notes.ProviderNotesActivity;
import com.zenmevan.icareteachersc.preferences.PreferenceAccess;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen as the program reaches it: EntryActivity, log in, MainActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone on which the drawer's class list has room
public class MainActivityTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
        // Cleared after each test because the drawer test sets it as a JVM-wide system property,
        // which would otherwise carry into later tests.
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    private Device teacher() throws Exception {
        return device.startServer().login("teacher", "oak2024");
    }

    private String shown(String idName) {
        TextView view = (TextView) device.find(idName, 1);
        return view == null ? null : view.getText().toString();
    }

    private static String dialogMessage() {
        // Expects a dialog to be showing and reads its standard message view.
        return ((TextView) Device.topDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void confirm() {
        ((AlertDialog) Device.topDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles so the confirmed action's result is in place before the next assertion.
        device.settle();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static PreferenceAccess prefs() {
        return ((CustomApplication) RuntimeEnvironment.getApplication()).preferenceAccess;
    }

    private static HttpUtils server() {
        return RetrofitUtils.getRetrofit("https://service.example/Authentication/AppServices.svc/").create(HttpUtils.class);
    }

    private static void assertVisible(Menu menu, int... ids) {
        List<Integer> visible = new ArrayList<>();
        // Collects the IDs of visible items only; hidden ones are skipped.
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) visible.add(menu.getItem(i).getItemId());
        // Both sides are sorted, so menu order does not matter but the exact set does; passing no
        // IDs asserts that nothing is visible.
        assertEquals(Arrays.stream(ids).boxed().sorted().toList(), visible.stream().sorted().toList());
    }

    @Test
    public void drawerShowsTheProviderAndChangesTheClassAskingWhenAReportIsUnsaved() throws Exception {
        System.setProperty("robolectric.validateReceiverExportFlags", "true"); // as Android 14 does
        teacher().openDrawer("drawer_layout");
        assertEquals("Maya Haddad", shown("tvProviderName"));
        assertEquals("Little Oaks Center", shown("tvCenterName"));
        assertEquals("2024 - 2025", shown("tvAcademicYear"));

        // Switching class updates the title and the stored selected class, from 11 to 12, and
        // reloads the children list.
        device.tap("Little Bears");
        assertEquals("Little Bears", shown("tvClassName"));
        assertEquals(12, prefs().getSelectedClassID());
        assertEquals("Yara Haddad", shown("tvChildName"));

        // An open report with a ticked radio button is unsaved data, so switching back asks first,
        // and the stored class stays 12 until the prompt is confirmed.
        device.click("btnReport").click("goodRadioButton").openDrawer("drawer_layout").tap("Sunflowers");
        assertEquals(string(R.string.change_class_unsaved_data_prompt), dialogMessage());
        assertEquals(12, prefs().getSelectedClassID());
        confirm();
        assertEquals("Sunflowers", shown("tvClassName"));
        assertEquals(11, prefs().getSelectedClassID());
    }

    @Test
    public void bottomTabsFollowTheCenterTypeAndSwitchTheFragment() throws Exception {
        teacher();
        // For this login's center the bottom bar has three tabs.
        assertEquals(3, ((BottomNavigationView) device.find("navigation", 1)).getMenu().size());
        device.click("navigation_homework");
        assertNotNull(device.find("rvHomework", 1));
        device.click("navigation_grading");
        assertNotNull(device.find("rvChildrenGrades", 1));
        device.click("navigation_home");
        assertEquals("Adam Saleh", shown("tvChildName"));
    }

    @Test
    public void toolbarItemsFollowThePageAndEachDoesItsJob() throws Exception {
        teacher();
        Menu menu = ((Toolbar) device.find("toolbar", 1)).getMenu();
        // On the home tab exactly these four items are visible.
        assertVisible(menu, R.id.miCommonReport, R.id.miBroadcast, R.id.miSettings, R.id.miProviderNotes);

        device.click("miProviderNotes");
        assertTrue(device.activity() instanceof ProviderNotesActivity);
        // The notes screen receives the selected class name as an extra.
        assertEquals("Sunflowers", device.activity().getIntent().getStringExtra("ARG_SELECTED_CLASS"));
        device.back().click("miSettings");
        assertTrue(device.activity() instanceof SettingsActivity);
        device.back().click("miCommonReport");
        assertNotNull(device.find("btnApprove", 1));
        // While the common report is open, no toolbar item is visible.
        assertVisible(menu);

        device.back().click("navigation_homework");
        // The homework tab shows only calendar and settings, and the grading tab only settings.
        assertVisible(menu, R.id.miCalender, R.id.miSettings);
        device.click("miCalender");
        assertNotNull(Device.topDialog());
        device.back().click("navigation_grading");
        assertVisible(menu, R.id.miSettings);
    }

    @Test
    public void broadcastShowsTheSavedTextAndSavesTheEditedOne() throws Exception {
        teacher().click("miBroadcast");
        assertEquals("Please bring a sun hat tomorrow.", shown("etBroadcastText"));
        device.text("etBroadcastText", "Trip to the farm on Friday").click("btnSave");
        assertNull(Device.topDialog());
        // The saved text is read back from the server for class 11 and provider 7.
        assertEquals("Trip to the farm on Friday", server().getClassBroadcast("11", "7").execute().body().broadcastText);

        // A class that never had a broadcast: the answer is empty and the dialog opens empty.
        device.openDrawer("drawer_layout").tap("Little Bears").click("miBroadcast");
        assertEquals("", shown("etBroadcastText"));

        // Cancel before the post is answered: the failure then finds the dialog gone.
        device.stall().click("btnSave").click("btnCancel").network(false);
        // The test passes only if the late failure does not bring a dialog back.
        assertNull(Device.topDialog());
    }

    @Test
    public void logOutConfirmsUnregistersTheDeviceAndClearsTheLogin() throws Exception {
        teacher();
        // Read before logout so the same token can be checked against the server afterwards.
        String token = prefs().getDeviceToken();
        device.openDrawer("drawer_layout").click("btnLogout");
        assertEquals(string(R.string.logout_warning), dialogMessage());
        confirm();
        assertTrue(device.activity() instanceof LoginActivity);
        assertEquals("", prefs().getProviderId());
        // 202 from unregistering again, against 200 for a registered token in the registration
        // test, shows logout already unregistered it.
        assertEquals(202, server().unRegisterDevice(2, token, "7").execute().code());
    }

    private int messagingIcon() {
        Button button = device.activity().findViewById(R.id.btnMessaging);
        // Element 0 of the relative compound drawables is the start drawable, and the shadow
        // reports which resource it was created from.
        return shadowOf(button.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    @Test
    public void unreadBadgeFollowsTheServerCountOnResume() throws Exception {
        teacher();
        assertEquals(R.drawable.ic_messaging_blue_badged, messagingIcon());
        // Marks messages 903 and 904 read on the server, so the count the app fetches next no
        // longer calls for the badge.
        server().updateMessagesReadState(new UpdateStatusBean("1", new ArrayList<>(List.of(903, 904)), 1)).execute();
        // Opening settings and coming back pauses and resumes the main screen, which refetches the
        // unread count.
        device.click("miSettings").back();
        assertEquals(R.drawable.ic_messaging_blue, messagingIcon());
    }

    @Test
    public void withoutTheMessagingPowerTheDrawerHasNoMessaging() throws Exception {
        device.startServer().login("assistant", "oak2024").openDrawer("drawer_layout");
        assertEquals("Sami Khalil", shown("tvProviderName"));
        // This user lacks the messaging power, so the drawer has no messaging button at all.
        assertNull(device.find("btnMessaging", 1));
    }

    @Test
    public void firstStartRegistersTheDeviceAndTheNetworkMonitorTogglesTheOfflineBanner() throws Exception {
        teacher();
        assertTrue(prefs().isDeviceRegistered());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Drives every registered network callback directly with a lost network, then with an
        // available one, settling after each.
        shadowOf(network).getNetworkCallbacks().forEach(callback -> callback.onLost(network.getActiveNetwork()));
        device.settle();
        assertNotNull(device.find("tvOfflineMode", 1));
        shadowOf(network).getNetworkCallbacks().forEach(callback -> callback.onAvailable(network.getActiveNetwork()));
        device.settle();
        assertNull(device.find("tvOfflineMode", 1));
        // 200 shows the token registered at first start was still registered with the server.
        assertEquals(200, server().unRegisterDevice(2, prefs().getDeviceToken(), "7").execute().code());
    }

    @Test
    public void backClosesAnUnsavedReportAfterAskingThenClearsTheSelectionThenLeaves() throws Exception {
        // Back with an unsaved report asks first; confirming closes the report and brings the
        // bottom navigation back.
        teacher().click("btnReport").click("goodRadioButton").back();
        assertEquals(string(R.string.report_exit_unsaved_data_prompt), dialogMessage());
        confirm();
        assertNull(device.find("btnApprove", 1));
        assertNotNull(device.find("navigation", 1));

        device.click("btnSelectionAction");
        assertNotNull(device.find("chkChild", 1));
        // With children selected, back first clears the selection and stays on the main screen;
        // only a further back leaves it.
        device.back();
        assertNull(device.find("chkChild", 1));
        assertTrue(device.activity() instanceof MainActivity);
        device.back();
        assertFalse(device.activity() instanceof MainActivity);
    }
}

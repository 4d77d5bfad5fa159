/*
 * Exercises the single-child daily report against the server that Device starts. It covers loading
 * a stored report, switching children from the strip with its unsaved-changes prompt, entering
 * every kind of value, saving, resetting, approving with its checks, stored temperature rows, and
 * a class whose variants show a reduced general page. Tests reach the screen by logging in and
 * clicking the list's report button, which opens child 101 of class 11. Each result is checked on
 * screen and by reading the stored report back through HttpUtils. Every test gets a fresh server
 * in setUp and stops it in tearDown.
 */
package com.zenmevan.icareteachersc.report.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.report.ChildReportBean;
import com.zenmevan.icareteachersc.beans.report.ChildTemperatureBean;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.ReportUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** A child's daily report, opened from the class list's report button, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DailyReportFragmentTest {
    private final Device device = new Device();
    private HttpUtils server;

    @Before
    public void setUp() throws Exception {
        device.startServer();
        // Created after startServer, so the posts and reads in the tests reach the running server.
        server = RetrofitUtils.getRetrofit("https://service.example/").create(HttpUtils.class);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Returns null when the child exists but has nothing saved, while an unknown child id fails
     * the test, so the two cases stay apart.
     */
    private ChildReportBean stored(String childId, String classId) throws Exception {
        for (ChildBean child : server.getProviderClassChildren(GeneralUtils.getCurrentDate(), "7", classId).execute().body())
            if (child.childID.equals(childId)) return child.childReport;
        throw new AssertionError("no child " + childId);
    }

    /**
     * Reads the text of the index-th view with that id, as counted by Device.find. The cast fails
     * if that view is not a TextView.
     */
    private String shown(String idName, int index) {
        return ((TextView) device.find(idName, index)).getText().toString();
    }

    /**
     * Reads the checked state of the index-th radio button or checkbox with that id.
     */
    private boolean checked(String idName, int index) {
        return ((CompoundButton) device.find(idName, index)).isChecked();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The children strip: index 1 is the shown child's own photo, the strip's rows follow. */
    private Device pickInStrip(int row) {
        // Row 1 of the strip is touched at photo index 2, because photo index 1 is the shown
        // child's own photo.
        return device.click("btnPopulate").touch("imgChild", row + 1, 0);
    }

    /**
     * Throws a NullPointerException when no dialog is open, so call it only right after an action
     * that should raise one.
     */
    private static String prompt() {
        return ((TextView) Device.topDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Returns the drawable resource the row's photo background came from. The tests compare it
     * with the empty, filled and approved report backgrounds.
     */
    private int statusOfRow(int row) {
        return shadowOf(device.find("imgChild", row).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theReportShowsTheStoredReportAndTheVariantsAndTheStripAsksBeforeDroppingEdits() throws Exception {
        // Child 102 gets a stored, unapproved report (last argument 0) with morning mood 2 and a
        // remark. Child 101 has no report, so its first good button starts unchecked.
        ChildReportBean lina = ReportUtils.INSTANCE.getNewChildReport();
        lina.setMoodMorning(2);
        lina.setRemarks("Calm day");
        server.postChildReport(lina, "7", "102", 0).execute();
        device.login("teacher", "oak2024").click("btnReport");
        assertEquals("Adam Saleh", shown("tvChildName", 1));
        assertFalse(checked("goodRadioButton", 1));
        // Next steps through the pages: the activities checklist first, then the page with diapers
        // and the legend grid.
        device.click("btnNavigateNext");
        assertEquals("Activities", shown("tvNavigationSelectedItem", 1));
        assertEquals("Painting", shown("tvCheckListItemTitle", 1));
        device.click("btnNavigateNext");
        assertEquals("Diapers", shown("tvItemText", 1));
        assertNotNull(device.find("gridLegend", 1));

        // Switching with no edits asks nothing and returns to the general page. Child 102's stored
        // mood 2 shows as the checked good button, which ties value 2 to the good option.
        pickInStrip(2);
        assertNull(Device.topDialog());
        assertEquals("Lina Khoury", shown("tvChildName", 1));
        assertEquals(string(R.string.report_general_page), shown("tvNavigationSelectedItem", 1));
        assertTrue(checked("goodRadioButton", 1));
        assertEquals("Calm day", shown("tvBody", 1));

        // One edit makes the next switch ask first. Answering no keeps the current child. The
        // confirming action drops the edit, so the stored mood is still 2.
        device.click("badRadioButton", 1);
        pickInStrip(1);
        assertEquals(string(R.string.change_child_unsaved_data_prompt), prompt());
        device.tap(string(R.string.stringNo));
        assertEquals("Lina Khoury", shown("tvChildName", 1));
        pickInStrip(1).tap(string(R.string.change_child_unsaved_data_prompt_action));
        assertEquals("Adam Saleh", shown("tvChildName", 1));
        assertEquals(2, stored("102", "11").getMoodMorning());
    }

    @Test
    public void everyKindOfEntryReachesTheSavedReportAndResetClearsTheScreen() throws Exception {
        // Good on row 4 and neutral on row 7 save as breakfast 2 and water 1. One add on the first
        // counter shows 00:15 and saves sleep 0.25. Two adds show 2 times and save pee 2.
        // Subtracting from zero leaves poop 0. Starting at 37, two steps up and one down give
        // 37.1. The second row set to 39 is deleted, so only one temperature is saved.
        device.login("teacher", "oak2024").click("btnReport")
                .click("goodRadioButton", 4).click("neutralRadioButton", 7)
                .click("btnAdd", 1).click("btnAdd", 2).click("btnAdd", 2).click("btnSubtract", 3)
                .click("btnTemp37").click("btnIncrementTemp").click("btnIncrementTemp").click("btnDecrementTemp")
                .click("btnAddItem").click("btnTemp39", 2).click("btnDeleteTemp", 2)
                .click("tvRecordTime").click("mdtp_ok")
                .tap(string(R.string.stringRemarks)).text("etTextInput", "Ate well");
        // Saves the remarks dialog and opens notes. The record permission is granted before the
        // microphone click, so the click goes on to send the speech recognition intent.
        device.click("btnSave").tap(string(R.string.stringNotes));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        device.click("btnRecordInputText");
        // Takes the last intent sent outside the app as the recognition request. Answering it with
        // RESULT_OK and a one-item result list puts that text into the notes.
        Intent asked = device.outside.get(device.outside.size() - 1);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("Slept after lunch"));
        device.answer(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard)).click("btnSave");
        assertEquals("00:15", shown("tvItemText", 1));
        assertEquals("2 times", shown("tvItemText", 2));
        assertEquals("37.1", shown("tvTemperature", 1));
        assertNull(device.find("layoutTemperature", 2));
        assertEquals("Ate well", shown("tvBody", 1));
        // The trim lets surrounding whitespace in the notes pass.
        assertEquals("Slept after lunch", shown("tvBody", 2).trim());
        // On the following pages, checklist item 3 is ticked and Wipes is set with imgVal4. These
        // save as checklist ["3"] and as number list key "6" with value 4.
        device.click("btnNavigateNext").click("chkListItem", 3).click("btnNavigateNext").tap("Wipes").click("imgVal4");

        device.click("btnSave");
        assertEquals(string(R.string.report_save_success), ShadowToast.getTextOfLatestToast());
        ChildReportBean saved = stored("101", "11");
        assertEquals(2, saved.getFoodBreakfast());
        assertEquals(1, saved.getWater());
        assertEquals(-1, saved.getMilk());
        assertEquals(2, saved.getPee());
        assertEquals(0, saved.getPoop());
        assertEquals(0.25, saved.getSleep(), 0);
        assertEquals(1, saved.getTemperatureValues().size());
        ChildTemperatureBean temperature = saved.getTemperatureValues().get(0);
        assertEquals(37.1, temperature.getTemperatureValue(), 1e-9);
        assertNotNull(temperature.getRecordedTime());
        assertEquals("Ate well", saved.getRemarks());
        assertEquals("Slept after lunch", saved.getNotes().trim());
        assertEquals(List.of("3"), saved.getCheckList1());
        assertEquals("6", saved.getNumberList1().get(0).itemKey);
        assertEquals(4, saved.getNumberList1().get(0).itemValue);

        // Going back twice returns to the general page, where reset clears the radio, counter,
        // temperature and text fields on screen.
        device.click("btnNavigateBack").click("btnNavigateBack").click("btnReset");
        assertFalse(checked("goodRadioButton", 4));
        assertEquals("0 times", shown("tvItemText", 2));
        assertEquals("", shown("tvTemperature", 1));
        assertEquals("", shown("tvBody", 1));
    }

    @Test
    public void savingAndApprovingStoreTheReportNotifyTheParentsAndMarkTheChildsRow() throws Exception {
        device.login("teacher", "oak2024");
        // Row 1's photo background follows the report status: empty before any save, filled after
        // a save, approved after approval.
        assertEquals(R.drawable.background_image_view_empty_report, statusOfRow(1));
        device.click("btnReport");
        for (int row = 1; row <= 6; row++) device.click("goodRadioButton", row);
        device.click("btnSave");
        // Saving alone stores the report unapproved. Six good rows give snack 2.
        assertFalse(stored("101", "11").isReportApproved());
        assertEquals(2, stored("101", "11").getFoodSnack());
        // An unsaved edit makes back ask first. Answering no stays on the report, and after
        // saving, back returns to the list with no prompt. The neutral pick is saved as morning
        // mood 1.
        device.click("neutralRadioButton", 1).back();
        assertEquals(string(R.string.report_exit_unsaved_data_prompt), prompt());
        device.tap(string(R.string.stringNo)).click("btnSave").back();
        assertNotNull(device.find("btnReport", 1));
        assertEquals(R.drawable.background_image_view_filled_report, statusOfRow(1));

        // Approval needs the confirm button. Afterwards Save is gone and Approve is disabled.
        device.click("btnReport").click("btnApprove").tap(string(R.string.actionButtonApprove));
        assertEquals(string(R.string.report_approval_success), ShadowToast.getTextOfLatestToast());
        assertTrue(stored("101", "11").isReportApproved());
        assertEquals(1, stored("101", "11").getMoodMorning());
        String alerts = new Scanner(new URL(System.getProperty("server.url") + "NotifyParents").openStream()).useDelimiter("\\A").next();
        assertTrue(alerts, alerts.contains("\"child_id\":\"101\",\"alert_type\":\"1\""));
        assertNull(device.find("btnSave", 1));
        assertFalse(device.find("btnApprove", 1).isEnabled());
        device.back();
        assertEquals(R.drawable.background_image_view_approved_report, statusOfRow(1));
    }

    @Test
    public void approvingAsksForACompleteReportAndAConfirmationAndReportsAnEarlierApproval() throws Exception {
        // With only row 1 answered, approval is refused with the incomplete toast and no dialog.
        // Once rows 1 to 6 are filled, it asks for confirmation.
        device.login("teacher", "oak2024").click("btnReport").click("goodRadioButton", 1).click("btnApprove");
        assertEquals(string(R.string.report_incomplete), ShadowToast.getTextOfLatestToast());
        assertNull(Device.topDialog());
        for (int row = 2; row <= 6; row++) device.click("goodRadioButton", row);
        // Declining the confirmation stores nothing, so the child still has a null report.
        device.click("btnApprove").tap(string(R.string.stringNo));
        assertNull(stored("101", "11"));

        device.click("btnSave");
        // A report posted as approved (last argument 1) after the local save makes the later
        // approval show the earlier-approval toast and disable Approve.
        ChildReportBean elsewhere = ReportUtils.INSTANCE.getNewChildReport();
        server.postChildReport(elsewhere, "7", "101", 1).execute();
        device.click("btnApprove").tap(string(R.string.actionButtonApprove));
        assertEquals(string(R.string.report_previously_approved), ShadowToast.getTextOfLatestToast());
        assertFalse(device.find("btnApprove", 1).isEnabled());
    }

    @Test
    public void storedTemperatureRowsAreKeptOnSavingAndTheirRemovalIsAChangeThatCanBeDropped() throws Exception {
        ChildReportBean adam = ReportUtils.INSTANCE.getNewChildReport();
        // The stored row carries a recorded time. Deleting it counts as an unsaved change, so back
        // prompts. Leaving drops the deletion, so reopening shows the row again.
        adam.getTemperatureValues().add(new ChildTemperatureBean(null, 36.8, "08:30 AM", false, "row"));
        server.postChildReport(adam, "7", "101", 0).execute();
        device.login("teacher", "oak2024").click("btnReport").click("btnDeleteTemp").back();
        assertEquals(string(R.string.report_exit_unsaved_data_prompt), prompt());
        device.tap(string(R.string.report_exit_unsaved_data_prompt_action)).click("btnReport");
        assertEquals("08:30 AM", shown("tvRecordTime", 1));
        assertEquals("36.8", shown("tvTemperature", 1));
        // A save after an unrelated edit keeps the stored row with its 36.8 value.
        device.click("goodRadioButton", 1).click("btnSave");
        assertEquals(2, stored("101", "11").getMoodMorning());
        assertEquals(36.8, stored("101", "11").getTemperatureValues().get(0).getTemperatureValue(), 0);
    }

    @Test
    public void clearingTheFirstTemperatureRowMovesTheAddButtonToTheRowBelow() {
        // Rows at 37 and 39 with the first one deleted leave 39.0 on top, and the add button now
        // sits on that remaining row.
        device.login("teacher", "oak2024").click("btnReport")
                .click("btnTemp37").click("btnAddItem").click("btnTemp39", 2).click("btnDeleteTemp", 1);
        assertEquals("39.0", shown("tvTemperature", 1));
        assertNotNull(device.find("btnAddItem", 1));
    }

    @Test
    public void theGeneralPageHoldsOnlyWhatTheClassVariantsShow() throws Exception {
        // Switches to the Little Bears class from the drawer. Its variants give only four section
        // titles, water as the seventh title, no temperature list and no next button, so the
        // general page is the only page.
        device.login("teacher", "oak2024").openDrawer("drawer_layout").tap("Little Bears");
        device.click("btnReport");
        List<String> sections = new ArrayList<>();
        // Collects section titles by index from 1 until Device.find returns null for the first
        // missing one.
        for (int i = 1; device.find("tvSectionTitle", i) != null; i++) sections.add(shown("tvSectionTitle", i));
        assertEquals(List.of(string(R.string.mood_title), string(R.string.food_title), string(R.string.drink_title), string(R.string.sleep_title)), sections);
        assertEquals(string(R.string.water_title), shown("tvTitle", 7));
        assertNull(device.find("rvChildTemperature", 1));
        assertNull(device.find("btnNavigateNext", 1));
    }
}

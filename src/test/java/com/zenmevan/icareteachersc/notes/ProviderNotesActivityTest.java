/*
 * Covers the teacher notes screens opened from the home toolbar: the note list, the editor with
 * its per-child checkboxes, and saving. Each test starts the server and keeps an HttpUtils client
 * to it. Through that client a test can seed data, such as a second note or an approved report,
 * and read back what a save stored. The checked helper reads a child row's checkbox by position.
 * The notes helper logs in and opens the list, and tests chain their steps from it.
 */
package com.zenmevan.icareteachersc.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.raltazo.kidsprovider.beans.providernotes.ChildProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteMinifiedBean;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.beans.report.ChildReportBean;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Teacher notes from the home tab's toolbar, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProviderNotesActivityTest {
    /**
     * Text of the note the server starts with. Tests tap it to open the note, and one counts on it
     * being the only note at first.
     */
    private static final String SEEDED = "Spare clothes needed for water play on Friday.";
    private final Device device = new Device();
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

    private boolean checked(int row) {
        return ((CompoundButton) device.find("chkChild", row)).isChecked();
    }

    private Device notes() {
        return device.login("teacher", "oak2024").click("miProviderNotes");
    }

    @Test
    public void listShowsEachNoteFieldInItsPlaceRefreshesAndExplains() throws Exception {
        notes();
        // Class 11 and user "7" select the seeded list. Its first entry is the seeded note, and
        // the row shows that note's last-update text unchanged.
        ProviderNoteBean seeded = server.getProviderNotes(11, "7").execute().body().get(0);
        assertEquals(SEEDED, device.shown("tvNoteText", 1));
        assertEquals("2", device.shown("tvSelectedChildrenCount", 1));
        assertEquals(seeded.noteLastUpdate, device.shown("tvUpdateTime", 1));

        ProviderNoteMinifiedBean other = new ProviderNoteMinifiedBean();
        other.noteID = -1;
        other.noteText = "Picnic on Monday";
        other.classID = 11;
        other.childrenIDs = List.of(103);
        // This note is posted outside the app, so it appears as the second row only after the pull
        // to refresh.
        server.postProviderNotes(other, "7").execute();
        device.pull("refreshLayout");
        assertEquals("Picnic on Monday", device.shown("tvNoteText", 2));

        // The info button opens a dialog that holds the about text.
        device.click("miInfo");
        assertTrue(Device.topDialog().isShowing());
        assertTrue(device.find("tvAbout", 1) != null);
    }

    @Test
    public void openingANoteShowsTheServerSelectionAndCountsEachChoice() {
        notes().tap(SEEDED);
        assertEquals(SEEDED, device.shown("etProviderNote", 1));
        // The seeded selection has the first two children checked and the third not, which matches
        // the count of 2.
        assertTrue(checked(1) && checked(2) && !checked(3));
        assertEquals("2", device.shown("tvSelectionCount", 1));
        // Tapping a child's name toggles that row just as its checkbox does, raising the count to
        // 3.
        device.tap("Omar Nasser");
        assertEquals("3", device.shown("tvSelectionCount", 1));
        device.click("chkChild", 1);
        assertFalse(checked(1));
        assertEquals("2", device.shown("tvSelectionCount", 1));

        // Going back and adding a new note opens an empty editor with nothing checked, so no
        // selection carries over from the note just viewed.
        device.back().click("btnAdd");
        assertEquals("", device.shown("etProviderNote", 1));
        assertFalse(checked(1) || checked(2) || checked(3));
        assertEquals("0", device.shown("tvSelectionCount", 1));
    }

    @Test
    public void savingANewNoteSendsTextAndChosenChildrenAndTheListShowsIt() throws Exception {
        notes().click("btnAdd").text("etProviderNote", "Bring sun hats").tap("Lina Khoury").click("btnSave");
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());

        // The new note comes second, after the seeded one. Its per-child list marks only child 102
        // as selected.
        ProviderNoteBean saved = server.getProviderNotes(11, "7").execute().body().get(1);
        assertEquals("Bring sun hats", saved.noteText);
        assertEquals(1, saved.childrenCount);
        for (ChildProviderNoteBean child : server.getProviderNoteChildren(11, saved.noteID, "7").execute().body())
            assertEquals(child.childID == 102, child.isSelected);

        device.back();
        assertEquals("Bring sun hats", device.shown("tvNoteText", 2));
    }

    @Test
    public void rowsWithAnApprovedReportAreLocked() throws Exception {
        // An approved report for child 103 locks that child's row: the checkbox is disabled, an
        // approved mark shows, and tapping the name does not select the child.
        server.postChildReport(new ChildReportBean(), "7", "103", 1).execute();
        notes().click("btnAdd");
        assertFalse(device.find("chkChild", 3).isEnabled());
        assertEquals(View.VISIBLE, device.find("imgApproved", 1).getVisibility());
        device.tap("Omar Nasser");
        assertFalse(checked(3));
        assertEquals("0", device.shown("tvSelectionCount", 1));
    }

    @Test
    public void selectAllChecksEveryChildAndUncheckingClearsThem() {
        notes().click("btnAdd").click("chkChildrenAll");
        assertTrue(checked(1) && checked(2) && checked(3));
        // Select all checks the three rows read here, yet the count reads 4, so the count covers
        // every child the list holds, not just these rows.
        assertEquals("4", device.shown("tvSelectionCount", 1));
        device.click("chkChildrenAll");
        assertFalse(checked(1) || checked(2) || checked(3));
        assertEquals("0", device.shown("tvSelectionCount", 1));
    }

    @Test
    public void savingNeedsTextAndAtLeastOneChild() throws Exception {
        // Text is checked before children. With a child but no text, the text warning shows; with
        // text but no child, the child warning shows. Neither save reaches the server, which still
        // holds only the seeded note.
        notes().click("btnAdd").tap("Adam Saleh").click("btnSave");
        assertEquals("Please write some text", ShadowToast.getTextOfLatestToast());
        device.tap("Adam Saleh").text("etProviderNote", "Quiet day").click("btnSave");
        assertEquals("Please select at least one child", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getProviderNotes(11, "7").execute().body().size());
    }
}

/*
 * Covers the evaluation report shown when the report type preference is "2". One navigator chooses
 * the report and another the term; items show value letters. A picked value is saved and read
 * back, and the remarks screen loads, resets and saves remarks. setUp starts the server, sets the
 * type, logs in and opens child 101's report through the list's report button, so every test
 * starts on the first report and its first term. Stored items and remarks are read back through
 * HttpUtils.
 */
package com.zenmevan.icareteachersc.report.evaluationreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportItemBean;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemark;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.preferences.PreferenceAccess;
import com.zenmevan.icareteachersc.report.evaluationreport.remarks.EvaluationReportsRemarksActivity;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A child's evaluation (term) report and its remarks, with report type "2" chosen in the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class EvaluationReportFragmentTest {
    private final Device device = new Device();
    private HttpUtils server;

    @Before
    public void setUp() throws Exception {
        device.startServer();
        server = RetrofitUtils.getRetrofit("https://service.example/").create(HttpUtils.class);
        // Set before the report button is clicked, so the screen that opens is the evaluation
        // report.
        new PreferenceAccess(RuntimeEnvironment.getApplication()).setReportType("2");
        device.login("teacher", "oak2024").click("btnReport");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private String shown(String idName, int index) {
        return ((TextView) device.find(idName, index)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theReportShowsItsElementsAndTheChildsValuesForTheChosenReportAndTerm() {
        // Navigator 1 picks the report and navigator 2 the term. The first term's four items show
        // E, blank, G, blank, where blank means no value.
        assertEquals("Development Report", shown("tvNavigationSelectedItem", 1));
        assertEquals("Term 1", shown("tvNavigationSelectedItem", 2));
        assertEquals("Social skills", shown("tvEvaluationReportGroupTitle", 1));
        assertEquals("> Shares toys with others", shown("tvItemTitle", 1));
        assertEquals(List.of("E", "", "G", ""), List.of(shown("tvItemValue", 1), shown("tvItemValue", 2), shown("tvItemValue", 3), shown("tvItemValue", 4)));

        // Term 2 has no value on the first item. The next report has its own term name and only
        // one item.
        device.click("btnNavigateNext", 2);
        assertEquals("Term 2", shown("tvNavigationSelectedItem", 2));
        assertEquals("", shown("tvItemValue", 1));
        device.click("btnNavigateNext", 1);
        assertEquals("Motor Skills Report", shown("tvNavigationSelectedItem", 1));
        assertEquals("Spring", shown("tvNavigationSelectedItem", 2));
        assertEquals("Runs and jumps", shown("tvItemTitle", 1));
        assertEquals("S", shown("tvItemValue", 1));
        assertNull(device.find("tvItemValue", 2));
    }

    @Test
    public void aValuePickedEvenAfterTheScreenTurnsIsSavedAndShownOnReload() throws Exception {
        // The value list opened for the second item survives the rotation, and picking G there
        // still lands on item 2.
        device.tap("> Follows class routines").rotate();
        device.tap("G = Good");
        assertEquals("G", shown("tvItemValue", 2));
        device.click("btnSave");
        assertEquals(string(R.string.evaluationReportSaveSuccess), ShadowToast.getTextOfLatestToast());
        List<ChildEvaluationReportItemBean> held = server.getChildEvaluationReportItems("101", "41", "1", "7").execute().body();
        assertTrue(held.stream().anyMatch(item -> item.reportItemID == 3 && item.reportItemValue == 2));
        assertTrue(held.stream().anyMatch(item -> item.reportItemID == 2 && item.reportItemValue == 1));

        // Moving to term 2 and back reloads the term, so G showing again means the pick was
        // stored.
        device.click("btnNavigateNext", 2).click("btnNavigateBack", 1);
        assertEquals("G", shown("tvItemValue", 2));
    }

    @Test
    public void aReportWhoseElementsCantBeLoadedCantBeSaved() throws Exception {
        // With the network off, next still changes the report title, but its elements can't load
        // and Save stays disabled.
        device.network(false).click("btnNavigateNext", 1);
        assertEquals("Motor Skills Report", shown("tvNavigationSelectedItem", 1));
        assertFalse(device.find("btnSave", 1).isEnabled());
    }

    @Test
    public void remarksAreLoadedEditedResetAndSavedForTheChosenChildReportAndTerm() throws Exception {
        // Remarks open in their own activity with the loaded remark first and group titles after
        // it. Reset blanks the field before the new text is saved.
        device.click("btnRemarks");
        assertTrue(device.activity() instanceof EvaluationReportsRemarksActivity);
        assertEquals("Adam settled in well this term.", shown("etRemark", 1));
        assertEquals("Social skills", shown("tvRemarkTitle", 2));
        device.click("btnReset");
        assertEquals("", shown("etRemark", 1));
        device.text("etRemark", "Shares with everyone").click("btnSave");
        assertEquals(string(R.string.evaluationReportSaveSuccess), ShadowToast.getTextOfLatestToast());
        // The first stored remark carries the new text.
        List<EvaluationReportRemark> held = server.getChildEvaluationReportRemarks("101", "41", "1", "7").execute().body();
        assertEquals("Shares with everyone", held.get(0).remarkText);

        // A report whose remarks can't be loaded shows none, and Reset brings back none of the previous report's.
        device.network(false).click("btnNavigateNext", 2);
        // On the remarks screen, navigator 2 switches the report, while on the report screen it
        // switches the term.
        assertEquals("Motor Skills Report", shown("tvNavigationSelectedItem", 2));
        device.click("btnReset");
        assertNull(device.find("etRemark", 1));
    }
}

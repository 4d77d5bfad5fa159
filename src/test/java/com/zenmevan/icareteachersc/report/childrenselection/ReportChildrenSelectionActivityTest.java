/*
 * Drives the class report end to end. After login the teacher opens the toolbar report, picks the
 * good option on all six rows, and saves or approves it for the children ticked on the selection
 * screen. Each test then reads the class's children back through HttpUtils to see which reports
 * were written. setUp starts the server before building the client and posts an approved report
 * for child 103. tearDown stops the device after each test.
 */
package com.zenmevan.icareteachersc.report.childrenselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.main.MainActivity;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** The toolbar's class report: one daily report filled once and applied to the children chosen by their report status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ReportChildrenSelectionActivityTest {
    private final Device device = new Device();
    private HttpUtils server;

    @Before
    public void setUp() throws Exception {
        device.startServer();
        // Created after startServer, so the post below and the reads in the tests reach the
        // running server.
        server = RetrofitUtils.getRetrofit("https://service.example/").create(HttpUtils.class);
        // Omar's report is already approved: the class report can't change it.
        server.postChildReport(ReportUtils.INSTANCE.getNewChildReport(), "7", "103", 1).execute();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Maps child id to child for class 11 of provider 7 on the current date, so assertions can
     * look a child up by id. A repeated id keeps the last child.
     */
    private Map<String, ChildBean> sunflowers() throws Exception {
        Map<String, ChildBean> children = new HashMap<>();
        for (ChildBean child : server.getProviderClassChildren(GeneralUtils.getCurrentDate(), "7", "11").execute().body())
            children.put(child.childID, child);
        return children;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Leaves the device on the filled class report, so the caller can click save or approve next.
     */
    private Device classReport() {
        device.login("teacher", "oak2024").click("miCommonReport");
        for (int row = 1; row <= 6; row++) device.click("goodRadioButton", row);
        return device;
    }

    @Test
    public void theClassReportIsSavedForTheChosenChildrenAndSkipsApprovedOnes() throws Exception {
        // Saving opens the selection screen. Child 103's approved report puts it in row 3 with the
        // approved mark and no checkbox, so only three checkboxes exist and index 4 is absent.
        classReport().click("btnSave");
        assertTrue(device.activity() instanceof ReportChildrenSelectionActivity);
        assertEquals("Omar Nasser", ((TextView) device.find("tvChildName", 3)).getText().toString());
        assertNull(device.find("chkChild", 4));
        assertEquals("Omar Nasser", ((TextView) ((android.view.View) device.find("imgApproved", 1).getParent()).findViewById(R.id.tvChildName)).getText().toString());
        // Proceeding with nothing ticked only shows the missing-selection toast and stays on the
        // screen.
        device.click("btnProceed");
        assertEquals(string(R.string.childrenSelectionMissing), ShadowToast.getTextOfLatestToast());

        // Select-all ticks the three selectable children. Unticking the second one (child 102)
        // leaves 101 and 104, and the reads below confirm this.
        device.click("chkChildrenAll");
        assertEquals("3", ((TextView) device.find("tvSelectionCount", 1)).getText().toString());
        device.click("chkChild", 2).click("btnProceed");
        assertEquals(string(R.string.report_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity() instanceof MainActivity);
        Map<String, ChildBean> children = sunflowers();
        // The good option stores 2, as in the daily report tests. Child 103 keeps the -1 of the
        // fresh report posted in setUp, which shows the class report skipped it.
        assertEquals(2, children.get("101").childReport.getFoodLunch());
        assertEquals(2, children.get("104").childReport.getMoodNoon());
        assertNull(children.get("102").childReport);
        assertEquals(-1, children.get("103").childReport.getFoodLunch());
    }

    @Test
    public void approvingTheClassReportAsksFirstThenApprovesAndNotifiesTheParents() throws Exception {
        // Approve goes through the same selection screen, here with only the first checkbox
        // ticked, and stores nothing until the confirm button is tapped.
        classReport().click("btnApprove").click("chkChild", 1).click("btnProceed");
        device.tap(string(R.string.actionButtonApprove));
        assertEquals(string(R.string.report_approval_success), ShadowToast.getTextOfLatestToast());
        assertTrue(sunflowers().get("101").childReport.isReportApproved());
        // The \A delimiter makes next() return the whole NotifyParents response body, which must
        // hold an alert of type 1 for child 101.
        String alerts = new Scanner(new URL(System.getProperty("server.url") + "NotifyParents").openStream()).useDelimiter("\\A").next();
        assertTrue(alerts, alerts.contains("\"child_id\":\"101\",\"alert_type\":\"1\""));
    }
}

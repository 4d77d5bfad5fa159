/*
 * Robolectric tests of the home tab's list of children, reached by logging in through a Device.
 * They check each row's texts, photo mark and report frame, and the empty view for a class without
 * children. They also cover the offline banner with its reload once the network returns,
 * attendance saving, and picking, cropping and uploading a child's photo. sunflowers asks the HTTP
 * interface directly for class 11 of provider 7 on today's date. That way saves are checked
 * against what the server stored, not only against the screen.
 */
package com.zenmevan.icareteachersc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

/** The home tab's class list as the program reaches it (EntryActivity, log in, MainActivity), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenFragmentTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    private Device teacher() throws Exception {
        return device.startServer().login("teacher", "oak2024");
    }

    private String shown(String idName, int index) {
        TextView view = (TextView) device.find(idName, index);
        // Returns null when the view is absent, so tests can assert that a row or field is not
        // shown.
        return view == null ? null : view.getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static List<ChildBean> sunflowers() throws Exception {
        // Uses today's date, as the list does, so the attendance and photo saved during the test
        // are the ones read back.
        return RetrofitUtils.getRetrofit("https://service.example/").create(HttpUtils.class)
                .getProviderClassChildren(GeneralUtils.getCurrentDate(), "7", "11").execute().body();
    }

    /** A picture file (not square) as a gallery app hands it over. */
    private static Uri picture() throws Exception {
        // Written into the app's cache directory so the app can open it through a file URI; 64 by
        // 48 pixels keeps it non-square, which lets the upload test see the crop.
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void theClassListShowsEachChildWithItsDetails() throws Exception {
        teacher();
        assertEquals("Adam Saleh", shown("tvChildName", 1));
        assertEquals("Lina Khoury", shown("tvChildName", 2));
        assertEquals("Nut allergy", shown("tvChildSpecialNeeds", 2));
        // Omar alone may not be photographed: his row, and only his, shows the no-photo mark.
        View noPhoto = device.find("imgNoPhoto", 1);
        assertEquals("Omar Nasser", ((TextView) ((View) noPhoto.getParent()).findViewById(R.id.tvChildName)).getText().toString());
        assertNull(device.find("imgNoPhoto", 2));
        // No report is saved yet today: every photo is framed as an empty report.
        assertEquals(R.drawable.background_image_view_empty_report, shadowOf(device.find("imgChild", 1).getBackground()).getCreatedFromResId());
        // With children loaded, the empty view is not present.
        assertNull(device.find("childrenEmptyView", 1));
    }

    @Test
    public void aClassWithoutChildrenShowsTheEmptyView() throws Exception {
        device.startServer().login("new.teacher", "oak2024");
        assertNotNull(device.find("childrenEmptyView", 1));
        // The list view itself is gone while the empty view is shown.
        assertNull(device.find("rvChildren", 1));
    }

    @Test
    public void aLoadThatFailsOfflineShowsTheBannerAndIsRetriedWhenTheConnectionReturns() throws Exception {
        teacher().network(false).openDrawer("drawer_layout");
        // The drawer's class list is only a few pixels high on this small screen: scroll to the class first.
        ((ListView) device.find("navigationMenuClassList", 1)).setSelection(1);
        // Lets the scroll take effect before the class is tapped by its label.
        device.settle();
        device.tap("Little Bears");
        assertNotNull(device.find("tvOfflineMode", 1));
        // The failed load shows the offline banner and a server-error toast, and leaves the list
        // without rows.
        assertEquals(string(R.string.servererror), ShadowToast.getTextOfLatestToast());
        assertNull(device.find("tvChildName", 1));

        // Only the network is switched back on here; the banner's removal and the reload of the
        // chosen class follow from the connection returning, with no further action.
        device.network(true);
        assertNull(device.find("tvOfflineMode", 1));
        assertEquals("Yara Haddad", shown("tvChildName", 1));
    }

    @Test
    public void tickingAllAttendanceBeforeAnyListHasLoadedDoesNothing() throws Exception {
        // the app opened again offline: the class list never loads
        teacher().network(false).launch().click("btnSelectAllAttendance");
        // Ticking all with no list loaded adds no rows, and the banner stays.
        assertNotNull(device.find("tvOfflineMode", 1));
        assertNull(device.find("tvChildName", 1));
    }

    @Test
    public void attendanceMarkedByHandOrAllAtOnceIsSavedForTheClass() throws Exception {
        // Toggles attendance on the second row and saves from the main actions menu; on the server
        // only child 102 is then present, so the toggle marked exactly that one child.
        teacher().click("toggleAttendance", 2).pressMenu("btnMainActions");
        assertEquals(string(R.string.attendance_saved), ShadowToast.getTextOfLatestToast());
        for (ChildBean child : sunflowers()) assertEquals(child.childID.equals("102"), child.isPresent);

        // Select-all followed by a save marks all four children of class 11 present on the server.
        device.click("btnSelectAllAttendance").pressMenu("btnMainActions");
        List<ChildBean> children = sunflowers();
        assertEquals(4, children.size());
        for (ChildBean child : children) assertTrue(child.isPresent);
    }

    @Test
    public void aChildsPhotoPickedFromTheGalleryIsCroppedSquareUploadedAndShownInTheList() throws Exception {
        // A short touch on the first photo, 50 against the 1000 used for long-press selection in
        // MediaPreviewActivityTest, opens its image menu; the gallery choice sends an intent out,
        // which is answered with the picked file.
        teacher().touch("imgChild", 1, 50).pressMenu("imageRequestMenu").click("menu_gallery");
        device.answer(device.outside.get(device.outside.size() - 1), Activity.RESULT_OK, new Intent().setData(picture()));
        assertNotNull(device.find("imgCapturedChildImage", 1));
        device.click("btn_upload");
        // The dialog is gone once the upload has finished.
        assertNull(Device.topDialog());

        String photo = sunflowers().get(0).childPhoto;
        // The stored photo must no longer be the child's earlier file, and the image it points to
        // must be square, so the 64 by 48 pick was cropped before upload.
        assertNotEquals(System.getProperty("server.url") + "files/children/101.png", photo);
        BufferedImage uploaded = ImageIO.read(new URL(photo));
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
        // The app's in-memory children list also takes the new photo address, so the row shows it
        // without a reload.
        assertEquals(photo, ((CustomApplication) RuntimeEnvironment.getApplication()).childrenList.get(0).childPhoto);
    }

    @Test
    public void mediaActionsWithNoChildSelectedAskForASelection() throws Exception {
        teacher().click("btnSelectionAction").pressMenu("btnMainActions").click("menu_gallery");
        assertEquals(string(R.string.childrenSelectionMissing), ShadowToast.getTextOfLatestToast());
        // Cleared so the video check cannot pass on the toast left by the gallery check.
        ShadowToast.reset();
        device.pressMenu("btnMainActions").click("menu_pick_video");
        assertEquals(string(R.string.childrenSelectionMissing), ShadowToast.getTextOfLatestToast());
        // Neither action opened a chooser for picking media.
        assertTrue(device.outside.stream().noneMatch(asked -> Intent.ACTION_CHOOSER.equals(asked.getAction())));
    }
}

/*
 * Exercises the homework tab of a logged-in app against the server started in setUp. It covers the
 * day's list, deleting entries and the add-and-edit wizard, driving everything through Device.
 * Requests to other apps (photo gallery, speech recognizer, Dropbox chooser, camera) are read from
 * device.outside and answered with device.answer, which delivers the result to the activity that
 * asked. What the app saved is then read back through a separate HttpUtils client and compared
 * field by field.
 */
package com.zenmevan.icareteachersc.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.github.clans.fab.FloatingActionMenu;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.beans.homework.HomeworkBean;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** The homework tab against the server stand-in: the day's list, deleting, and the wizard that adds, shows and edits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ClassHomeworkFragmentTest {
    /**
     * Dashes, not slashes: the form shown in tvDate and sent to the server for a day's homework.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("M-d-yyyy");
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

    private Device homework() {
        // allow throws when no permission request is waiting, so the homework tab is only reached
        // once the permission the app asks for after login has been granted.
        return device.login("teacher", "oak2024").allow().click("navigation_homework");
    }

    private Device pick(LocalDate day, String opener) {
        // pickDate takes the month from 0; opener is either the date label or the toolbar's
        // calendar item.
        return device.click(opener).pickDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    private boolean addShown() {
        // The floating menu's round main button, hidden when no homework can be added.
        return !((FloatingActionMenu) device.find("btnMainActions", 1)).isMenuButtonHidden();
    }

    private List<HomeworkBean> held(LocalDate day) throws Exception {
        return server.getClassHomework(day.format(DAY), "11", "7").execute().body();
    }

    /**
     * The newest request handed to another app, so each test answers the one its last action
     * produced.
     */
    private Intent asked() {
        return device.outside.get(device.outside.size() - 1);
    }

    @Test
    public void listFollowsTheDateFromLabelAndToolbarWithTheAddButtonFromToday() {
        homework();
        LocalDate today = LocalDate.now();
        assertEquals(today.format(DAY), device.shown("tvDate", 1));
        assertEquals("English / Maya Haddad", device.shown("tvHomeWorkTitle", 1));
        assertEquals("Science / Sami Khalil", device.shown("tvHomeWorkTitle", 2));
        // Today the list holds two homework entries and the add button shows; on the day before
        // there are none and the add button is hidden.
        assertTrue(addShown());

        pick(today.minusDays(1), "tvDate");
        assertEquals(today.minusDays(1).format(DAY), device.shown("tvDate", 1));
        assertNull(device.find("tvHomeWorkTitle", 1));
        assertFalse(addShown());

        // The toolbar's calendar item opens the same date picker and brings back today's list.
        pick(today, "miCalender");
        assertEquals("English / Maya Haddad", device.shown("tvHomeWorkTitle", 1));
        assertTrue(addShown());
    }

    @Test
    public void wizardOffersTheSubjectsStillFreeOnEachDate() {
        homework().pressMenu("btnMainActions");
        assertEquals("Subject and type", device.shown("tvHomeworkWizardTitle", 1));
        // Today offers two subjects, Mathematics and Science; on the next day there are three,
        // including English, whose homework is already in today's list.
        device.tap("Mathematics").tap("Science");
        assertEquals(2, ((android.widget.RadioGroup) device.find("rbSubjects", 1)).getChildCount());
        device.click("btnBack");

        pick(LocalDate.now().plusDays(1), "tvDate").pressMenu("btnMainActions");
        assertEquals(3, ((android.widget.RadioGroup) device.find("rbSubjects", 1)).getChildCount());
        device.tap("English");
    }

    @Test
    public void deleteAsksFirstTakesOnlyOwnHomeworkAndExplainsAPastDate() throws Exception {
        homework();
        // Only one delete button shows, on the logged-in teacher's own English homework; Sami
        // Khalil's Science row has none.
        assertNull(device.find("btnDeleteHomework", 2));
        device.click("btnDeleteHomework");
        assertEquals("Do you want to delete this homework?", device.shown("android:id/message", 1));
        // Cancelling the confirmation must leave both entries on the server.
        device.tap("Cancel");
        assertEquals(2, held(LocalDate.now()).size());

        device.click("btnDeleteHomework").tap("Delete");
        assertEquals("Science / Sami Khalil", device.shown("tvHomeWorkTitle", 1));
        assertNull(device.find("tvHomeWorkTitle", 2));
        // The entry left on the server is the Science homework, id "602".
        assertEquals("602", held(LocalDate.now()).get(0).homeworkID);

        // Written straight to the server, since the date picker's list for a past day can't be
        // added to through the wizard.
        HomeworkBean past = new HomeworkBean();
        past.providerID = "7";
        past.classID = "11";
        past.subjectID = "1";
        past.homeworkText = "Count the stairs.";
        past.homeworkDate = LocalDate.now().minusDays(2).format(DAY);
        server.postHomework(past).execute();
        // Deleting on a date two days back is refused with a toast, and the homework stays in the
        // list.
        pick(LocalDate.now().minusDays(2), "tvDate").click("btnDeleteHomework").tap("Delete");
        assertEquals("Homework of a past date cannot be deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("Count the stairs.", device.shown("tvHomeworkDetail", 1));
    }

    @Test
    public void wizardPostsTheHomeworkThenUploadsItsPicture() throws Exception {
        // The wizard's first page: subject and type; choosing Exam is stored below as homework
        // type 2.
        homework().pressMenu("btnMainActions").tap("Mathematics").tap("Exam").click("btnNext");
        // Two btnAddTime clicks give the expected time of 10 checked below.
        device.text("etHomeworkText", "Count to twenty.").click("btnAddTime").click("btnAddTime").click("btnNext");
        File picture = new File(device.activity().getCacheDir(), "abacus.png");
        // An 8 by 8 PNG written to the cache folder, so the gallery answer points at a real image
        // file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        device.pressMenu("btnAttachmentActions").click("menu_gallery");
        // The gallery's answer is the file's uri as the result data, delivered to the activity
        // that asked.
        device.answer(asked(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("1", device.shown("tvAttachmentCount", 1));
        // The last step posts the homework and then uploads its picture, ending in the "Homework
        // saved" toast.
        device.click("btnNext");

        assertEquals("Homework saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Mathematics / Maya Haddad", device.shown("tvHomeWorkTitle", 3));
        // The new entry is the third in the server's list for today, after the two prepared ones.
        HomeworkBean saved = held(LocalDate.now()).get(2);
        assertEquals("Count to twenty.", saved.homeworkText);
        assertEquals(10, saved.expectedTime);
        assertEquals(2, saved.homeworkType);
        assertEquals("abacus.png", saved.homeworkAttachments.get(0).attachmentTitle);
        assertEquals("1", saved.homeworkAttachments.get(0).attachmentType);
    }

    @Test
    public void wizardHelpersAttachRemoveDictateAndLink() throws Exception {
        homework().pressMenu("btnMainActions").tap("Science").tap("Homework").click("btnNext");
        device.text("etHomeworkText", "Read about");
        // The dictation button first asks a permission; once allow answers it, the speech request
        // is the newest outside entry.
        device.click("btnRecordHomeworkText").allow();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", asked().getAction());
        device.answer(asked(), Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                android.speech.RecognizerIntent.EXTRA_RESULTS, new java.util.ArrayList<>(List.of("seeds"))));
        // The recognized words are appended after a space to the text already typed.
        assertEquals("Read about seeds", device.shown("etHomeworkText", 1));
        device.click("btnDropBox").answer(asked(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("https://www.dropbox.com/s/seeds.pdf")));
        // The picked link is appended with a space before and after it.
        assertEquals("Read about seeds https://www.dropbox.com/s/seeds.pdf ", device.shown("etHomeworkText", 1));
        device.click("btnClearHomeworkText");
        assertEquals("", device.shown("etHomeworkText", 1));
        device.text("etHomeworkText", "Plant a bean.").click("btnNext");

        File sheet = new File(device.activity().getCacheDir(), "beans.pdf");
        // An empty file is enough: the attachment row shows the name without its extension.
        new FileOutputStream(sheet).close();
        device.pressMenu("btnAttachmentActions").click("menu_documents");
        device.answer(asked(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sheet)));
        assertEquals("beans", device.shown("tvFileTitle", 1));
        device.click("img_delete_attach");
        assertEquals("0", device.shown("tvAttachmentCount", 1));

        // Registers an app that takes ACTION_IMAGE_CAPTURE, so the app finds a camera to ask.
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        org.robolectric.shadows.ShadowPackageManager apps = org.robolectric.Shadows.shadowOf(device.activity().getPackageManager());
        apps.addActivityIfNotPresent(camera);
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(camera, capture);
        device.pressMenu("btnAttachmentActions").click("menu_camera").allow();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, asked().getAction());
        // The camera's answer carries no data; the count still rises to 1.
        device.answer(asked(), Activity.RESULT_OK, null);
        assertEquals("1", device.shown("tvAttachmentCount", 1));
    }

    @Test
    public void anotherTeachersHomeworkOnlyShowsOwnHomeworkIsReposted() throws Exception {
        homework().tap("Science / Sami Khalil");
        // Another teacher's homework opens read-only: the text field is disabled and the last page
        // offers no btnNext to save.
        assertFalse(device.find("etHomeworkText", 1).isEnabled());
        device.click("btnNext");
        assertEquals("1", device.shown("tvAttachmentCount", 1));
        assertNull(device.find("btnNext", 1));
        device.click("btnBack");

        // The teacher's own homework is editable; one btnAddTime click raises its time to the 35
        // checked below.
        device.tap("English / Maya Haddad").text("etHomeworkText", "Read pages 4 to 8.").click("btnAddTime");
        // Two btnNext clicks: past the attachments page, then the save that reposts the homework.
        device.click("btnNext").click("btnNext");
        assertEquals("Read pages 4 to 8.", device.shown("tvHomeworkDetail", 1));
        HomeworkBean saved = held(LocalDate.now()).get(0);
        assertEquals("Read pages 4 to 8.", saved.homeworkText);
        assertEquals(35, saved.expectedTime);
    }

    @Test
    public void backWhileTheHomeworkIsSavingClosesTheWizard() throws Exception {
        homework().tap("English / Maya Haddad").click("btnNext");
        // The save is made to hang, back is pressed while it waits, and network(false) drops the
        // request; the wizard must close with the list still shown.
        device.stall().click("btnNext").click("btnBack").network(false);
        assertNull(device.find("etHomeworkText", 1));
        assertEquals("English / Maya Haddad", device.shown("tvHomeWorkTitle", 1));
    }
}

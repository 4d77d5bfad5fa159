/*
 * Exercises the grading tab of a logged-in app against the server started in setUp, entirely
 * through Device's clicks, taps and touches. It reads grades, colours and dates off the screen,
 * then reads back through a separate HttpUtils client what the app saved. quiz() performs the
 * shared navigation to one quiz, and newQuiz() fills the add-assessment form, which the tests then
 * drive into its percentage step. The numbers checked (6.5/10, 140 %, 32 and 33) come from the
 * server's prepared data and the app's own rules for clamping and spreading percentages.
 */
package com.zenmevan.icareteachersc.grading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.grading.AssessmentDataBean;
import com.zenmevan.icareteachersc.beans.grading.quizzes.QuizBasicBean;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** The grading tab against the server stand-in: terms, subjects, sub-terms and quizzes, editing and saving grades, adding quizzes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ChildrenGradingFragmentTest {
    /**
     * The short form used in quiz picker labels and in the dates the server stores and returns.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("M/d/yyyy");
    /**
     * The long form the app shows in tvQuizDate, with an English locale fixed so that day and
     * month names don't follow the JVM's default.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", java.util.Locale.ENGLISH);
    private final Device device = new Device();
    private HttpUtils server;

    @Before
    public void setUp() throws Exception {
        device.startServer();
        // A client of the app's HttpUtils interface; the tests read back through it what the app
        // saved, so it must reach the server that startServer brought up.
        server = RetrofitUtils.getRetrofit("https://service.example/").create(HttpUtils.class);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * The text colour of the index-th (from 1) showing view with that id, compared with the
     * resource colours below.
     */
    private int colour(String id, int index) {
        return ((TextView) device.find(id, index)).getCurrentTextColor();
    }

    private int colour(int res) {
        // Resolved through the current activity, so it matches the colour the app applied from the
        // same resource.
        return ContextCompat.getColor(device.activity(), res);
    }

    /** Term 1, the given subject, its first sub-term and the quiz with that title. */
    private Device quiz(String subject, String title, int daysAgo) {
        // Each call logs in afresh; it is only used once per test, on a new Device.
        device.login("teacher", "oak2024").click("navigation_grading");
        // Mathematics is the subject shown on arrival, so only other subjects need the subject
        // picker.
        if (!subject.equals("Mathematics")) device.click("tvSubjectTitle").tap(subject);
        device.click("tvSelectedSubTerm").tap("First half");
        // The quiz row's label is the title, a space and its date in the DAY form, daysAgo days
        // before today.
        return device.click("tvSelectedQuiz").tap(title + " " + LocalDate.now().minusDays(daysAgo).format(DAY));
    }

    private AssessmentDataBean held(String subject, String term, String quiz) throws Exception {
        // The first three arguments are the subject, term and quiz ids as this test passes them,
        // for example "1", "1", "301" for the Mathematics quiz.
        return server.getAssessmentData(subject, term, quiz, "7", "11").execute().body();
    }

    @Test
    public void gradesOfAQuizAndOfAnExamTermShowWithPassAndFailColours() {
        quiz("Mathematics", "Counting to 20", 7);
        assertEquals("Mathematics", device.shown("tvSubjectTitle", 1));
        assertEquals("Term 1", device.shown("tvNavigationSelectedItem", 1));
        assertEquals("Adam Saleh", device.shown("tvChildName", 1));
        // Indices count showing views from 1, so these are the second and fourth children's
        // grades.
        assertEquals("6.5/10", device.shown("tvChildGrade", 2));
        assertEquals("0/10", device.shown("tvChildGrade", 4));
        assertEquals(colour(R.color.colorPassingGrade), colour("tvChildGrade", 2));
        assertEquals(colour(R.color.colorFailingGrade), colour("tvChildGrade", 4));
        assertEquals(LocalDate.now().minusDays(7).format(SHOWN), device.shown("tvQuizDate", 1));
        assertTrue(device.find("btnQuizCalendar", 1) != null);

        // Moving on from Term 1 reaches an exam term, which has no sub-terms (the selector is
        // hidden) and is graded out of 100.
        device.click("btnNavigateNext");
        assertEquals("Mid-year exam", device.shown("tvNavigationSelectedItem", 1));
        assertEquals(View.INVISIBLE, device.activity().findViewById(R.id.tvSelectedSubTerm).getVisibility());
        assertEquals("0/100", device.shown("tvChildGrade", 1));
    }

    @Test
    public void aGradeChangesBySeekBarAndPickerAndTheSavedGradesComeBack() throws Exception {
        quiz("Mathematics", "Counting to 20", 7);
        // A touch with no hold lands at the middle of the seek bar, so on a scale of 10 the grade
        // becomes 10 / 2 = 5.
        device.touch("sbChildGrade", 4, 0);
        assertEquals("5/10", device.shown("tvChildGrade", 4));
        assertEquals(colour(R.color.colorPassingGrade), colour("tvChildGrade", 4));

        device.click("rlGrade", 2);
        // The number pad opens with the row's current grade; three deletes clear "6", "." and "5",
        // leaving room for the 3 typed next.
        assertEquals("6.5", device.shown("tvNumberPadValue", 1));
        device.click("btnNumberDelete").click("btnNumberDelete").click("btnNumberDelete").click("btnNumber3");
        // While typing, the pad's value already takes the failing colour, as 3 of 10 does.
        assertEquals(colour(R.color.colorFailingGrade), colour("tvNumberPadValue", 1));
        // btnNext commits the value to the row it was opened for.
        device.click("btnNext");
        assertEquals("3/10", device.shown("tvChildGrade", 2));

        LocalDate day = LocalDate.now().minusDays(1);
        // pickDate takes the month from 0, hence the minus one.
        device.click("btnQuizCalendar").pickDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        assertEquals(day.format(SHOWN), device.shown("tvQuizDate", 1));

        // Saving here sends the grades and the new date together, so both must come back from the
        // server.
        device.click("miGrades");
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        AssessmentDataBean saved = held("1", "1", "301");
        // The server's list counts from 0, so index 1 is the second row edited with the pad and
        // index 3 the fourth, moved by the seek bar.
        assertEquals(3, saved.childrenGradeList.get(1).quizGrade, 0);
        assertEquals(5, saved.childrenGradeList.get(3).quizGrade, 0);
        assertEquals(day.format(DAY), saved.assessmentDate);

        // Leaving the tab and coming back reloads from the server; the quiz's label now carries
        // the new date.
        device.click("navigation_home").click("navigation_grading").click("tvSelectedSubTerm").tap("First half");
        device.click("tvSelectedQuiz").tap("Counting to 20 " + day.format(DAY));
        assertEquals("3/10", device.shown("tvChildGrade", 2));
    }

    @Test
    public void theGradePadKeepsWithinTheMaximumAndTwoDecimals() {
        quiz("Mathematics", "Counting to 20", 7).click("rlGrade", 1);
        // Pressing 5 would make 85, above the maximum of 10, so it is refused; after the point, a
        // third decimal (8.251) is refused too, leaving 8.25.
        assertEquals("8", device.shown("tvNumberPadValue", 1));
        device.click("btnNumber5");
        assertEquals("8", device.shown("tvNumberPadValue", 1));
        device.click("btnDecimalPoint").click("btnNumber2").click("btnNumber5").click("btnNumber1");
        assertEquals("8.25", device.shown("tvNumberPadValue", 1));
        device.click("btnDone");
        assertEquals("8.25/10", device.shown("tvChildGrade", 1));
    }

    @Test
    public void aNewQuizSavesAtAHundredPercentAndItsGradesLoad() throws Exception {
        quiz("Mathematics", "Counting to 20", 7).click("tvSelectedQuiz").tap("Add assessment");
        // The existing quiz holds 100 %, so adding 40 gives a total of 140 and keeps Save
        // disabled.
        newQuiz("Shapes", "20").text("etQuizPercentage", "40");
        assertEquals("Total (%): 140", device.shown("tvTotalPercentage", 1));
        assertFalse(device.find("btnSave", 1).isEnabled());
        // Calculate gives the other quiz the rest: 100 − 40 = 60, and the total becomes 100.
        device.click("btnCalculate");
        assertEquals("60", device.shown("tvQuizPercentage", 2));
        assertEquals("Total (%): 100", device.shown("tvTotalPercentage", 1));
        device.click("btnSave");

        assertEquals("Shapes", device.shown("tvSelectedQuiz", 1));
        assertEquals("0/20", device.shown("tvChildGrade", 1));
        // The server lists the quizzes of the sub-term with the existing one first and the new one
        // after it.
        List<QuizBasicBean> quizzes = server.getSubTermQuizzes("1", "11", false, "7", "11").execute().body();
        assertEquals(60, quizzes.get(0).quizPercentage);
        assertEquals("Shapes", quizzes.get(1).quizTitle);
        assertEquals(40, quizzes.get(1).quizPercentage);
        assertEquals(LocalDate.now().format(DAY), quizzes.get(1).quizDate);
    }

    @Test
    public void cancelWhileANewQuizIsSavingClosesTheForm() throws Exception {
        quiz("Mathematics", "Counting to 20", 7).click("tvSelectedQuiz").tap("Add assessment");
        newQuiz("Shapes", "20").text("etQuizPercentage", "40").click("btnCalculate");
        // stall makes the save request hang at the server's address; Cancel is pressed while it
        // waits, and network(false) then drops it. The form must close with the earlier quiz still
        // selected.
        device.stall().click("btnSave").click("btnCancelQuizForm").network(false);
        assertNull(device.find("etQuizPercentage", 1));
        assertEquals("Counting to 20", device.shown("tvSelectedQuiz", 1));
    }

    /** Fills the new-quiz form (dated today) and goes on to the percentages. */
    private Device newQuiz(String title, String maxGrade) {
        LocalDate day = LocalDate.now();
        return device.text("etQuizTitle", title).text("etQuizMaxGrade", maxGrade).click("etQuizDate")
                .pickDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()).click("btnSave");
    }

    @Test
    public void calculateClampsAndSpreadsTheRestAndANumericTitleIsRefused() throws Exception {
        quiz("Mathematics", "Counting to 20", 7).click("tvSelectedQuiz").tap("Add assessment");
        // A share of 130 is clamped to 100, which leaves 0 for the other quiz.
        newQuiz("Shapes", "20").text("etQuizPercentage", "130").click("btnCalculate");
        assertEquals("100", device.shown("etQuizPercentage", 1));
        assertEquals("0", device.shown("tvQuizPercentage", 2));
        // Saving Shapes at 35 leaves 65 for Counting to 20.
        device.text("etQuizPercentage", "35").click("btnCalculate").click("btnSave");

        device.click("tvSelectedQuiz").tap("Add assessment");
        // A second new quiz at 35 splits the remaining 65 over the two existing quizzes: 32 and
        // 33, since 65 doesn't divide evenly.
        newQuiz("2024", "10").text("etQuizPercentage", "35").click("btnCalculate");
        assertEquals("32", device.shown("tvQuizPercentage", 2));
        assertEquals("33", device.shown("tvQuizPercentage", 3));
        device.click("btnSave");
        // The numeric title is refused: the form stays open and the server still holds only two
        // quizzes.
        assertNotNull(device.find("etQuizPercentage", 1));
        assertEquals(2, server.getSubTermQuizzes("1", "11", false, "7", "11").execute().body().size());
    }

    @Test
    public void aPublishedQuizExplainsWhatPublishedMeans() {
        // The English quiz three days back is shown as published; tapping its mark opens the
        // explanation.
        quiz("English", "Letter sounds", 3).click("imgPublished");
        assertTrue(device.shown("tvAbout", 1).startsWith("A published assessment is visible to parents."));
    }
}

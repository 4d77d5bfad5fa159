/*
 * Drives the settings screen of a logged-in app through Device and checks each preference by what
 * it leaves behind. It looks at a toast, an intent handed to another app, a scheduled alarm with
 * the notification it posts, values read back through PreferenceAccess and the default shared
 * preferences, and the server's answer after logout. Every test reaches the screen through
 * settings(), which starts the server and logs in. tearDown stops that server so the next test can
 * start its own.
 */
package com.raltazo.kidsprovider.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.host.Device;
import com.zenmevan.icareteachersc.login.LoginActivity;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.preferences.PreferenceAccess;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so every preference row shows without scrolling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SettingsActivityTest {
    /**
     * A new Device for each test, so its activity stack and its outside list of intents start
     * empty.
     */
    private final Device device = new Device();
    /**
     * Built on the same application context the app runs in, so it reads back what the taps
     * stored.
     */
    private final PreferenceAccess preferences = new PreferenceAccess(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * click falls back to the activity's options menu when no showing view has the id, so
     * miSettings can be a toolbar menu item; the returned Device lets taps chain.
     */
    private Device settings() throws Exception {
        return device.startServer().login("teacher", "oak2024").click("miSettings");
    }

    @Test
    public void checkUpdateAnswersUpToDateAndShareOpensTheShareSheet() throws Exception {
        settings().tap("Check for updates");
        assertEquals("The app is up to date", ShadowToast.getTextOfLatestToast());
        device.tap("Share the app");
        // outside records only intents without a component, in order, so its last entry is the
        // share request the tap produced.
        Intent shared = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // Only the ending is checked, so the wording before the app id can change without breaking
        // the test.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.raltazo.kidsprovider"));
    }

    @Test
    public void logoutUnregistersTheDeviceAndReturnsToLogin() throws Exception {
        settings();
        // Registration must already have happened during login; otherwise the unregister check
        // after logout would prove nothing.
        assertTrue(preferences.isDeviceRegistered());
        device.tap("Log out");
        assertTrue(device.activity() instanceof LoginActivity);
        assertEquals("", preferences.getProviderId());
        // A separate Retrofit client for the app's HttpUtils, used to ask the server directly
        // rather than through the screen.
        HttpUtils server = RetrofitUtils.getRetrofit(RuntimeEnvironment.getApplication()).create(HttpUtils.class);
        // The status code the server now gives for unregistering this token under provider 2 and
        // "7" must be 202.
        assertEquals(202, server.unRegisterDevice(2, FirebaseInstanceId.getInstance().getToken(), "7").execute().code());
    }

    @Test
    public void theDailyReminderIsScheduledPostsItsNotificationAndIsCancelled() throws Exception {
        settings().tap("Daily reminder").tap("OK");
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The picker opens at the current minute, which has begun already: the first reminder is tomorrow's.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // fireAlarm only hands the alarm's intent over; runServices then runs what it started and,
        // for an IntentService, waits for its worker thread.
        alarms.fireAlarm(alarm);
        device.runServices();
        Notification posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Daily reminder", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's content intent must open MainActivity when the reminder is tapped.
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // A second tap on the same row turns the reminder off, which must leave no alarm
        // scheduled.
        device.tap("Daily reminder");
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void choicesAreStoredWhereTheProgramReadsThemAndTermReportsOpenTheEvaluationReport() throws Exception {
        // One tap on "Show update alerts" must leave it false, so it starts on; the other taps
        // open a list dialog and pick a row in it.
        settings().tap("Show update alerts").tap("Speech recognition language").tap("العربية").tap("Report type").tap("Term report");
        assertFalse(preferences.getUpdateAlertPreference());
        assertEquals("ar", preferences.getSpeechRecognizerLanguage());
        // The "Term report" choice is stored as "2".
        assertEquals("2", preferences.getReportType());
        // back leaves settings; opening the report must then show an rvTermReport view, the
        // term-report layout the stored choice selects.
        device.back().click("btnReport");
        assertNotNull(device.find("rvTermReport", 1));

        // The language choice is stored under "LANG" in the default shared preferences, and the
        // screen must end up on MainActivity.
        device.click("miSettings").tap("Language").tap("Français");
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("LANG", ""));
        assertTrue(device.activity() instanceof MainActivity);
    }
}

/*
 * Builds the settings screen from a preference resource, shows the app version, and wires click
 * handlers for checking for updates, sharing the app, logging in or out, a daily reminder and the
 * language choice. The update check goes through Retrofit. The reminder is a repeating
 * AlarmManager alarm that starts NotifyService, and a language change restarts the app at
 * MainActivity. onCreate fills the static fields (application, versionName, packageName), and the
 * static checkUpdate reads them, so checkUpdate relies on onCreate having run first. Logout first
 * asks the server to unregister the device, and clears local state only after a 200 or 202 reply.
 */
package com.raltazo.kidsprovider.preferences;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenmevan.icareteachersc.common.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.appupdate.AppUpdateResponseObject;
import com.raltazo.kidsprovider.beans.notification.RegistrationBean;
import com.zenmevan.icareteachersc.login.LoginActivity;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.update.UpdateActivity;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.IntentUtils;
import com.zenmevan.icareteachersc.utils.LangUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.raltazo.kidsprovider.utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Settings activity
 * 
 */
public class SettingsActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Static so that the static checkUpdate and its callbacks can reach preferenceAccess; it is
     * assigned in onCreate.
     */
    private static CustomApplication application;
    /**
     * Filled from PackageInfo in onCreate and sent by checkUpdate; if the lookup fails it stays
     * null, and the version label then ends in the text null through string concatenation.
     */
    private static String versionName;
    private static String packageName;
    /**
     * Shared between the click handler that shows the dialog and the checkUpdate callbacks and
     * onDestroy that close it; each of these sets it back to null, so every path checks for null
     * before dismissing.
     */
    private static ProgressDialog progressDialog;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        application = (CustomApplication) getApplicationContext();


        prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Must run before the findPreference calls below, which return null until the preference
        // resource is loaded.
        addPreferencesFromResource(R.xml.prefs);


        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            packageName = pInfo.packageName;


        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Settings", e.getMessage());
        }

        String appVersion = getString(R.string.version) +": ";
        appVersion += versionName;

        TextView appVersionTxt = (TextView)findViewById(R.id.tvVersion) ;
        appVersionTxt.setText(appVersion);

        // The key must match the one in the prefs resource, or findPreference returns null and the
        // next line throws.
        Preference checkUpdatePreference = findPreference("PREF_CHECK_UPDATE");

        checkUpdatePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                final Context mContext = SettingsActivity.this;

                // The true argument makes the dialog indeterminate; it stays up until a
                // checkUpdate callback or onDestroy dismisses it.
                progressDialog = ProgressDialog.show(mContext, getString(R.string.checkingforupdate),
                        getString(R.string.waitText), true);
                progressDialog.getWindow().setGravity(Gravity.CENTER);

                checkUpdate(mContext);

                // Returning false tells the framework the click was not consumed, so default click
                // handling still runs.
                return false;
            }
        });

        Preference shareApp = findPreference("SHARE_APP");
        shareApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                GeneralUtils.shareApp(SettingsActivity.this);
                return false;
            }
        });

        final Preference loginPreference = findPreference("login");
        // Whether the user counts as logged in is judged only by a non-empty stored provider id;
        // the title and action are picked once, here in onCreate.
        if (!StringUtils.isNullorEmpty(application.preferenceAccess
                .getProviderId())) {
            loginPreference.setTitle(R.string.action_logout);
            loginPreference
                    .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        public boolean onPreferenceClick(Preference preference) {
                            logout();
                            return false;
                        }
                    });
        } else {
            loginPreference.setTitle(R.string.titlelogin);
            loginPreference
                    .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        public boolean onPreferenceClick(Preference preference) {

                            Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                            startActivity(intent);

                            return false;
                        }
                    });
        }

        final CheckBoxPreference reminder = (CheckBoxPreference) findPreference("remindme");
        reminder.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference arg0) {

                // With no provider id the click changes no alarm, although the checkbox state
                // itself still toggles.
                if (!StringUtils.isNullorEmpty(application.preferenceAccess
                        .getProviderId())) {
                    // The CheckBoxPreference toggles itself before this listener runs, so
                    // isChecked already holds the new state: checked means schedule an alarm,
                    // unchecked means cancel one.
                    if (reminder.isChecked()) {

                        // The current local time is the default shown in the picker and is reused
                        // as the base for the alarm date.
                        Calendar alarmTime = Calendar.getInstance(
                                TimeZone.getDefault(), Locale.getDefault());
                        int hour = alarmTime.get(Calendar.HOUR_OF_DAY);
                        int minute = alarmTime.get(Calendar.MINUTE);
                        TimePickerDialog t = new TimePickerDialog(
                                SettingsActivity.this, new TimePickerDialog.OnTimeSetListener() {

                            public void onTimeSet(TimePicker timepicker,
                                                  int hour, int minute) {

                                // Seconds and milliseconds are zeroed so the alarm lands on the
                                // exact minute; for example, picking 07:30 at 09:00 gives a time
                                // that has already passed today, so the next check moves it to
                                // 07:30 tomorrow.
                                alarmTime.set(Calendar.HOUR_OF_DAY,
                                        timepicker.getCurrentHour());
                                alarmTime.set(Calendar.MINUTE, minute);
                                alarmTime.set(Calendar.SECOND, 0);
                                alarmTime.set(Calendar.MILLISECOND, 0);
                                if (alarmTime.getTimeInMillis() <= System.currentTimeMillis()) {
                                    alarmTime.add(Calendar.DAY_OF_MONTH, 1);
                                }
                                Intent reminderIntent = new Intent(
                                        getApplicationContext(),
                                        NotifyService.class);
                                // Request code 0 and an Intent for NotifyService with no extras
                                // must stay the same here, where the reminder is unticked and in
                                // finalizeLogout, or the FLAG_NO_CREATE lookups will not find this
                                // alarm.
                                // FLAG_UPDATE_CURRENT reuses the existing PendingIntent, so
                                // choosing a new time replaces the old reminder instead of adding
                                // another.
                                PendingIntent pendingIntent = PendingIntent
                                        .getService(
                                                getApplicationContext(),
                                                0,
                                                reminderIntent,
                                                IntentUtils.getMutabilityFlag(PendingIntent.FLAG_UPDATE_CURRENT));
                                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                                // Repeats every day, so the reminder fires once a day at the
                                // picked hour and minute,
                                // starting today, or tomorrow if that time has already passed.
                                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                        alarmTime.getTimeInMillis(),
                                        AlarmManager.INTERVAL_DAY, pendingIntent);
                            }
                        }, hour, minute, false);
                        // Pressing cancel unticks the checkbox, so the box does not stay ticked
                        // when no time was picked.
                        t.setButton(DialogInterface.BUTTON_NEGATIVE,
                                getString(R.string.cancel),
                                (dialog, which) -> {
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        reminder.setChecked(false);
                                    }
                                });

                        t.setTitle("Select Time");

                        t.show();
                    } else {
                        // FLAG_NO_CREATE returns an existing matching PendingIntent, or null if no
                        // reminder was ever scheduled, in which case nothing is cancelled.
                        Intent intent = new Intent(getApplicationContext(),
                                NotifyService.class);
                        PendingIntent sender = PendingIntent.getService(
                                getApplicationContext(), 0, intent,
                                IntentUtils.getMutabilityFlag(PendingIntent.FLAG_NO_CREATE));// check to see if
                        // pendingintent
                        // exists
                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                        if (sender != null) {

                            alarmManager.cancel(sender);// cancel the alarm
                            // The PendingIntent is cancelled as well as the alarm, so later
                            // FLAG_NO_CREATE lookups return null instead of an object whose alarm
                            // is already gone.
                            sender.cancel();
                        }

                    }
                }
                // True marks the click as handled; the checkbox keeps the state it toggled to.
                return true;
            }
        });

        ListPreference listPreference = (ListPreference) findPreference("language");
        // The selection comes from the "LANG" preference, not from the list's own stored value,
        // because the list never stores one (see its change listener below).
        listPreference.setValue(prefs.getString("LANG", ""));
        listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference,
                                              Object newValue) {
                String lang = (String) newValue; // This is the new language
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so LangUtils can read the new "LANG" value immediately.
                prefs.edit().putString("LANG", lang).apply();
                LangUtils.updateLanguage(getApplicationContext());
                changeLanguage();

                // Returning false stops the ListPreference from storing the value itself. The
                // language is saved under "LANG" and applied through LangUtils, and the screen is
                // rebuilt by changeLanguage().
                return false;
            }
        });

    }

    /**
     * Called for every changed key; setSummaryText ignores keys that do not belong to a
     * ListPreference.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        setSummaryText(key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set up the listener whenever a key changes
        prefs.registerOnSharedPreferenceChangeListener(SettingsActivity.this);
        // Language is refreshed by hand on every resume because its list never stores a value, so
        // no change event ever arrives for that key.
        setSummaryText("language");
        // The checkbox is reset from the stored value each time the screen resumes, and shows as
        // checked when the key has never been written.
        Preference alertPreference = findPreference("PREF_UPDATE_ALERT");
        if (alertPreference instanceof CheckBoxPreference) {
            ((CheckBoxPreference) alertPreference).setChecked(prefs.getBoolean("PREF_UPDATE_ALERT",true));
        }
    }

    @Override
    protected void onDestroy() {
        // If the activity goes away while an update check is still running, the dialog is
        // dismissed here, and the later callback finds null and skips dismissing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregister the listener whenever a key changes
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    private void setSummaryText(String key) {

        // getEntry() returns the display label that matches the stored value, or null when no
        // value matches any entry, which clears the summary.
        Preference preference = findPreference(key);
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            preference.setSummary(listPreference.getEntry());
        }
    }

    // Logout section
    private void logout() {
        // deviceType is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException before any request is sent.
        RegistrationBean rbean = GeneralUtils.getDeviceRegistrationData();
        HttpUtils httpUtils = RetrofitUtils.getRetrofit(this).create(HttpUtils.class);
        Call<Void> call = httpUtils.unRegisterDevice(Integer.parseInt(rbean.deviceType), rbean.deviceToken,
                application.preferenceAccess.getProviderId());
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only HTTP 200 and 202 complete the logout; any other success code falls through
                // the switch, and the user stays logged in with no message.
                if (response.isSuccessful()) {
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_ACCEPTED:
                        case HttpURLConnection.HTTP_OK:
                            finalizeLogout();
                            break;
                    }
                } else {
                    Toast.makeText(SettingsActivity.this, R.string.logouterror,
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Network or conversion failures show the same error as a server error, and local
                // login state is left untouched.
                Toast.makeText(SettingsActivity.this, R.string.logouterror,
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void finalizeLogout() {
        // The logout action is broadcast before any local state is cleared, so registered
        // receivers are told of the logout first.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.raltazo.kidsprovider.ACTION_LOGOUT");
        sendBroadcast(broadcastIntent);
        Intent reminderIntent = new Intent(getApplicationContext(), NotifyService.class);
        // The same request code 0 and bare NotifyService intent used when scheduling, so this
        // lookup finds the daily reminder if one exists.
        PendingIntent pendingIntent = PendingIntent.getService(
                getApplicationContext(), 0, reminderIntent, IntentUtils.getMutabilityFlag(PendingIntent.FLAG_NO_CREATE));// check
        // to
        // see
        // if
        // pendingintent
        // exists
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (pendingIntent != null && alarmManager != null) {

            alarmManager.cancel(pendingIntent);// cancel the alarm manager
            pendingIntent.cancel();

        }
        // Clearing the stored preferences removes the provider id, so the next time the settings
        // screen is created it offers login instead of logout.
        application.preferenceAccess.clearPreferences();
        application.childrenList = null;
        Intent i = new Intent(SettingsActivity.this, LoginActivity.class);
        // CLEAR_TOP together with NEW_TASK brings LoginActivity to the front and removes the
        // activities above it in its task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

        finish();
    }

    /**
     * Sends the same logout action as finalizeLogout, but keeps the stored preferences and
     * provider id and drops only the cached children list. It then restarts MainActivity so the
     * rebuilt screens load strings in the new language.
     */
    public void changeLanguage() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.raltazo.kidsprovider.ACTION_LOGOUT");
        sendBroadcast(broadcastIntent);
        application.childrenList = null;
        Intent i = new Intent(SettingsActivity.this,
                MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // finish() only marks this activity to close, so the startActivity call that follows still
        // runs from this context.
        finish();
        startActivity(i);

    }


    /**
     * Static so it can be called with any Context, but it reads versionName, packageName,
     * application and progressDialog, which are set by onCreate and the click handler. Results are
     * reported through toasts or by opening UpdateActivity.
     */
    public static void checkUpdate(final Context mContext) {
        // Uses its own fixed base address for update checks rather than the Context-based Retrofit
        // instance that logout uses.
        HttpUtils httpUtils = RetrofitUtils.getRetrofit("https://updates.example/Authentication/AppServices.svc/").create(HttpUtils.class);

        Call<AppUpdateResponseObject> call = httpUtils.CheckUpdate(versionName, packageName, 2);

        call.enqueue(new Callback<AppUpdateResponseObject>() {
            @Override
            public void onResponse(Call<AppUpdateResponseObject> call, Response<AppUpdateResponseObject> response) {

                // The dialog is closed first on every response, whatever the outcome.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                if (response.isSuccessful() && response.body() != null) {
                    AppUpdateResponseObject resultObject = response.body();

                    // The code checked here comes from the response body, not the HTTP status. 200
                    // saves the new version info and opens UpdateActivity, and 202 clears the
                    // saved version and reports that the app is up to date. Any other value shows
                    // nothing.
                    switch (resultObject.responseCode) {
                        case 200: {
                            application.preferenceAccess
                                    .setNewVersionInfo(resultObject.appVersion);
                            Intent intent = null;
                            // When shouldUpdate is set, UpdateActivity replaces the whole task, so
                            // the user cannot go back. Otherwise it is shown on top of the current
                            // screen.
                            if(resultObject.appVersion.shouldUpdate) {
                                intent = new Intent(mContext, UpdateActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            else {
                                intent = new Intent(mContext, UpdateActivity.class);
                            }
                            mContext.startActivity(intent);

                        }
                        break;
                        case 202: {
                            // Clears any previously saved new-version info, since the server
                            // reports this version as current.
                            application.preferenceAccess.clearNewVersion();
                            Toast.makeText(mContext, mContext.getString(R.string.upTodate),
                                    Toast.LENGTH_SHORT).show();

                        }
                        break;
                    }

                } else {
                    // Reached on a non-2xx HTTP status or an empty body, both reported as a
                    // retrieval error.
                    Toast.makeText(mContext, mContext.getString(R.string.errorretrieve),
                            Toast.LENGTH_SHORT).show();

                }




            }

            @Override
            public void onFailure(Call<AppUpdateResponseObject> call, Throwable t) {
                // Transport failures also close the dialog, so it cannot stay on screen when the
                // request never completes.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                Toast.makeText(mContext, mContext.getString(R.string.servererror),
                        Toast.LENGTH_SHORT).show();

            }
        });

    }


}

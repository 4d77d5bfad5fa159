/*
 * Launch screen that picks the first screen to show. onCreate fills a missing username from the
 * provider id. Each onResume reads the installed version name and package name, asks the server
 * about updates and caches the answer. It then compares the cached version with the installed one.
 * A mandatory update opens the update screen; otherwise the saved language, provider id and
 * account flag choose between language selection, login, main and the lock screen, with an extra
 * flag for an optional update.
 */
package com.raltazo.kidsprovider.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.appupdate.AppUpdateResponseObject;
import com.raltazo.kidsprovider.main.MainActivity;
import com.raltazo.kidsprovider.update.UpdateActivity;
import com.raltazo.kidsprovider.update.VersionBean;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.LangContextWrapper;
import com.raltazo.kidsprovider.utils.LangUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.raltazo.kidsprovider.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EntryActivity extends AppCompatActivity {
    private CustomApplication application;
    private String versionName;
    private String packageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        application = (CustomApplication) getApplicationContext();
        mergeUsername();
    }

    /**
     * Some installs store only a provider id. Copying it into the username gives
     * AccountLockActivity, which signs in with the username, a value to send.
     */
    private void mergeUsername() {
        String username = application.preferenceAccess.getUsername();
        String providerId = application.preferenceAccess.getProviderId();
        String accessToken = application.preferenceAccess.getAccessToken();
        // For example, provider id "P12" with an empty username stores "P12" as the username; a
        // username that is already set is left alone.
        if (!StringUtils.isNullorEmpty(providerId) && StringUtils.isNullorEmpty(username)) {
            application.preferenceAccess.setUsername(providerId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PackageInfo pInfo = null;
        try {
            // Flag 0 asks for no extra package data. If the lookup fails, both fields keep their
            // earlier values (null on the first resume) and the update check still runs.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            packageName = pInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("EntryActivity", e.getMessage());
        }
        checkUpdate();
    }

    //validate versions
    private void validateVersions() {
        // This is whatever the last check cached, which may come from an earlier launch if the
        // latest request failed.
        VersionBean localVersion = application.preferenceAccess.getNewVersionInfo();
        boolean updateMandatory = false;
        boolean newVersion = false;
        if (localVersion != null) {
            // Cached "2.1" with installed "2.0" counts as a new version, and it becomes mandatory
            // when shouldUpdate is set.
            if (localVersion.appVersion != null && !localVersion.appVersion.equals(versionName)) {
                newVersion = true;
                if (localVersion.shouldUpdate) {
                    updateMandatory = true;
                }
            } else {
                // A cached version equal to the installed one, or one with no version string, is
                // stale and gets removed.
                application.preferenceAccess.clearNewVersion();
            }
        }
        doTransition(updateMandatory, newVersion);
    }

    public void checkUpdate() {
        HttpUtils httpUtils = RetrofitUtils.getRetrofit("https://auth.example/Authentication/AppServices.svc/").create(HttpUtils.class);
        final String deviceType = "2";
        Call<AppUpdateResponseObject> call = httpUtils.CheckUpdate(versionName, packageName, deviceType);
        call.enqueue(new Callback<AppUpdateResponseObject>() {
            @Override
            public void onResponse(Call<AppUpdateResponseObject> call, Response<AppUpdateResponseObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    AppUpdateResponseObject responseObject = response.body();
                    // 200 caches the offered version and 202 clears it; any other code keeps the
                    // previous cache.
                    switch (responseObject.responseCode) {
                        case 200://new version available
                            application.preferenceAccess.setNewVersionInfo(responseObject.appVersion);
                            break;
                        case 202:
                            application.preferenceAccess.clearNewVersion();
                            break;
                        default:
                            break;
                    }
                }
                // This runs after any response, and onFailure also calls validateVersions, so
                // navigation never waits on the server succeeding.
                validateVersions();
            }

            @Override
            public void onFailure(Call<AppUpdateResponseObject> call, Throwable t) {
                validateVersions();
            }
        });
    }

    private void doTransition(Boolean updateMandatory, Boolean newVersion) {
        Intent go;
        // Only a new, mandatory version goes to UpdateActivity, skipping language and login
        // entirely.
        if (newVersion && updateMandatory) {
            go = new Intent(this, UpdateActivity.class);
        } else {
            // No saved language means first run, so the chooser opens.
            if (StringUtils.isNullorEmpty(application.preferenceAccess.getLang())) {
                go = new Intent(this, LanguageActivity.class);
            } else {
                // Applies the saved language before the next screen is created.
                LangUtils.updateLanguage(getApplicationContext(), application.preferenceAccess.getLang(),
                        application.preferenceAccess);
                if (StringUtils.isNullorEmpty(application.preferenceAccess.getProviderId())) {
                    go = new Intent(this, LoginActivity.class);
                } else {//user is logged in, direct to dashboard
                    // The account flag is set by AccountLockActivity: true opens the dashboard,
                    // false opens the lock screen.
                    if (application.preferenceAccess.getAccountActivity()) {
                        go = new Intent(this, MainActivity.class);
                    } else {
                        go = new Intent(this, AccountLockActivity.class);
                    }
                }
            }
            // An optional update adds the "INTENT_UPDATE" extra only if update alerts are on;
            // LanguageActivity and LoginActivity read it to show the update popup.
            if (newVersion && application.preferenceAccess.getUpdateAlertPreference()) {
                go.putExtra("INTENT_UPDATE", true);
            }
        }
        startActivity(go);
        // Finishing removes this screen, so Back does not return to it.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LangContextWrapper.wrap(newBase));
    }
}

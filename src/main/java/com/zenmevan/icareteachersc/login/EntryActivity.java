/*
 * Decides the first screen at launch. onCreate copies the provider id into the username preference
 * when only the id is stored. Each resume reads the installed version name and package name and
 * asks the update service about them. Whatever that call returns, validateVersions compares the
 * cached newest version with the installed one, and doTransition picks the update, login, lock or
 * main screen. Before opening the main screen it waits for a provider data request that refreshes
 * the cached provider data and powers. The activity finishes itself after starting the chosen
 * screen.
 */
package com.zenmevan.icareteachersc.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.VersionBean;
import com.raltazo.kidsprovider.beans.appupdate.AppUpdateResponseObject;
import com.raltazo.kidsprovider.beans.provider.ProviderDataBean;
import com.raltazo.kidsprovider.beans.provider.ProviderDataResponseBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.update.UpdateActivity;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EntryActivity extends AppCompatActivity {
    /**
     * Set on every resume before checkUpdate sends them; if the package lookup fails they keep
     * their earlier values, which are null on a first resume.
     */
    private String versionName, packageName;
    private CustomApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);

        application = (CustomApplication) getApplicationContext();
        mergeUsername();
    }

    private void mergeUsername() {
        String username = application.preferenceAccess.getUsername();
        String providerId = application.preferenceAccess.getProviderId();

        // Fills only a missing username and never overwrites a stored one, so a stored provider id
        // also becomes the username that AccountLockActivity sends.
        if (!GeneralUtils.isNullOrEmpty(providerId) && GeneralUtils.isNullOrEmpty(username)) {
            application.preferenceAccess.setUsername(providerId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            // requireNonNull throws if the exception carries no message.
            Log.d("EntryDebug", Objects.requireNonNull(e.getMessage()));
        }
        // checkUpdate runs after the lookup so that the request carries the current version name
        // and package name.
        checkUpdate();
    }

    private void validateVersions() {
        // Works only from the cached version info, which is what checkUpdate just stored, or what
        // an earlier launch stored if the request failed.
        VersionBean versionBean = application.preferenceAccess.getNewVersionInfo();
        boolean canUpdate = false, updateAvailable = false;

        if (versionBean != null) {
            // Any difference from the installed name counts as an update, not only a higher
            // version. Example: cached "2.1" with shouldUpdate false against installed "2.0" gives
            // updateAvailable true and canUpdate false, so the normal screen opens with the update
            // flag passed along.
            if (versionBean.appVersion != null && !versionBean.appVersion.equals(versionName)) {
                updateAvailable = true;
                if (versionBean.shouldUpdate) {
                    canUpdate = true;
                }
            } else {
                // A cached entry with no version, or one equal to the installed version, is
                // dropped.
                application.preferenceAccess.clearNewVersion();
            }
        }
        doTransition(canUpdate, updateAvailable);
    }

    public void checkUpdate() {
        // Twenty-second read and connect timeouts limit how long this screen waits before falling
        // back to the cached version info.
        Retrofit retrofit = RetrofitUtils.getRetrofit("https://service.example/Authentication/AppServices.svc/", new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build());

        HttpUtils service = retrofit.create(HttpUtils.class);
        Call<AppUpdateResponseObject> call = service.CheckUpdate(versionName, packageName, 2);
        call.enqueue(new Callback<AppUpdateResponseObject>() {
            @Override
            public void onResponse(@NonNull Call<AppUpdateResponseObject> call, @NonNull Response<AppUpdateResponseObject> response) {
                // Every outcome, including HTTP errors and network failures, ends in
                // validateVersions, so a screen transition always follows.
                if (!response.isSuccessful() || response.body() == null) {
                    validateVersions();
                    return;
                }
                // 200 caches the reported newest version and 202 clears it; any other code keeps
                // the cache as it was.
                switch (response.body().responseCode) {
                    case 200:
                        application.preferenceAccess.setNewVersionInfo(response.body().appVersion);
                        break;
                    case 202:
                        application.preferenceAccess.clearNewVersion();
                        break;
                }
                validateVersions();
            }

            @Override
            public void onFailure(@NonNull Call<AppUpdateResponseObject> call, @NonNull Throwable t) {
                validateVersions();
            }
        });
    }

    private void doTransition(Boolean canUpdate, Boolean updateAvailable) {
        Intent intent;
        // Only a forced update blocks the rest of the app; an optional one just sets the update
        // extra on the next screen.
        if (updateAvailable && canUpdate) {
            intent = new Intent(this, UpdateActivity.class);
        } else {
            // An empty provider id sends the user to the login form.
            if (GeneralUtils.isNullOrEmpty(application.preferenceAccess.getProviderId())) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                // AccountLockActivity sets this flag to true on a 200 and to false on a 405.
                if (application.preferenceAccess.getAccountActivity()) {
                    intent = new Intent(this, MainActivity.class);
                    // The update hint is passed only when an update exists and the user's update
                    // alert preference is on.
                    intent.putExtra("com.zenmevan.icareteachersc.INTENT_UPDATE", updateAvailable && application.preferenceAccess.getUpdateAlertPreference());
                    getProviderInfo(intent);
                    // Returns early because getProviderInfo starts the main screen and finishes
                    // this activity from its own callbacks.
                    return;
                }
                intent = new Intent(this, AccountLockActivity.class);
            }
            intent.putExtra("com.zenmevan.icareteachersc.INTENT_UPDATE", updateAvailable && application.preferenceAccess.getUpdateAlertPreference());
        }
        startActivity(intent);
        EntryActivity.this.finish();
    }

    /**
     * Starts the given intent in every callback, so a failed provider data request only skips
     * refreshing the cache and does not block entry.
     */
    private void getProviderInfo(Intent intent) {
        Retrofit retrofit = RetrofitUtils.getRetrofit(this);
        HttpUtils service = retrofit.create(HttpUtils.class);

        Call<ProviderDataResponseBean> call = service.getProviderData(application.preferenceAccess.getProviderId());
        call.enqueue(new Callback<ProviderDataResponseBean>() {
            @Override
            public void onResponse(@NonNull Call<ProviderDataResponseBean> call, @NonNull Response<ProviderDataResponseBean> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    startActivity(intent);
                    EntryActivity.this.finish();
                    return;
                }
                ProviderDataResponseBean providerResponse = response.body();
                // The provider bean and its powers are cached only for a 200 that carries data;
                // otherwise copies cached earlier stay in place.
                if (providerResponse.responseCode == 200 && providerResponse.providerDataBean != null) {
                    ProviderDataBean providerDataBean = providerResponse.providerDataBean;
                    application.cachingPreferences.storeData(providerDataBean, "CACHECHILDREN");
                    application.cachingPreferences.storeData(providerDataBean.providerPowers, ConstantValues.PREF_PROVIDER_POWERS);
                }
                startActivity(intent);
                EntryActivity.this.finish();
            }

            @Override
            public void onFailure(@NonNull Call<ProviderDataResponseBean> call, @NonNull Throwable t) {
                startActivity(intent);
                EntryActivity.this.finish();
            }
        });
    }
}

/*
 * Holds a locked provider account on a screen that re-checks the stored credentials each time it
 * comes to the front, and that offers a logout button. Each resume sends the stored username and
 * provider pin to the authentication service. A 200 marks the account active, stores the user data
 * and opens the main screen; 401 and 409 show a message and unregister the device; 405 keeps the
 * account marked inactive. Unregistering, from the button or from those codes, ends on the login
 * screen whether the call succeeds or fails.
 */
package com.zenmevan.icareteachersc.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.provider.CredentialsObject;
import com.raltazo.kidsprovider.beans.user.AuthorizationObject;
import com.zenmevan.icareteachersc.common.AppConstants;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.IntentUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AccountLockActivity extends AppCompatActivity {
    /**
     * Rebuilt before each request: authentication uses its own base address, and unregistering
     * uses an instance built from this context.
     */
    private Retrofit retrofit;
    private CustomApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_lock);
        application = (CustomApplication) getApplicationContext();
        Button btnLogout = findViewById(R.id.btnLogout);

        btnLogout.setOnClickListener(view -> {
            unRegisterDevice();

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on resume rather than only in onCreate repeats the check whenever the user
        // returns to this screen.
        validateLogin();
    }

    private void validateLogin() {
        CredentialsObject credentials = new CredentialsObject(application.preferenceAccess.getUsername(),
                application.preferenceAccess.getProviderPin());

        retrofit = RetrofitUtils.getRetrofit("https://service.example/Authentication/AppServices.svc/");
        HttpUtils service = retrofit.create(HttpUtils.class);
        Call<AuthorizationObject> call = service.authenticateProvider(credentials);
        call.enqueue(new Callback<AuthorizationObject>() {
            @Override
            public void onResponse(@NonNull Call<AuthorizationObject> call, @NonNull Response<AuthorizationObject> response) {
                // A failed HTTP status or an empty body does nothing, which leaves the user on the
                // lock screen until the next resume.
                if (!response.isSuccessful() || response.body() == null) return;
                AuthorizationObject authorizationResultObject = response.body();

                // Codes not listed here leave the screen unchanged.
                switch (authorizationResultObject.responseCode) {
                    case 200:
                        // Setting the account-activity flag lets EntryActivity send the user
                        // straight to the main screen on later launches.
                        application.preferenceAccess.setAccountActivity(true);
                        application.preferenceAccess.setUserData(authorizationResultObject.userData);
                        IntentUtils.moveToMain(AccountLockActivity.this);
                        break;
                    case 401:
                        Toast.makeText(getApplicationContext(), R.string.invalid_credentials, Toast.LENGTH_LONG).show();
                        unRegisterDevice();
                        break;
                    case 405:
                        // The flag stays false, so EntryActivity routes to this screen again on
                        // the next launch.
                        application.preferenceAccess.setAccountActivity(false);
                        break;
                    case 409:
                        Toast.makeText(getApplicationContext(), R.string.inactive_account, Toast.LENGTH_LONG).show();
                        unRegisterDevice();
                        break;
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthorizationObject> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Asks the server to unregister this device's stored token for the stored provider id. Both
     * callbacks move to the login screen, so a network error does not keep the user here.
     */
    private void unRegisterDevice() {
        retrofit = RetrofitUtils.getRetrofit(this);
        HttpUtils service = retrofit.create(HttpUtils.class);
        Call<java.lang.Void> call = service.unRegisterDevice(AppConstants.DEVICE_TYPE_ANDROID, application.preferenceAccess.getDeviceToken(),
                application.preferenceAccess.getProviderId());

        call.enqueue(new Callback<java.lang.Void>() {
            @Override
            public void onResponse(@NonNull Call<java.lang.Void> call, @NonNull Response<java.lang.Void> response) {
                IntentUtils.moveToLogin(AccountLockActivity.this, application);
            }

            @Override
            public void onFailure(@NonNull Call<java.lang.Void> call, @NonNull Throwable t) {
                IntentUtils.moveToLogin(AccountLockActivity.this, application);
            }
        });
    }
}

/*
 * Keeps a signed-in user whose account was last seen as locked on this screen, and rechecks that
 * state each time the screen comes to the foreground. The check signs in again with the username
 * and password saved in preferences, then acts on the server's own response code. 200 marks the
 * account active, saves the user data and opens the main screen. 405 leaves the user here, and 401
 * or 409 show a message and then log out. Logging out, whether from the button or from those
 * codes, removes the device registration and then wipes local account data even if the request
 * fails.
 */
package com.raltazo.kidsprovider.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.notification.RegistrationBean;
import com.raltazo.kidsprovider.beans.provider.CredentialsObject;
import com.raltazo.kidsprovider.beans.user.AuthorizationObject;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.IntentUtils;
import com.raltazo.kidsprovider.utils.LangContextWrapper;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AccountLockActivity extends AppCompatActivity {
    private CustomApplication application;
    /**
     * Reassigned by each request: validateLogin builds it from a fixed base address,
     * unRegisterDevice through the Context overload.
     */
    private Retrofit retrofit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_lock);
        application = (CustomApplication) getApplicationContext();
        ((Button) findViewById(R.id.btnLogout)).setOnClickListener(v -> unRegisterDevice());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the check here rather than in onCreate repeats it on every return to the screen,
        // so an unlocked account moves on without a restart.
        validateLogin();
    }

    private void validateLogin() {
        // These are the values LoginActivity saves after a 200 sign-in.
        CredentialsObject credentialsObject = new CredentialsObject(application.preferenceAccess.
                getUsername(), application.preferenceAccess.getUserPassword());

        retrofit = RetrofitUtils.getRetrofit("https://auth.example/Authentication/AppServices.svc/");
        HttpUtils httpUtils = retrofit.create(HttpUtils.class);
        Call<AuthorizationObject> call = httpUtils.authenticateProvider(credentialsObject);
        call.enqueue(new Callback<AuthorizationObject>() {
            @Override
            public void onResponse(Call<AuthorizationObject> call, Response<AuthorizationObject> response) {
                // A failed HTTP status or an empty body changes nothing; the next onResume tries
                // again.
                if (response.isSuccessful() && response.body() != null) {
                    AuthorizationObject authorizationObject = response.body();
                    switch (authorizationObject.responseCode) {
                        case 200:
                            //save in cache user data
                            application.preferenceAccess.setAccountActivity(true);
                            application.preferenceAccess.setUserData(authorizationObject.userData);
                            //go to main activity
                            IntentUtils.moveToMain(AccountLockActivity.this);
                            break;
                        case 401://invalid credentials, log out
                            Toast.makeText(getApplicationContext(), R.string.invalid_credentials,
                                    Toast.LENGTH_LONG).show();
                            unRegisterDevice();
                            break;
                        case 405://account locked, stop user here
                            // Storing false keeps EntryActivity sending the user back here until a
                            // later check returns 200.
                            application.preferenceAccess.setAccountActivity(false);
                            break;
                        case 409://inactive account, log out
                            Toast.makeText(getApplicationContext(), R.string.inactive_account,
                                    Toast.LENGTH_LONG).show();
                            unRegisterDevice();
                            break;
                        // Other codes leave the screen as it is.
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthorizationObject> call, Throwable t) {

            }
        });
    }

    private void unRegisterDevice() {
        // The device type and token, together with the provider id, identify the registration to
        // remove on the server.
        RegistrationBean registrationBean = GeneralUtils.getDeviceRegistrationData();
        retrofit = RetrofitUtils.getRetrofit(this);
        HttpUtils httpUtils = retrofit.create(HttpUtils.class);
        Call<Void> call = httpUtils.unRegisterDevice(registrationBean.deviceType, registrationBean.deviceToken,
                application.preferenceAccess.getProviderId());
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Both callbacks call the same method, so local logout never depends on the server
                // accepting the request.
                clearCredentialsAndLogout();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                clearCredentialsAndLogout();
            }
        });
    }

    private void clearCredentialsAndLogout() {
        // Account data is cleared before the login screen opens, so that screen starts without the
        // old account.
        application.preferenceAccess.clearLoggedInAccountData();
        IntentUtils.moveToLogin(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources load in the saved language.
        super.attachBaseContext(LangContextWrapper.wrap(newBase));
    }
}

/*
 * Login screen that takes a provider id and a PIN, checks that neither is empty, saves them and
 * signs in. A 200 response saves the credentials and user data. It then loads provider data,
 * parses the class list into application state, caches the raw data and opens MainActivity. Any
 * other response code clears the saved username and password and shows a message for that code.
 * The three language buttons save a new language and restart this screen so it reloads in that
 * language.
 */
package com.raltazo.kidsprovider.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.raltazo.kidsprovider.CustomActivity;
import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.provider.CredentialsObject;
import com.raltazo.kidsprovider.beans.provider.ProviderDataBean;
import com.raltazo.kidsprovider.beans.provider.ProviderDataResponseBean;
import com.raltazo.kidsprovider.beans.user.AuthorizationObject;
import com.raltazo.kidsprovider.main.MainActivity;
import com.raltazo.kidsprovider.utils.DataParsingUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.LangUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.raltazo.kidsprovider.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends CustomActivity {

    public CustomApplication application;
    /**
     * etUsername holds the provider id; etPin is bound to the evphonenumber view, and its text is
     * sent as the password.
     */
    EditText etUsername, etPin;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (CustomApplication) getApplicationContext();
        etUsername = (EditText) findViewById(R.id.evprovidedid);
        etPin = (EditText) findViewById(R.id.evphonenumber);
        // The fixed indices 0, 1 and 2 mean application.langs needs at least three entries in this
        // button order.
        findViewById(R.id.btn_enLang).setOnClickListener(v -> updateLanguage(application.langs[0]));
        findViewById(R.id.btn_frLang).setOnClickListener(v -> updateLanguage(application.langs[1]));
        findViewById(R.id.btn_arLang).setOnClickListener(v -> updateLanguage(application.langs[2]));
        findViewById(R.id.btnReset).setOnClickListener(v -> {
            etUsername.setText("");
            etPin.setText("");
        });
        etPin.setOnEditorActionListener((view, i, keyEvent) -> {
            // Key events other than the press are consumed, so the release of Enter does not
            // submit a second time.
            if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            // A key press, IME_NULL or the Go action submits. Other actions return false so the
            // keyboard handles them as usual.
            if (keyEvent != null || i == EditorInfo.IME_NULL || EditorInfo.IME_ACTION_GO == i) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (null == inputManager) {
                    return false;
                }
                // Hides the keyboard before submitting; with no focused view, a null token is
                // passed.
                inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null :
                                getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                checkValues();
                return true;
            }
            return false;
        });
        findViewById(R.id.btnlogin).setOnClickListener(v -> checkValues());
        application.isApplicationVariableFresh = false;
        if (getIntent().hasExtra("INTENT_UPDATE") && getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("INTENT_UPDATE", false)) {
            GeneralUtils.showUpdatePopup(this);
        }
    }

    @Override
    public void setTopBarRightButton() {
        // Hides the settings button on this screen; a null field is skipped.
        if (btnSettings != null) {
            btnSettings.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTopBarLeftButton() {
        // Hides the info button on this screen; a null field is skipped.
        if (btnInfo != null) {
            btnInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.login_activity);
    }

    public void checkValues() {
        String username = etUsername.getText().toString();
        String password = etPin.getText().toString();
        // Stops at the first empty field, so at most one error is shown per attempt and the
        // password is checked only when a username is present.
        if (StringUtils.isNullorEmpty(username)) {
            //username empty
            etUsername.setError(getResources().getString(R.string.login_errorprovidedid));
            return;
        }
        if (StringUtils.isNullorEmpty(password)) {
            //pin empty
            etPin.setError(getResources().getString(R.string.login_errorphonenumber));
            return;
        }
        // getProviderData reads the provider id from preferences, so it has to be stored here,
        // before the request.
        application.preferenceAccess.setProviderId(username);
        application.preferenceAccess.setUserPassword(password);
        validateLogin(username, password);
    }

    private void validateLogin(final String username, final String password) {
        showProgress();
        CredentialsObject credentialsObject = new CredentialsObject(username, password);
        RetrofitUtils.getRetrofit("https://auth.example/Authentication/AppServices.svc/").
                create(HttpUtils.class).authenticateProvider(credentialsObject).
                enqueue(new Callback<AuthorizationObject>() {
                    @Override
                    public void onResponse(Call<AuthorizationObject> call, Response<AuthorizationObject> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            AuthorizationObject authorizationObject = response.body();
                            switch (authorizationObject.responseCode) {
                                case 200:
                                    //save in cache user data
                                    application.preferenceAccess.setUsername(username);
                                    application.preferenceAccess.setUserPassword(password);
                                    application.preferenceAccess.setUserData(authorizationObject.userData);
                                    //load provider data, then go to main activity
                                    getProviderData();
                                    break;
                                // Any code except 200 ends up here. The inner switch picks the
                                // message: for example, 405 shows locked_account, while an unknown
                                // code keeps servererror.
                                default://login refused, clear the stored credentials
                                    dismissProgress();
                                    // A refused login blanks the saved username and password with
                                    // empty strings.
                                    application.preferenceAccess.setUserPassword("");
                                    application.preferenceAccess.setUsername("");
                                    String message = getResources().getString(R.string.servererror);
                                    switch (authorizationObject.responseCode) {
                                        case 401:
                                            message = getResources().getString(R.string.invalid_credentials);
                                            break;
                                        case 405:
                                            message = getResources().getString(R.string.locked_account);
                                            break;
                                        case 409:
                                            message = getResources().getString(R.string.inactive_account);
                                            break;
                                        default:
                                            break;
                                    }
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                    break;
                            }
                        } else {
                            // An HTTP error or an empty body changes no saved values; only a
                            // message is shown.
                            dismissProgress();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererror),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AuthorizationObject> call, Throwable t) {
                        dismissProgress();
                        // A network failure clears the username and password by storing null.
                        application.preferenceAccess.setUsername(null);
                        application.preferenceAccess.setUserPassword(null);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererror),
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void getProviderData() {
        showProgress();
        RetrofitUtils.getRetrofit(this).create(HttpUtils.class).
                getProviderData(application.preferenceAccess.getProviderId()).enqueue(new Callback<ProviderDataResponseBean>() {
            @Override
            public void onResponse(Call<ProviderDataResponseBean> call, Response<ProviderDataResponseBean> response) {
                // The progress indicator is dismissed on every response, whatever its content.
                dismissProgress();
                if (response.isSuccessful() && response.body() != null) {
                    ProviderDataResponseBean cictResponseBean = response.body();
                    // Only code 200 continues. The class list is parsed into application.classList
                    // for use in memory, and the raw bean is saved in cachingPreferences. Any
                    // other code shows an error and stays on this screen.
                    if (cictResponseBean.responseCode == 200) {//success in caching
                        application.classList = DataParsingUtils.parseClasses(cictResponseBean.providerDataBean);
                        ProviderDataBean data = response.body().providerDataBean;
                        application.cachingPreferences.storeProviderData(data);
                        doLogin();
                    } else {//failure in caching
                        Toast.makeText(getApplicationContext(), R.string.servererror, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProviderDataResponseBean> call, Throwable t) {
                dismissProgress();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererror),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    private void doLogin() {
        Intent go = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP clears the activities
        // above it; finish then removes this screen.
        go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(go);
        finish();
    }

    private void updateLanguage(String lang) {
        LangUtils.updateLanguage(getApplicationContext(), lang, application.preferenceAccess);
        // Restarts with the same intent so the layout reloads in the new language. Its extras come
        // along too, so an update popup appears again.
        startActivity(getIntent());
        finish();
    }
}

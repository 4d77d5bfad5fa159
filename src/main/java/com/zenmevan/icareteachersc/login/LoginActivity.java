/*
 * Runs the login form. It checks that both fields are filled, then sends the username and password
 * to the authentication service. On a 200 it stores the username, password and returned user data
 * and requests the provider's data. A 200 with provider data caches it, selects the first class if
 * there is one, opens the main screen and finishes. Every failure path goes through onLoginFailed,
 * which shows a message when given one and re-enables the login button that login disabled. A
 * non-cancelable progress dialog covers each network request and is dismissed first in each
 * callback.
 */
package com.zenmevan.icareteachersc.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.provider.CredentialsObject;
import com.raltazo.kidsprovider.beans.provider.ProviderDataBean;
import com.raltazo.kidsprovider.beans.provider.ProviderDataResponseBean;
import com.raltazo.kidsprovider.beans.user.AuthorizationObject;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.databinding.ActivityLoginBinding;
import com.zenmevan.icareteachersc.main.MainActivity;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity {
    /**
     * Built once in onCreate; showProgress and dismissProgress both check it for null.
     */
    protected ProgressDialog mProgressDialog;
    private CustomApplication application;
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        super.onCreate(savedInstanceState);
        application = (CustomApplication) getApplicationContext();

        // The button and the keyboard action both go through login, so they apply the same
        // validation and the same button lock.
        binding.btnLogin.setOnClickListener(view -> login());

        binding.btnReset.setOnClickListener(view -> {
            binding.inputUsername.setText("");
            binding.inputPassword.setText("");
        });

        binding.inputPassword.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter reports both its key-down and its key-up here; only the key-down logs in.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            // Accepts the layout's custom action id, IME_NULL and IME_ACTION_GO. Any other action
            // returns false so that its default handling runs.
            if (actionId == getResources().getInteger(R.integer.loginImeActionId) ||
                    actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_GO) {

                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // getCurrentFocus may be null, and in that case hideSoftInputFromWindow is given a
                // null token.
                inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                login();
                return true;
            }
            return false;
        });

        initializeProgressDialog();
        // A true update extra shows the update popup over the form.
        if (getIntent().getBooleanExtra(ConstantValues.INTENT_UPDATE, false)) GeneralUtils.showUpdatePopup(this);
    }

    public void login() {
        // Passing null to onLoginFailed shows no toast, since isInputValid has already marked the
        // empty fields.
        if (!isInputValid()) {
            onLoginFailed(null);
            return;
        }

        // Disabling the button blocks a second submission while the request runs; onLoginFailed or
        // the 200 branch turns it back on.
        binding.btnLogin.setEnabled(false);
        validateLogin(binding.inputUsername.getText().toString(), binding.inputPassword.getText().toString());
    }

    public boolean isInputValid() {
        String username = binding.inputUsername.getText().toString();
        String password = binding.inputPassword.getText().toString();

        // Both fields are checked without stopping at the first, so both errors appear at once,
        // and a filled field has its old error cleared.
        boolean valid = true;

        if (username.isEmpty()) {
            binding.inputUsername.setError(getString(R.string.error_field_required));
            valid = false;
        } else {
            binding.inputUsername.setError(null);
        }

        if (password.isEmpty()) {
            binding.inputPassword.setError(getString(R.string.error_field_required));
            valid = false;
        } else {
            binding.inputPassword.setError(null);
        }
        return valid;
    }

    /**
     * A null message means the cause is already shown on the form, so only the button is
     * re-enabled.
     */
    public void onLoginFailed(String errorMessage) {
        if (errorMessage != null)
            Toast.makeText(getBaseContext(), errorMessage, Toast.LENGTH_LONG).show();
        binding.btnLogin.setEnabled(true);
    }

    private void validateLogin(String username, String password) {
        showProgress();
        CredentialsObject credentials = new CredentialsObject(username, password);

        Retrofit retrofit = RetrofitUtils.getRetrofit("https://service.example/Authentication/AppServices.svc/");
        HttpUtils service = retrofit.create(HttpUtils.class);
        Call<AuthorizationObject> call = service.authenticateProvider(credentials);
        call.enqueue(new Callback<AuthorizationObject>() {
            @Override
            public void onResponse(@NonNull Call<AuthorizationObject> call, @NonNull Response<AuthorizationObject> response) {
                // Dismissing before any branch keeps the dialog from staying up on an error.
                dismissProgress();
                String errorMessage;
                if (!response.isSuccessful() || response.body() == null) {
                    errorMessage = getResources().getString(R.string.servererror);
                    onLoginFailed(errorMessage);
                    return;
                }
                final AuthorizationObject authorizationResultObject = response.body();

                switch (authorizationResultObject.responseCode) {
                    case 200:
                        // The button is re-enabled here, and getProviderData shows the dialog
                        // again for the second request.
                        binding.btnLogin.setEnabled(true);
                        // The username and password are stored only after the server accepts them.
                        application.preferenceAccess.setUsername(username);
                        application.preferenceAccess.setProviderPassword(password);
                        application.preferenceAccess.setUserData(authorizationResultObject.userData);
                        // getProviderData reads the provider id from preferences, so it runs only
                        // after the user data from this response has been stored.
                        getProviderData();
                        break;
                    case 401:
                        errorMessage = getResources().getString(R.string.invalid_credentials);
                        onLoginFailed(errorMessage);
                        break;
                    case 405:
                        errorMessage = getResources().getString(R.string.locked_account);
                        onLoginFailed(errorMessage);
                        break;
                    case 409:
                        errorMessage = getResources().getString(R.string.inactive_account);
                        onLoginFailed(errorMessage);
                        break;
                    // Any code not listed above is reported as a server error.
                    default:
                        errorMessage = getResources().getString(R.string.servererror);
                        onLoginFailed(errorMessage);
                        break;
                }
            }

            @Override
            public void onFailure(@NonNull Call<AuthorizationObject> call, @NonNull Throwable t) {
                dismissProgress();
                String errorMessage = getResources().getString(R.string.servererror);
                onLoginFailed(errorMessage);
            }
        });
    }

    private void getProviderData() {
        showProgress();
        Retrofit retrofit = RetrofitUtils.getRetrofit(this);
        HttpUtils service = retrofit.create(HttpUtils.class);

        Call<ProviderDataResponseBean> call = service.getProviderData(application.preferenceAccess.getProviderId());
        call.enqueue(new Callback<ProviderDataResponseBean>() {
            @Override
            public void onResponse(@NonNull Call<ProviderDataResponseBean> call, @NonNull Response<ProviderDataResponseBean> response) {
                dismissProgress();
                if (!response.isSuccessful() || response.body() == null) {
                    String errorMessage = getResources().getString(R.string.servererror);
                    onLoginFailed(errorMessage);
                    return;
                }
                final ProviderDataResponseBean provider = response.body();

                // A 200 without provider data counts as a failure and keeps the user on the form.
                if (provider.responseCode == 200 && provider.providerDataBean != null) {
                    ProviderDataBean providerDataBean = provider.providerDataBean;
                    application.cachingPreferences.storeData(providerDataBean, "CACHECHILDREN");
                    application.cachingPreferences.storeData(providerDataBean.providerPowers, ConstantValues.PREF_PROVIDER_POWERS);
                    // With no classes, the previously selected class id is left as it was.
                    if (providerDataBean.providerClasses.size() > 0)
                        application.preferenceAccess.setSelectedClassID(providerDataBean.providerClasses.get(0).classID);
                    Intent nIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(nIntent);
                    LoginActivity.this.finish();
                } else {
                    onLoginFailed(getString(R.string.servererror));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProviderDataResponseBean> call, @NonNull Throwable t) {
                dismissProgress();
                String errorMessage = getResources().getString(R.string.servererror);
                onLoginFailed(errorMessage);
            }
        });
    }

    private void initializeProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setTitle(getResources().getString(R.string.authenticating));
        mProgressDialog.setMessage(getResources().getString(R.string.waitText));
        // Not cancelable, so the user cannot close it while a request is pending; only
        // dismissProgress closes it.
        mProgressDialog.setCancelable(false);
        if (mProgressDialog.getWindow() != null) {
            mProgressDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    private void dismissProgress() {
        // The isShowing check lets every callback call this even when the dialog is already
        // closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }
}

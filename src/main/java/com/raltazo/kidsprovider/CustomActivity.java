/*
 * Base class for the app's screens that sets up shared plumbing in onCreate. A subclass supplies
 * its layout through setContentView(), then the optional top-bar views are bound. A Retrofit
 * instance is built from a client with a 1-minute connect and 3-minute read timeout, a modal wait
 * dialog is prepared, and a receiver is registered that finishes the screen when the logout action
 * is broadcast. The wait dialog is dropped on pause and rebuilt on resume. passToInitialPage sends
 * the user to login or to the main screen depending on the stored provider id.
 */
package com.raltazo.kidsprovider;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.info.InfoActivity;
import com.raltazo.kidsprovider.login.LoginActivity;
import com.raltazo.kidsprovider.main.MainActivity;
import com.raltazo.kidsprovider.preferences.SettingsActivity;
import com.raltazo.kidsprovider.utils.LangContextWrapper;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.raltazo.kidsprovider.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class CustomActivity extends FragmentActivity {

    /**
     * Each activity instance builds its own Retrofit in onCreate, so subclasses can use it only
     * after super.onCreate has returned.
     */
    protected Retrofit retrofit;
    protected CustomApplication application;

    /**
     * This is null between onPause and the next onResume, so showProgress does nothing while the
     * screen is paused.
     */
    protected ProgressDialog mProgressDialog;
    private BroadcastReceiver receiver;

    /**
     * These views are bound as optional, so a layout without them leaves the field null; the null
     * checks below depend on that.
     */
    @BindView(R.id.btnsettings)
    protected RelativeLayout btnSettings;
    @BindView(R.id.btninfo)
    protected RelativeLayout btnInfo;
    @BindView(R.id.tvpagetitle)
    TextView tvPageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or there would be no views to find by
        // id.
        setContentView();
        ButterKnife.bind(this);
         // The cast requires the process's Application object to be a CustomApplication;
         // passToInitialPage reads its preferenceAccess.
         application = (CustomApplication) getApplicationContext();

        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(3, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES).build();


        retrofit = RetrofitUtils.getRetrofit(this,okHttpClient);

        initializeProgressDialog();

        // Each live instance registers its own receiver, so one logout broadcast finishes every
        // open screen built on this class.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raltazo.kidsprovider.ACTION_LOGOUT");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("onReceive","Logout in progress");
                finish();
            }
        };

        // This registration is paired with unregisterReceiver in onDestroy; without that call the
        // receiver would outlive the activity.
        registerReceiver(receiver, filter);

        setTopBarRightButton();
        setTopBarLeftButton();
    }

    public abstract void setContentView();

    public void setTopBarRightButton(){
        if(btnSettings!=null){
            btnSettings.setOnClickListener(view -> startActivity(new Intent(CustomActivity.this, SettingsActivity.class)));
        }

    }
    public void setTopBarLeftButton() {
        if(btnInfo!=null) {
            btnInfo.setBackground(ContextCompat.getDrawable(this, R.drawable.btninfostates));
            // This looks up the same id that was bound to btnInfo, so the listener lands on the
            // view whose background was just set.
            findViewById(R.id.btninfo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomActivity.this, InfoActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
    /**
     * Unlike the bound fields, this assumes both buttons exist in the layout; if either is absent,
     * findViewById returns null and setVisibility throws.
     */
    protected void hideAllBtn() {
        findViewById(R.id.btninfo).setVisibility(View.GONE);
        findViewById(R.id.btnsettings).setVisibility(View.GONE);
    }


    private void initializeProgressDialog() {
        // The dialog cannot be cancelled by the user, so every showProgress needs a matching
        // dismissProgress, or a pause, to remove it.
        mProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.dialogWaitTitle));
        mProgressDialog.setCancelable(false);
    }

    public void onResume() {
        super.onResume();
        // The dialog is rebuilt here because onPause sets it to null.
        if (mProgressDialog == null) {
            initializeProgressDialog();
        }
    }


    public void onPause() {
        super.onPause();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Clearing the reference after dismissing means a paused screen never shows the dialog
        // until onResume creates a new one.
        mProgressDialog = null;
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }


    protected void setCustomTitle(int string){
        if(tvPageTitle!=null)
            tvPageTitle.setText(getString(string));
    }
    protected void setCustomTitle(String string){
        if(tvPageTitle!=null)
            tvPageTitle.setText(string);
    }

    protected void passToInitialPage(){
        Intent flow_intent;
        // A null or empty provider id leads to the login screen; any other value leads to the main
        // screen.
        if (StringUtils.isNullorEmpty(application.preferenceAccess.getProviderId()))
            flow_intent = new Intent(this, LoginActivity.class);
        else
            flow_intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing instance of the target, and finish()
        // then removes this screen as well.
        flow_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(flow_intent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap happens before the context is attached, so resource lookups from onCreate
        // onward already go through the wrapped context.
        super.attachBaseContext(LangContextWrapper.wrap(newBase));
    }

}

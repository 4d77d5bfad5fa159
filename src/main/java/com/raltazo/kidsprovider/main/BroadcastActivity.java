/*
 * Shows a dialog-styled screen where the current class broadcast text is edited and posted to the
 * server. onCreate fills the field from the application's ClassData, and onBtnClicked routes the
 * three buttons: cancel closes the screen, clear empties the field, and save calls postBroadcast.
 * postBroadcast checks the network, shows a blocking progress dialog and enqueues a Retrofit call.
 * The activity finishes only on a 200 reply; otherwise a toast appears and the typed text stays
 * for another try.
 */
package com.raltazo.kidsprovider.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.ClassBroadcastBean;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.LangContextWrapper;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BroadcastActivity extends Activity {
    private CustomApplication application;
    @BindView(R.id.et_text)
    EditText broadcast_Text;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnClear)
    Button btnReset;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.iconImage)
    ImageView icon;
    @BindView(R.id.alertTitle)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneralUtils.checkOrientation(this);
        setContentView(R.layout.broadcast_dialog);
        // Binding has to follow setContentView, because each bound view is looked up in the
        // inflated layout and a missing one makes the bind throw.
        ButterKnife.bind(this);
        application = (CustomApplication) getApplicationContext();
        // Touches outside the dialog window do not close it, so only the buttons end the screen.
        setFinishOnTouchOutside(false);
        btnSave.setText(R.string.btnsave);
        btnReset.setText(R.string.clear);
        btnCancel.setText(R.string.cancel);
        title.setText(R.string.classbroadcast);
        icon.setImageResource(R.drawable.broadcast_off);
        broadcast_Text.setText(application.ClassData.ClassBroadcast);
    }
    /**
     * Chooses the action by the clicked view's id, and any other id does nothing. Save is the last
     * case, so nothing follows it.
     */
    public void onBtnClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnClear:
                broadcast_Text.setText("");
                break;
            case R.id.btnSave:
                postBroadcast();
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        // Every getString call in this activity resolves against the wrapped base context.
        super.attachBaseContext(LangContextWrapper.wrap(base));
    }
    private void postBroadcast(){
        // Without a network only a toast is shown: no dialog is opened and nothing is sent.
        if(!GeneralUtils.isNetworkAvailable(BroadcastActivity.this)){
            Toast.makeText(BroadcastActivity.this, getString(R.string.NONETWORK), Toast.LENGTH_LONG).show();
            return;
        }
        final ProgressDialog mProgressDialog = new ProgressDialog(BroadcastActivity.this, R.style.AppTheme_Dark_Dialog);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.dialogWaitTitle));
        // The non-cancelable dialog blocks the screen until one of the two callbacks dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        String Broadcast = broadcast_Text.getText().toString();
        // The provider id goes with the request as the second argument of PostBroadcast, while the
        // body holds the class id and the text. An empty field is sent as an empty string.
        String channelName = application.preferenceAccess.getProviderId();
        String Class_ID = application.preferenceAccess.getCurrentClassID();
        ClassBroadcastBean brod = new ClassBroadcastBean(Class_ID,Broadcast);
        HttpUtils service = RetrofitUtils.getRetrofit(BroadcastActivity.this).create(HttpUtils.class);
        Call<Void> call;
        call = service.PostBroadcast(brod,channelName);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if(mProgressDialog.isShowing())mProgressDialog.dismiss();
                int statuCode = response.code();
                // Both checks must pass. For example, a 204 reply counts as successful but still
                // shows the failure toast and keeps the activity open.
                if(!response.isSuccessful() || statuCode != 200){
                    Toast.makeText(BroadcastActivity.this,getString(R.string.broadcastfailed), Toast.LENGTH_LONG).show();
                    return;
                }
                finish();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if(mProgressDialog.isShowing())mProgressDialog.dismiss();
                Toast.makeText(BroadcastActivity.this,getString(R.string.broadcastfailed), Toast.LENGTH_LONG).show();
            }
        });
    }
}

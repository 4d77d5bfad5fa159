package com.zenmevan.icareteachersc.update;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.VersionBean;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.databinding.DialogueWhatsnewBinding;
import com.zenmevan.icareteachersc.preferences.PreferenceAccess;

/**
 * Tells the user about the newer version the update check stored. The update button opens the app's
 * store page. A mandatory update shows only that; an optional one shows the what's-new dialog,
 * whose box turns the update alerts on or off.
 */
public class UpdateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceAccess preferences = ((CustomApplication) getApplicationContext()).preferenceAccess;
        VersionBean version = preferences.getNewVersionInfo();
        String versionText = getString(R.string.update_version, version == null ? "" : version.appVersion);
        if (version != null && !version.shouldUpdate) {
            DialogueWhatsnewBinding binding = DialogueWhatsnewBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.tvSubTitle.setText(versionText);
            binding.cbShowupdates.setChecked(preferences.getUpdateAlertPreference());
            binding.cbShowupdates.setOnCheckedChangeListener((view, checked) -> preferences.setUpdateAlertPreference(checked));
            binding.btnDismiss.setOnClickListener(view -> finish());
            binding.btnUpdate.setOnClickListener(view -> GeneralUtils.updateApp(this));
            return;
        }
        setContentView(R.layout.activity_update);
        ((TextView) findViewById(R.id.tvVersion)).setText(versionText);
        findViewById(R.id.btnUpdate).setOnClickListener(view -> GeneralUtils.updateApp(this));
    }
}

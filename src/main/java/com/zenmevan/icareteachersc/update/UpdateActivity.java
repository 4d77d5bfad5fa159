package com.zenmevan.icareteachersc.update;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.R;

/**
 * Tells the user that a newer version of the app is needed. The update button opens the app's
 * store page. When the update is mandatory, nothing else is reachable from here.
 */
public class UpdateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        findViewById(R.id.btnUpdate).setOnClickListener(view -> GeneralUtils.updateApp(this));
    }
}

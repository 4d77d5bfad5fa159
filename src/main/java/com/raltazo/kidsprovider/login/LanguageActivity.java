/*
 * First-run language chooser. The spinner's selected position indexes application.langs, and that
 * code is applied and saved through LangUtils before the disclaimer screen opens and this one
 * finishes. It also shows the update popup when EntryActivity passed the update flag.
 */
package com.raltazo.kidsprovider.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.raltazo.kidsprovider.CustomActivity;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.LangUtils;

public class LanguageActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //for top bar controls (graphics)
        hideAllBtn();
        //set the title
        setCustomTitle(R.string.title_activity_main);
        final Spinner spinner = (Spinner) findViewById(R.id.spinnerlang);
        Button langBtn = (Button) findViewById(R.id.btnlang);
        langBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is used directly as an index, so the spinner entries must be in the
                // same order as application.langs.
                int indexPosition = spinner.getSelectedItemPosition();
                String lng = application.langs[indexPosition];
                LangUtils.updateLanguage(LanguageActivity.this, lng,
                        application.preferenceAccess);
                //go to disclaimer
                Intent go = new Intent(LanguageActivity.this, DisclaimerActivity.class);
                startActivity(go);
                finish();
            }
        });
        // EntryActivity sets this extra when an optional update exists and update alerts are on.
        if (getIntent().hasExtra("INTENT_UPDATE") && getIntent().getExtras().getBoolean("INTENT_UPDATE", false)) {
            GeneralUtils.showUpdatePopup(this);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.lang_activity);
    }
}

/*
 * Lists the provider's notes for the selected class and opens a details screen for a tapped or new
 * note. Each resume fetches the notes through the Retrofit service with a loading indicator, and
 * refreshData fetches them again without one. A successful body replaces the adapter's data. The
 * adapter reports row taps through the navigator interface, which this activity implements by
 * starting the details activity with the note as an extra. The add button uses the same path with
 * a blank note whose id is -1.
 */
package com.zenmevan.icareteachersc.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;
import com.raltazo.kidsprovider.notes.ProviderNotesNavigator;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.common.CustomActivity;
import com.zenmevan.icareteachersc.databinding.ActivityProviderNotesBinding;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProviderNotesActivity extends CustomActivity implements ProviderNotesNavigator {

    /**
     * Assigned only in setContentView(), so that override must have run before onCreate reads
     * binding below.
     */
    private ActivityProviderNotesBinding binding;
    private ProviderNotesAdapter notesAdapter;
    private ArrayList<ProviderNoteBean> providerNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This activity is passed as the navigator, so row taps come back to openProviderNote.
        notesAdapter = new ProviderNotesAdapter(this);
        binding.rvNotes.setAdapter(notesAdapter);

        // The class name comes from the launching intent, and a missing extra yields null text.
        binding.tvClassName.setText(getIntent().getStringExtra("ARG_SELECTED_CLASS"));

        binding.btnAdd.setOnClickListener(v -> {
            ProviderNoteBean note = new ProviderNoteBean();
            // The add path sends a fresh bean with id -1 through the same openProviderNote call
            // that a tapped row uses.
            note.noteID = -1;
            openProviderNote(note);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows notes that changed while the details screen was open,
        // once it returns.
        getProviderNotes(true);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.activity_title_provider_note);
    }

    @Override
    protected void setContentView() {
        binding = ActivityProviderNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void refreshData() {
        // Passing false keeps the loading indicator hidden during a refresh.
        getProviderNotes(false);
    }

    private void getProviderNotes(boolean showProgress) {
        // dismissLoading still runs in both callbacks when no indicator was shown.
        if (showProgress)
            showLoading();

        HttpUtils httpUtils = retrofit.create(HttpUtils.class);
        Call<ArrayList<ProviderNoteBean>> call = httpUtils
                .getProviderNotes(application.preferenceAccess.getSelectedClassID(), application.preferenceAccess.getProviderId());
        call.enqueue(new Callback<ArrayList<ProviderNoteBean>>() {
            @Override
            public void onResponse(Call<ArrayList<ProviderNoteBean>> call, Response<ArrayList<ProviderNoteBean>> response) {
                dismissLoading();
                int statusCode = response.code();

                // Only a 200 counts as success, so other 2xx codes show the failure toast. A null
                // body leaves the previous list on screen.
                if (response.isSuccessful() && statusCode == 200) {
                    providerNotes = response.body();
                    if (providerNotes != null) {
                        notesAdapter.updateData(providerNotes);
                    }
                } else {
                    Toast.makeText(ProviderNotesActivity.this, getString(R.string.note_retrieving_failure), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ProviderNoteBean>> call, Throwable t) {
                dismissLoading();
                // Network and conversion errors land here and show the generic server error, not
                // the retrieval failure message.
                Toast.makeText(ProviderNotesActivity.this, getString(R.string.servererror), Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    @Override
    public void openProviderNote(ProviderNoteBean note) {
        Intent intent = new Intent(this, ProviderNoteDetailsActivity.class);
        // The bean travels as an intent extra, so it has to be Serializable or Parcelable.
        intent.putExtra(ConstantValues.ARG_PROVIDER_NOTE_OBJECT, note);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.miInfo) {
            // The info item opens a dialog with a fixed custom layout, and returning true consumes
            // the event. Other items fall through to the superclass.
            new MaterialDialog.Builder(this)
                    .customView(R.layout.dialogue_about_teacher_notes, false)
                    .show();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
}

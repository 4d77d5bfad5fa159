/*
 * Shows the provider's notes for the current class in a list and opens a detail screen for an
 * existing or a new note. onResume fetches the list with a loading indicator, and the refreshData
 * hook fetches it again without one; both paths hand the server's list to ProviderNotesAdapter.
 * Row taps reach openProviderNote through ProviderNotesNavigator, the same method the add button
 * uses, so every detail launch builds one kind of Intent.
 */
package com.raltazo.kidsprovider.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.utils.HttpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProviderNotesActivity extends NotesCustomActivity implements ProviderNotesNavigator {
    @BindView(R.id.rvNotes)
    RecyclerView rvProviderNotes;
    @BindView(R.id.btnAdd)
    ImageButton btnAdd;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.btnInfo)
    Button btnInfo;

    /**
     * After each successful fetch it holds the same list object as providerNotes, not a copy.
     */
    private ProviderNotesAdapter notesAdapter;
    private ArrayList<ProviderNoteBean> providerNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //initialize recycler view adapter for providers notes
        notesAdapter = new ProviderNotesAdapter(this);
        // The adapter starts empty, and rows appear only once getProviderNotes delivers a non-null
        // body.
        rvProviderNotes.setAdapter(notesAdapter);

        //display current class name
        tvClassName.setText(getIntent().getStringExtra("ARG_SELECTED_CLASS"));

        //on add note  button click, open provider note details activity
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProviderNoteBean providerNote = new ProviderNoteBean();
                // The blank bean gets noteID -1 and then goes to the same detail screen that
                // existing notes use.
                providerNote.noteID = -1;

                openProviderNote(providerNote);
            }
        });

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                // Any dialog still registered under this tag is removed first, so repeated taps
                // leave one About dialog instead of stacking several.
                Fragment frgAbout = fragmentManager.findFragmentByTag("FRAGMENT_TAG_ABOUT_PROVIDER_NOTES");
                if (frgAbout != null) {
                    fragmentManager.beginTransaction().remove(frgAbout).commit();
                }

                AboutNotesDialog aboutNotesDialog = AboutNotesDialog.newInstance();
                aboutNotesDialog.show(fragmentManager, "FRAGMENT_TAG_ABOUT_PROVIDER_NOTES");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume, not only in onCreate, refreshes the list after the user
        // returns from the detail screen.
        getProviderNotes(true);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.activity_title_provider_note);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_provider_notes);
    }

    @Override
    protected void refreshData() {
        // This path skips the loading indicator, and the rows already shown stay until a response
        // replaces them.
        getProviderNotes(false);
    }

    /**
     * Both callbacks call dismissLoading, so it also runs when showLoading was skipped.
     */
    private void getProviderNotes(boolean showLoading) {
        if (showLoading)
            showLoading();

        // The stored class ID is a string, and Integer.valueOf throws NumberFormatException if it
        // is not numeric, before any request is sent.
        int currentClassID = Integer.valueOf(application.preferenceAccess.getCurrentClassID());

        HttpUtils httpUtils = retrofit.create(HttpUtils.class);
        Call<ArrayList<ProviderNoteBean>> providerNotesCall = httpUtils.getProviderNotes(currentClassID, application.preferenceAccess.getProviderId());
        providerNotesCall.enqueue(new Callback<ArrayList<ProviderNoteBean>>() {
            @Override
            public void onResponse(Call<ArrayList<ProviderNoteBean>> call, Response<ArrayList<ProviderNoteBean>> response) {
                dismissLoading();

                int responseCode = response.code();
                // Only an exact 200 counts: a 204, although isSuccessful, falls through to the
                // failure toast.
                if (response.isSuccessful() && responseCode == 200) {
                    providerNotes = response.body();

                    // A null body leaves the adapter showing its previous list.
                    if (providerNotes != null)
                        notesAdapter.updateData(providerNotes);
                }
                else {

                    Toast.makeText(ProviderNotesActivity.this, getString(R.string.note_retrieving_failure), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ProviderNoteBean>> call, Throwable t) {
                dismissLoading();

                Toast.makeText(ProviderNotesActivity.this, getString(R.string.servererror), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void openProviderNote(ProviderNoteBean providerNote) {
        // putExtra accepts the bean, so ProviderNoteBean must be Parcelable or Serializable to
        // compile.
        Intent intent = new Intent(this, ProviderNoteDetailsActivity.class);
        intent.putExtra(ConstantStrings.ARG_PROVIDER_NOTE_OBJECT, providerNote);
        startActivity(intent);
    }
}

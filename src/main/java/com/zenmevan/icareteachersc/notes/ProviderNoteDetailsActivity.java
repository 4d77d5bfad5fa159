/*
 * Edits one provider note's text and the set of children it applies to, then saves both to the
 * server. The note comes from the intent. Each onResume loads the children for the selected class
 * and this note into ChildrenSelectionAdapter, which reports its checked count back through
 * onSelectionChange. Save requires some text and at least one checked child, then posts the note.
 * An accepted reply replaces noteID with the ID the server returns. Pull-to-refresh stays disabled
 * except after a failed load.
 */
package com.zenmevan.icareteachersc.notes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.providernotes.ChildProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteMinifiedBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteResponseObject;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.common.CustomActivity;
import com.zenmevan.icareteachersc.databinding.ActivityProviderNoteDetailsBinding;
import com.zenmevan.icareteachersc.report.childrenselection.ChildrenSelectionListener;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProviderNoteDetailsActivity extends CustomActivity implements ChildrenSelectionListener {

    private ActivityProviderNoteDetailsBinding binding;

    private ArrayList<ChildProviderNoteBean> childrenList;
    private ProviderNoteBean providerNoteBean;
    private ChildrenSelectionAdapter childrenAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupView reads noteText from this bean at once, so the intent must carry the note
        // object.
        providerNoteBean = (ProviderNoteBean) getIntent().getSerializableExtra(ConstantValues.ARG_PROVIDER_NOTE_OBJECT);
        setupView();
    }

    private void setupView() {
        // The adapter's constructor already calls onSelectionChange, so the count reads 0 before
        // any children load.
        childrenAdapter = new ChildrenSelectionAdapter(this, this);
        binding.rvChildren.setAdapter(childrenAdapter);
        binding.etProviderNote.setText(providerNoteBean.noteText);
        binding.etProviderNote.addTextChangedListener(remarksTextWatcher);
        // Shows the counter for the starting text before any edit fires the watcher.
        updateCharacterCounterText();

        binding.btnSave.setOnClickListener(v -> {
            // The length is checked without trimming, so a note made only of spaces passes this
            // check.
            if (binding.etProviderNote.getText().length() <= 0)
                showShortToast(R.string.warning_empty_note);
            else if (!childrenAdapter.anyChildrenSelected())
                showShortToast(R.string.warning_no_selection);
            else
                postProviderNotes();
        });

        // Checking or unchecking the all-box rebuilds the whole selection through updateCheck,
        // which has special rules for status 444 children.
        binding.chkChildrenAll.setOnCheckedChangeListener((buttonView, isChecked) -> childrenAdapter.updateCheck(isChecked));

        // Refresh stays off while the list can load; only a failed load turns it back on.
        Objects.requireNonNull(refreshLayout).setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with a loading indicator on every resume. refreshData reloads without one.
        getProviderNoteChildren(true);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.activity_title_provider_note_detail);
    }

    @Override
    protected void setContentView() {
        binding = ActivityProviderNoteDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void refreshData() {
        getProviderNoteChildren(false);
    }

    @Override
    public void onSelectionChange(int count) {
        // Locale.ENGLISH keeps the count in Western digits whatever the device locale is.
        binding.tvSelectionCount.setText(String.format(Locale.ENGLISH, "%d", count));
    }

    TextWatcher remarksTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCharacterCounterText();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    void updateCharacterCounterText() {
        // Shows current length over the max_provider_notes_length resource. For example, 12 typed
        // characters show "12/" followed by that limit.
        binding.tvCharCount.setText(String.format(Locale.ENGLISH, "%d/%d",
                binding.etProviderNote.getText().length(),
                getResources().getInteger(R.integer.max_provider_notes_length)));
    }

    private void getProviderNoteChildren(boolean showLoading) {
        if (showLoading)
            showLoading();
        retrofit.create(HttpUtils.class)
                .getProviderNoteChildren(application.preferenceAccess
                                .getSelectedClassID(),
                        providerNoteBean.noteID,
                        application.preferenceAccess.getProviderId())
                .enqueue(new Callback<ArrayList<ChildProviderNoteBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<ArrayList<ChildProviderNoteBean>> call,
                                           @NonNull Response<ArrayList<ChildProviderNoteBean>> response) {
                        // A successful reply turns refresh off again, even if an earlier failure
                        // had enabled it.
                        Objects.requireNonNull(refreshLayout).setEnabled(false);
                        dismissLoading();
                        // A non-200 status or a null body leaves the list as it was and shows no
                        // message.
                        if (response.code() == 200) {
                            childrenList = response.body();
                            if (childrenList != null)
                                childrenAdapter.updateData(childrenList);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ArrayList<ChildProviderNoteBean>> call,
                                          @NonNull Throwable t) {
                        dismissLoading();
                        Objects.requireNonNull(refreshLayout).setEnabled(true);
                    }
                });
    }

    private void postProviderNotes() {
        showLoading();
        ProviderNoteMinifiedBean noteToSend = new ProviderNoteMinifiedBean();
        noteToSend.noteID = providerNoteBean.noteID;
        noteToSend.noteText = binding.etProviderNote.getText().toString();
        // Passes the adapter's own selection list rather than a copy.
        noteToSend.childrenIDs = childrenAdapter.getSelectedChildren();
        noteToSend.classID =application.preferenceAccess.getSelectedClassID();
        retrofit.create(HttpUtils.class).postProviderNotes(noteToSend, application.preferenceAccess.getProviderId())
                .enqueue(new Callback<ProviderNoteResponseObject>() {
                    @Override
                    public void onResponse(@NonNull Call<ProviderNoteResponseObject> call,
                                           @NonNull Response<ProviderNoteResponseObject> response) {
                        dismissLoading();
                        ProviderNoteResponseObject result = response.body();
                        // Saving counts as done only when the body's code is 202. The returned
                        // data becomes noteID, so a later save refers to that ID.
                        if (result != null && result.responseCode == 202) {
                            providerNoteBean.noteID = result.data;
                            showShortToast(R.string.note_saved_successfully);
                        } else
                            showShortToast(R.string.note_saving_failure);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProviderNoteResponseObject> call,
                                          @NonNull Throwable t) {
                        dismissLoading();
                        // Network or conversion failures show the generic server-error toast. The
                        // typed note and the selection stay on screen.
                        showShortToast(R.string.servererror);
                    }
                });
    }
}

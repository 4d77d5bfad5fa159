/*
 * Edits one provider note, lets the user choose the children it applies to, and posts both to the
 * server. The note comes from the launching intent, and each onResume reloads the note's children
 * into ChildrenSelectionAdapter, whose selection count returns through onSelectionChange. Save
 * checks the text and the selection before postProviderNotes sends the text, the selected IDs and
 * the current class. Pull-to-refresh stays off unless loading the children fails, and then the
 * user can retry by pulling.
 */
package com.raltazo.kidsprovider.notes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.providernotes.ChildProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteMinifiedBean;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteResponseObject;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.report.childrenselection.ChildrenSelectionListener;
import com.raltazo.kidsprovider.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProviderNoteDetailsActivity extends NotesCustomActivity implements ChildrenSelectionListener {
    @BindView(R.id.rvChildren)
    RecyclerView rvChildren;
    @BindView(R.id.etProviderNote)
    EditText etProviderNote;
    @BindView(R.id.chkChildrenAll)
    CheckBox chkChildrenAll;
    @BindView(R.id.btnSave)
    ImageButton btnSave;
    @BindView(R.id.tvCharCount)
    TextView tvCharCount;
    @BindView(R.id.tvSelectionCount)
    TextView tvSelectionCount;

    private ChildrenSelectionAdapter childrenAdapter;

    private ProviderNoteBean providerNoteBean;
    private ArrayList<ChildProviderNoteBean> childrenList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already bound the views, and setupView reads noteText from this bean,
        // so the intent must carry it.
        providerNoteBean = (ProviderNoteBean) getIntent().getSerializableExtra(ConstantStrings.ARG_PROVIDER_NOTE_OBJECT);
        setupView();
    }

    private void setupView() {
        // The activity serves as both context and selection listener; the adapter's first callback
        // sets tvSelectionCount to 0.
        childrenAdapter = new ChildrenSelectionAdapter(this, this);
        rvChildren.setAdapter(childrenAdapter);

        etProviderNote.setText(providerNoteBean.noteText);
        etProviderNote.addTextChangedListener(remarksTextWatcher);
        // Sets the counter for the preloaded text, because the watcher only fires on later edits.
        updateCharacterCounterText();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected before the selection is checked, so a blank note with no
                // children shows only the empty-note warning.
                if (etProviderNote.getText().length() <= 0) {
                    showShortToast(R.string.warning_empty_note);
                } else if (!childrenAdapter.anyChildrenSelected()) {
                    showShortToast(R.string.warning_no_selection);
                } else {
                    postProviderNotes();
                }
            }
        });
        // This fires only when the select-all box itself changes; ticking single rows does not
        // update this box.
        chkChildrenAll.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                childrenAdapter.updateCheck(isChecked);
            }
        });
        // Pull-to-refresh starts disabled, and only a failed load in getProviderNoteChildren turns
        // it on.
        refreshLayout.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume replaces any unsaved ticks with the server's isSelected flags.
        getProviderNoteChildren(true);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.activity_title_provider_note_detail);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_provider_note_details);
    }

    @Override
    protected void refreshData() {
        // A pull already shows its own spinner, so the progress bar is skipped.
        getProviderNoteChildren(false);
    }

    @Override
    public void onSelectionChange(int selectionCount) {
        tvSelectionCount.setText(String.format(Locale.ENGLISH, "%d", selectionCount));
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

    /**
     * With 12 characters typed, the text reads 12/ followed by the max_provider_notes_length
     * value.
     */
    void updateCharacterCounterText() {
        tvCharCount.setText(String.format(Locale.ENGLISH, "%d/%d", etProviderNote.getText().length(), getResources().getInteger(R.integer.max_provider_notes_length)));
    }

    private void getProviderNoteChildren(boolean shouldShowLoading) {
        if (shouldShowLoading) {
            showLoading();
        }
        int currentClassID = Integer.valueOf(application.preferenceAccess.getCurrentClassID());
        retrofit.create(HttpUtils.class).getProviderNoteChildren(currentClassID, providerNoteBean.noteID, application.preferenceAccess.getProviderId()).enqueue(new Callback<ArrayList<ChildProviderNoteBean>>() {
            @Override
            public void onResponse(Call<ArrayList<ChildProviderNoteBean>> call, Response<ArrayList<ChildProviderNoteBean>> response) {
                // A successful reply turns pull-to-refresh off again, even after a retry.
                refreshLayout.setEnabled(false);
                dismissLoading();
                // Any other code, or a null body, leaves the current list and selection unchanged.
                if (response.code() == 200) {
                    childrenList = response.body();
                    if (childrenList != null) {
                        childrenAdapter.updateData(childrenList);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChildProviderNoteBean>> call, Throwable t) {
                dismissLoading();
                // Turning pull-to-refresh on here is the retry path, which leads back through
                // refreshData.
                refreshLayout.setEnabled(true);
            }
        });
    }

    private void postProviderNotes() {
        showLoading();
        ProviderNoteMinifiedBean minifiedBean = new ProviderNoteMinifiedBean();
        minifiedBean.noteID = providerNoteBean.noteID;
        minifiedBean.noteText = etProviderNote.getText().toString();
        // This is the adapter's live list, not a copy.
        minifiedBean.childrenIDs = childrenAdapter.getSelectedChildren();
        minifiedBean.classID = Integer.valueOf(application.preferenceAccess.getCurrentClassID());
        retrofit.create(HttpUtils.class).postProviderNotes(minifiedBean, application.preferenceAccess.getProviderId()).enqueue(new Callback<ProviderNoteResponseObject>() {
            @Override
            public void onResponse(Call<ProviderNoteResponseObject> call, Response<ProviderNoteResponseObject> response) {
                dismissLoading();
                ProviderNoteResponseObject providerNoteResponseObject = response.body();
                // Only a body with responseCode 202 counts as saved. In that case the returned
                // data becomes noteID, so later saves from this screen send that ID.
                if (providerNoteResponseObject != null && providerNoteResponseObject.responseCode == 202) {
                    providerNoteBean.noteID = providerNoteResponseObject.data;
                    showShortToast(R.string.note_saved_successfully);
                } else {
                    showShortToast(R.string.note_saving_failure);
                }
            }

            @Override
            public void onFailure(Call<ProviderNoteResponseObject> call, Throwable t) {
                dismissLoading();
                showShortToast(R.string.servererror);
            }
        });
    }
}

/*
 * Base screen for previewing picked media before it is posted to a class album. onCreate lets the
 * subclass set its layout, looks up the shared views, and reads the class, provider, tag and
 * approval extras from the launching intent. It then wires the buttons, starts an asynchronous
 * album fetch and asks the subclass to render its media. The album list fills the spinner and
 * albumIDs in the same order, so a spinner position maps straight to an album ID. Subclasses build
 * the upload in actionPost from these shared fields; Approve passes true and Upload passes false.
 */
package com.zenmevan.icareteachersc.media.preview;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.media.AlbumBeanMini;
import com.zenmevan.icareteachersc.beans.media.MediaTypeBean;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.zenmevan.icareteachersc.common.TextInputDialogFragment;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class MediaPreviewActivity extends AppCompatActivity {

    Button btnCancel, btnApprove, btnUpload;
    Spinner albumsSpinner;
    TextView tvDescription;
    /**
     * Read once from the launching intent in onCreate; each is null when its extra is absent,
     * since getStringExtra returns null then.
     */
    protected String providerID, selectedClassID, childrenTags;
    /**
     * Built by renderAlbumsData in the same order as the spinner entries, so index i holds the ID
     * of the album shown at position i; it stays null until the album request succeeds.
     */
    protected ArrayList<Integer> albumIDs;
    protected Retrofit retrofit;
    /**
     * Defaults to false when the intent lacks the extra, which leaves Approve disabled.
     */
    protected boolean providerCanApprove;

    abstract void renderMedia();

    abstract MediaTypeBean getMediaType();

    /**
     * actionType is true for Approve and false for plain Upload; both buttons call it only after
     * the spinner position check passes.
     */
    abstract void actionPost(boolean actionType);

    abstract void setContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls, because the subclass inflates the layout that
        // holds these views and keeps the binding that renderMedia later uses.
        setContentView();
        btnCancel = findViewById(R.id.btnCancel);
        btnUpload = findViewById(R.id.btnUpload);
        btnApprove = findViewById(R.id.btnApprove);
        albumsSpinner = findViewById(R.id.albumSpinner);
        tvDescription = findViewById(R.id.tvDescription);

        retrofit = RetrofitUtils.getRetrofit(this);

        selectedClassID = getIntent().getStringExtra(ConstantValues.INTENT_KEY_CLASS_ID);
        providerID = getIntent().getStringExtra(ConstantValues.INTENT_KEY_PROVIDER_ID);
        childrenTags = getIntent().getStringExtra(ConstantValues.INTENT_KEY_CHILDREN_TAGS);
        providerCanApprove =
                getIntent().getBooleanExtra(ConstantValues.INTENT_KEY_PHOTO_APPROVE, false);

        // getAlbums only enqueues the request, so renderMedia runs before the albums arrive, and
        // the spinner stays empty until the callback fills it.
        setActionButtonsListeners();
        getAlbums();
        renderMedia();
    }

    private void setActionButtonsListeners() {
        btnCancel.setOnClickListener(v -> finish());

        // Approve is clickable only when the intent granted approval rights, while Upload is never
        // disabled here.
        btnApprove.setEnabled(providerCanApprove);

        btnApprove.setOnClickListener(
                view -> {
                    // A Spinner reports INVALID_POSITION (-1) when it has no items, for example
                    // before albums load or when the class has none, so this check blocks posting
                    // without an album.
                    if (albumsSpinner.getSelectedItemPosition() >= 0) {
                        actionPost(true);
                    } else {
                        Toast.makeText(
                                        getApplicationContext(),
                                        getString(R.string.albumSelectionMissing),
                                        Toast.LENGTH_LONG)
                                .show();
                    }
                });

        btnUpload.setOnClickListener(
                view -> {
                    if (albumsSpinner.getSelectedItemPosition() >= 0) {
                        actionPost(false);
                    } else {
                        Toast.makeText(
                                        getApplicationContext(),
                                        getString(R.string.albumSelectionMissing),
                                        Toast.LENGTH_LONG)
                                .show();
                    }
                });

        // Tapping the description opens an editor seeded with the current text, and the dialog
        // writes its result back into this same view, which the subclasses read at post time.
        tvDescription.setOnClickListener(
                v -> openTextInputFragment(tvDescription.getText().toString()));
    }

    private void renderAlbumsData(ArrayList<AlbumBeanMini> albumsList) {

        ArrayList<String> albumNames = new ArrayList<>();
        // Creating a fresh list on each call keeps the IDs aligned with the new adapter instead of
        // appending to the IDs of an earlier fetch.
        albumIDs = new ArrayList<>();

        // 1. Collect album names and IDs
        for (AlbumBeanMini albumBeanMini : albumsList) {
            albumNames.add(albumBeanMini.albumName);
            albumIDs.add(albumBeanMini.albumID);
        }

        // 2. Setup spinner and populate
        ArrayAdapter<String> albumsAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, albumNames);
        albumsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        albumsSpinner.setAdapter(albumsAdapter);
    }

    private void openTextInputFragment(String defaultText) {
        FragmentManager fm = this.getSupportFragmentManager();
        TextInputDialogFragment editNameDialogFragment =
                TextInputDialogFragment.newInstance(
                        defaultText,
                        getString(
                                getMediaType() == MediaTypeBean.VIDEO
                                        ? R.string.mediaDescriptionVideoTitle
                                        : R.string.mediaDescriptionPhotoTitle),
                        getString(R.string.mediaDescriptionInputHint),
                        getString(R.string.speakDescription));
        editNameDialogFragment.setInteractionListener(tvDescription::setText);
        editNameDialogFragment.show(fm, "FRAGMENT_TAG_TEXT_INPUT");
    }

    /* Get albums list from API endpoint, preset albums spinner */
    private void getAlbums() {
        Call<ArrayList<AlbumBeanMini>> call;

        call =
                retrofit.create(HttpUtils.class)
                        .getClassAlbums(selectedClassID, providerID);

        call.enqueue(
                new Callback<ArrayList<AlbumBeanMini>>() {
                    @Override
                    public void onResponse(
                            Call<ArrayList<AlbumBeanMini>> call,
                            Response<ArrayList<AlbumBeanMini>> response) {

                        int statuscode = response.code();

                        // The albums are rendered only for exactly HTTP 200 with a non-null body;
                        // any other code, including other 2xx codes such as 204, shows the generic
                        // failure toast.
                        if (response.isSuccessful() && statuscode == 200 && response.body() != null) {
                            renderAlbumsData(response.body());

                        } else {
                            Toast.makeText(
                                            getApplicationContext(),
                                            getString(R.string.albumsRetrievalFailed),
                                            Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<ArrayList<AlbumBeanMini>> call, Throwable throwable) {
                        // Network and response conversion errors land here and show the
                        // throwable's own localized message instead of the generic failure string.
                        Toast.makeText(
                                        getApplicationContext(),
                                        throwable.getLocalizedMessage(),
                                        Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }
}

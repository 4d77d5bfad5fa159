/*
 * Runs a three-step dialog that creates, edits or shows one homework: pick a subject and a type,
 * enter the text and expected time, then collect attachments and save. The Next button moves
 * through the steps via currentStage, and canProgress gates each step; opening with an existing
 * homework starts at the text step, and a read-only one hides the editing controls and the save
 * button. Attachments come from the gallery, a document chooser or the camera, each returning
 * through onActivityResult into attachedImagesList, which the inner adapter shows and lets the
 * user prune; voice input and a Dropbox chooser add to the text. Saving posts the homework first,
 * then uses the returned id to copy new attachments into app storage and upload them as multipart
 * parts, reporting to the target fragment's listener.
 */
package com.zenmevan.icareteachersc.homework.wizard;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.beans.homework.AssigningHomeworkNeededDataBean;
import com.zenmevan.icareteachersc.beans.homework.AttachedObjectBean;
import com.raltazo.kidsprovider.beans.files.FileBean;
import com.zenmevan.icareteachersc.beans.homework.HomeworkAttachmentBean;
import com.zenmevan.icareteachersc.beans.homework.HomeworkBean;
import com.zenmevan.icareteachersc.beans.homework.HomeworkIDBean;
import com.zenmevan.icareteachersc.databinding.DialogueHomeworkBinding;
import com.zenmevan.icareteachersc.databinding.ItemAttachedImageBinding;
import com.zenmevan.icareteachersc.preferences.PreferenceAccess;
import com.zenmevan.icareteachersc.utils.AnimationUtils;
import com.zenmevan.icareteachersc.utils.BitmapUtils;
import com.zenmevan.icareteachersc.utils.FileUtils;
import com.zenmevan.icareteachersc.utils.FilenameUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.utils.HomeworkUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.IntentUtils;
import com.zenmevan.icareteachersc.utils.PermissionUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.bumptech.glide.Glide;
import com.dropbox.chooser.android.DbxChooser;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Dialog fragment holding all wizard state; the target fragment set by the caller must implement
 * OnHomeworkUpdateListener, because onCreate casts it and the save callbacks report through it.
 */
public class HomeworkWizardFragment extends DialogFragment {
    /**
     * Request code for the Dropbox chooser result; the other launches use literal codes 444
     * (gallery), 111 (documents), 222 (camera) and 1001 (speech), matched again in
     * onActivityResult.
     */
    private static final int DBX_CHOOSER_REQUEST = 5511;
    /**
     * Action codes passed to proceedAction and kept in ACTION_CHOSEN, so a storage permission
     * granted later can resume the same action.
     */
    private static final int CAMERA_ACTION = 1;
    private static final int GALLERY_ACTION = 2;
    private static final int DOCUMENT_ACTION = 3;
    /**
     * Argument keys: the first four are set by the add-mode newInstance, the last two by the
     * existing-homework one; whether the homework argument is present decides the mode in
     * initializeViews.
     */
    private static final String ARG_HOMEWORK_ASSIGNING_DATA = "ARG_HOMEWORK_ASSIGNING_DATA";
    private static final String ARG_CLASS_ID = "ARG_CLASS_ID";
    private static final String ARG_PROVIDER_ID = "ARG_PROVIDER_ID";
    private static final String ARG_HOMEWORK_DATE = "ARG_HOMEWORK_DATE";
    private static final String ARG_SUBJECT_HOMEWORK = "ARG_SUBJECT_HOMEWORK";
    private static final String ARG_SUBJECT_EDITABLE = "ARG_SUBJECT_EDITABLE";
    /**
     * Client handed to RetrofitUtils for every call from this dialog, so the five-minute read
     * timeout and one-minute connect timeout apply to both the homework post and the attachment
     * upload.
     */
    final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(1, TimeUnit.MINUTES)
            .build();
    /**
     * Given to the time picker's setJumpCounter in onCreateView.
     */
    private static final int TIME_PICKER_JUMP_COUNTER = 5;
    /**
     * Wizard steps held in currentStage and advanced one at a time by nextListener: subject and
     * type selection, then text and time, then attachments and save.
     */
    private static final int SELECTION_STATE = 1;
    private static final int UPDATE_STAGE = 2;
    private static final int ATTACHMENT_STAGE = 3;
    /**
     * Built in onCreateView from okHttpClient; used for both network calls.
     */
    Retrofit retrofit;
    private AttachedObjectsAdapter attachedImagesAdapter;
    /**
     * Attachments shown in the strip, both those loaded from an existing homework and newly picked
     * ones; null until the first is added or loaded, and shared by reference with the adapter, so
     * a delete there changes this list.
     */
    private ArrayList<AttachedObjectBean> attachedImagesList;
    private OnHomeworkUpdateListener onHomeworkUpdateListener;
    /**
     * Starts at the selection step; initializeViews sets it again for the chosen mode.
     */
    private int currentStage = 1;
    /**
     * Last attachment action tapped, read by onRequestPermissionsResult to choose between
     * reopening the gallery and starting the camera.
     */
    private int ACTION_CHOSEN;
    private DialogueHomeworkBinding binding;
    private AssigningHomeworkNeededDataBean homeworkAssignmentData;
    private DbxChooser mChooser;
    private HomeworkBean homeworkBean;
    /**
     * FileProvider URI given to the camera as its output, revoked once the photo returns.
     */
    private Uri photoURI;
    private String mCurrentPhotoPath;
    /**
     * Chosen in initializeViews and checked at the last step to hide or keep the save action.
     */
    private HOMEWORK_ACTION_STATE actionState;
    /**
     * Local copies of new attachments, rebuilt by prepareImages after the homework is posted and
     * read by getRequestBody.
     */
    ArrayList<FileBean> attachmentsToUpload;
    /**
     * Checked radio button ids, which equal the subject and type ids; -1 matches what
     * getCheckedRadioButtonId returns when nothing is checked, and canProgress treats it as no
     * choice.
     */
    int selectedSubject = -1, selectedTypeID = -1;
    /**
     * ACTION_ADD for a new homework, ACTION_UPDATE for an editable existing one, ACTION_VIEW for a
     * read-only one.
     */
    private enum HOMEWORK_ACTION_STATE {
        ACTION_ADD, ACTION_UPDATE, ACTION_VIEW
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the listener before any view exists, since the save callbacks use it; a target
        // fragment that does not implement the interface makes this throw.
        onAttachToParentFragment(getTargetFragment());
        // The camera app may outlive this process, so the photo's path comes back from the state.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getString("STATE_PHOTO_PATH");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putString("STATE_PHOTO_PATH", mCurrentPhotoPath);
    }

    /**
     * Builds the add-mode dialog: the class id is stored as text because HomeworkBean.classID is a
     * string, and no homework argument is set, which initializeViews reads as a new homework.
     */
    public static HomeworkWizardFragment newInstance(AssigningHomeworkNeededDataBean homeworks,
                                                     int selectedClassID, String providerID,
                                                     String date) {
        HomeworkWizardFragment fragment = new HomeworkWizardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HOMEWORK_ASSIGNING_DATA, homeworks);
        args.putString(ARG_CLASS_ID, Integer.toString(selectedClassID));
        args.putString(ARG_PROVIDER_ID, providerID);
        args.putString(ARG_HOMEWORK_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the dialog for an existing homework; isEditable chooses between update and read-only
     * mode.
     */
    public static HomeworkWizardFragment newInstance(HomeworkBean homeworkBean, boolean isEditable) {
        HomeworkWizardFragment fragment = new HomeworkWizardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SUBJECT_HOMEWORK, homeworkBean);
        args.putBoolean(ARG_SUBJECT_EDITABLE, isEditable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires views and listeners, then lets initializeViews choose the mode;
        // initializeChildrenView runs first so the RecyclerView has its layout manager before
        // initializeViews may attach an adapter for stored attachments.
        binding = DialogueHomeworkBinding.inflate(inflater, container, false);
        final View customView = binding.getRoot();
        retrofit = RetrofitUtils.getRetrofit(getActivity(), okHttpClient);
        // Outside touches and the system Back key do not close the dialog; the in-layout back
        // button calls dismiss instead.
        setCancelable(false);
        // Null when the dialog is opened for an existing homework.
        homeworkAssignmentData = (AssigningHomeworkNeededDataBean)
                getArguments().getSerializable(ARG_HOMEWORK_ASSIGNING_DATA);
        mChooser = new DbxChooser("YOUR_DROPBOX_APP_KEY");
        homeworkBean = (HomeworkBean) getArguments().getSerializable(ARG_SUBJECT_HOMEWORK);
        // Track the checked ids for canProgress; they are the subject and type ids set in
        // populateRadioButtons.
        binding.rbHomeworkType.setOnCheckedChangeListener(
                (radioGroup, i) -> selectedTypeID = radioGroup.getCheckedRadioButtonId());
        binding.rbSubjects.setOnCheckedChangeListener(
                (radioGroup, i) -> selectedSubject = radioGroup.getCheckedRadioButtonId());
        final AppCompatButton btnBack = customView.findViewById(R.id.btnBack);
        binding.timePicker.setJumpCounter(TIME_PICKER_JUMP_COUNTER);
        initializeChildrenView();
        FloatingActionButton btnGallery = customView.findViewById(R.id.menu_gallery);
        btnGallery.setOnClickListener(view -> proceedAction(GALLERY_ACTION));
        FloatingActionButton btnFiles = customView.findViewById(R.id.menu_documents);
        btnFiles.setOnClickListener(view -> proceedAction(DOCUMENT_ACTION));
        FloatingActionButton btnCamera = customView.findViewById(R.id.menu_camera);
        btnCamera.setOnClickListener(view -> proceedAction(CAMERA_ACTION));
        binding.btnNext.setOnClickListener(nextListener);
        btnBack.setOnClickListener(v -> dismiss());
        binding.btnClearHomeworkText.setOnClickListener(view ->
                binding.etHomeworkText.setText(""));
        binding.btnRecordHomeworkText.setOnClickListener(view -> {
            startVoiceRecognition();
        });
        // Asks the chooser for a preview link; the result is inserted into the text at the cursor
        // in onActivityResult.
        binding.btnDropBox.setOnClickListener(view -> mChooser.forResultType(
                DbxChooser.ResultType.PREVIEW_LINK).launch(HomeworkWizardFragment.this, DBX_CHOOSER_REQUEST));
        initializeViews();
        return customView;
    }

    /**
     * Chooses the mode from whether a homework argument was given. Without one it starts a new
     * HomeworkBean from the class, provider and date arguments and builds the radio groups; with
     * one it skips the selection step, fills the text and time, and rebuilds the attachment strip
     * from the stored attachments.
     */
    private void initializeViews() {
        if (homeworkBean == null) {
            currentStage = SELECTION_STATE;
            actionState = HOMEWORK_ACTION_STATE.ACTION_ADD;
            binding.timePicker.setEnabled(true);
            homeworkBean = new HomeworkBean();
            homeworkBean.classID = getArguments().getString(ARG_CLASS_ID);
            homeworkBean.providerID = getArguments().getString(ARG_PROVIDER_ID);
            homeworkBean.homeworkDate = getArguments().getString(ARG_HOMEWORK_DATE);
            populateRadioButtons();
        } else {
            // An existing homework already has its subject and type, so the wizard opens on the
            // text step.
            currentStage = UPDATE_STAGE;
            binding.rbSubjects.setEnabled(false);
            binding.layoutSelectionData.setVisibility(View.GONE);
            binding.rlHomeworkInfo.setVisibility(View.VISIBLE);
            updateHomeworkText(homeworkBean.homeworkText);
            binding.timePicker.setTime(homeworkBean.expectedTime);
            // Each stored attachment keeps its own isUploaded flag, which decides in the adapter
            // whether it is loaded by link and whether it can be deleted; an attachmentType of "1"
            // marks an image, and the extension is taken from the link.
            if (homeworkBean.homeworkAttachments != null && homeworkBean.homeworkAttachments.size() > 0) {
                attachedImagesList = new ArrayList<>();
                for (HomeworkAttachmentBean attachment : homeworkBean.homeworkAttachments) {
                    AttachedObjectBean imagesBean = new AttachedObjectBean();
                    imagesBean.imgUrl = attachment.attachmentLink;
                    imagesBean.isUploaded = attachment.isUploaded;
                    imagesBean.fileTitle = attachment.attachmentTitle;
                    imagesBean.isImage = attachment.attachmentType.equals("1");
                    imagesBean.fileExtension = FilenameUtils.getExtension(attachment.attachmentLink);
                    attachedImagesList.add(imagesBean);
                }
                setAttachmentsAdapter();
            }
            // An editable homework enables the time picker; a read-only one hides and disables the
            // text and attachment controls, and the Next button is hidden later at the attachment
            // step.
            if (getArguments().getBoolean(ARG_SUBJECT_EDITABLE)) {
                binding.timePicker.setEnabled(true);
                actionState = HOMEWORK_ACTION_STATE.ACTION_UPDATE;
            } else {
                binding.btnRecordHomeworkText.setEnabled(false);
                binding.btnRecordHomeworkText.setVisibility(View.GONE);
                binding.etHomeworkText.setEnabled(false);
                binding.btnClearHomeworkText.setEnabled(false);
                binding.btnClearHomeworkText.setVisibility(View.GONE);
                binding.btnAttachmentActions.setEnabled(false);
                binding.btnAttachmentActions.setVisibility(View.GONE);
                actionState = HOMEWORK_ACTION_STATE.ACTION_VIEW;
            }
        }
    }

    /**
     * Advances the wizard one step per tap once canProgress allows it. Each step copies its inputs
     * into homeworkBean, fades the current panel out over 200 ms and, when that ends, hides it and
     * slides the next panel in; currentStage changes at once, not after the animation. On the last
     * step it saves unless in view mode.
     */
    View.OnClickListener nextListener = view -> {
        if (canProgress()) {
            // Hides the keyboard before the panel changes; skipped when the fragment has no view
            // or activity.
            if (getView() != null && getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
            switch (currentStage) {
                case SELECTION_STATE:
                    // The checked ids are the server ids set in populateRadioButtons: for a
                    // subject with id 7 the bean gets "7", while the type stays an int.
                    homeworkBean.subjectID = Integer.toString(binding.rbSubjects.getCheckedRadioButtonId());
                    homeworkBean.homeworkType = binding.rbHomeworkType.getCheckedRadioButtonId();
                    binding.layoutSelectionData.animate().translationX(-1).alpha(0.0f)
                            .setDuration(200)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    binding.layoutSelectionData.setVisibility(View.GONE);

                                    binding.rlHomeworkInfo.setVisibility(View.VISIBLE);
                                    binding.rlHomeworkInfo.setAnimation(AnimationUtils.inFromRightAnimation());
                                    animation.cancel();
                                }
                            });
                    currentStage = UPDATE_STAGE;
                    binding.btnNext.setText(requireContext().getResources().getString(R.string.homework_actionNext));
                    binding.tvHomeworkWizardTitle.setText(getString(R.string.homework_title_info));
                    break;

                case UPDATE_STAGE:

                    homeworkBean.homeworkText = binding.etHomeworkText.getText().toString();
                    homeworkBean.expectedTime = binding.timePicker.getMinutesTime();
                    binding.rlHomeworkInfo.animate().translationX(-1).alpha(0.0f)
                            .setDuration(200)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    binding.rlHomeworkInfo.setVisibility(View.GONE);

                                    binding.rlAttachments.setVisibility(View.VISIBLE);
                                    binding.rlAttachments.setAnimation(AnimationUtils.inFromRightAnimation());
                                    animation.cancel();
                                }
                            });
                    // A read-only homework ends here with no button on the attachment step;
                    // otherwise the button becomes Save.
                    if (actionState == HOMEWORK_ACTION_STATE.ACTION_VIEW) {
                        binding.btnNext.setVisibility(View.GONE);
                    } else {
                        binding.btnNext.setText(requireContext().getResources().getString(R.string.homework_actionSave));
                    }
                    binding.tvHomeworkWizardTitle.setText(getString(R.string.homework_title_Attachments));
                    currentStage = ATTACHMENT_STAGE;
                    break;

                case ATTACHMENT_STAGE:
                    if (actionState != HOMEWORK_ACTION_STATE.ACTION_VIEW) {
                        setHomework();
                    }
                    break;
            }
        }
    };

    /**
     * Records the action for the permission callback, then starts it. The camera needs the camera
     * permission and then storage; each missing one is requested and the flow resumes in
     * onRequestPermissionsResult. The document chooser starts without a permission check. The
     * floating menu is closed after any choice.
     */
    private void proceedAction(int type) {
        ACTION_CHOSEN = type;
        switch (type) {
            case CAMERA_ACTION:
                if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
                    if (PermissionUtils.checkStoragePermission(requireActivity())) {
                        dispatchTakePictureIntent();
                    } else {
                        PermissionUtils.requireStoragePermission(this);
                    }
                } else {
                    PermissionUtils.requireCameraPermission(this);
                }
                break;
            case GALLERY_ACTION:
                openGallery();
                break;
            case DOCUMENT_ACTION:
                openFileChooser();
                break;
        }
        binding.btnAttachmentActions.close(true);
    }

    /**
     * Opens a chooser over the file intent; the picked document returns with code 111 and is added
     * as a non-image attachment.
     */
    private void openFileChooser() {
        startActivityForResult(Intent.createChooser(
                IntentUtils.getFileChooserIntent(), getString(R.string.file_selection_request)),
                111);
    }

    /**
     * Needs storage permission; if granted the picker returns with code 444, possibly with several
     * items, otherwise the request is made and a grant reopens the gallery because ACTION_CHOSEN
     * is GALLERY_ACTION.
     */
    private void openGallery() {
        if (PermissionUtils.checkStoragePermission(requireActivity())) {
            startActivityForResult(Intent.createChooser(IntentUtils.getGalleryIntent(requireContext()),
                    getString(R.string.picture_selection_request)), 444);
        } else {
            PermissionUtils.requireStoragePermission(this);

        }
    }

    /**
     * Starts speech recognition in the language kept in preferences; the result returns with code
     * 1001 and is appended to the text. Without microphone permission it asks for it, and a grant
     * calls this again.
     */
    public void startVoiceRecognition() {
        if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            PreferenceAccess preferenceAccess = new PreferenceAccess(getActivity());
            String language = preferenceAccess.getSpeechRecognizerLanguage();
            // Create an intent that can start the Speech Recognizer activity
            Intent intent = IntentUtils.getVoiceRecognitionIntent(getActivity(),
                    language, getString(R.string.homework_speech_text_prompt));
            // Start the activity, the result will carry the speech text
            startActivityForResult(intent, 1001);
        } else {
            PermissionUtils.requireRecordAudioPermission(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the dialog from dimension resources with a rounded-corner background on every
        // resume.
        int width = getResources().getDimensionPixelSize(R.dimen.homework_wizard_box_width);
        int height = getResources().getDimensionPixelSize(R.dimen.homework_wizard_box_height);
        GeneralUtils.setDialogDimensions(getDialog(), width, height, R.drawable.background_rounded_corners);
    }

    /**
     * Posts the homework, then its attachments. Next is disabled and hidden behind a progress bar
     * while the post runs, so it cannot be sent twice; a response with a body gives the id used to
     * upload new attachments, or the dialog closes when there are none. A failed response or call
     * restores the button.
     */
    private void setHomework() {
        binding.btnNext.setEnabled(false);
        binding.btnNext.setVisibility(View.GONE);
        binding.pbUpload.setVisibility(View.VISIBLE);
        retrofit.create(HttpUtils.class).postHomework(homeworkBean)
                .enqueue(new Callback<HomeworkIDBean>() {
                    @Override
                    public void onResponse(@NonNull Call<HomeworkIDBean> call, @NonNull Response<HomeworkIDBean> response) {
                        // prepareImages copies only attachments not yet uploaded, so editing a
                        // homework whose attachments are all stored skips the upload.
                        if (response.isSuccessful() & response.body() != null) {
                            int homeworkId = response.body().homeworkID;
                            // Back may have closed the wizard meanwhile. The list still shows the
                            // saved homework, but the attachments, the strings and dismiss need the
                            // wizard attached.
                            if (!isAdded()) {
                                onHomeworkUpdateListener.onHomeworkUpdateSuccess(homeworkBean);
                                return;
                            }
                            prepareImages();
                            if (attachmentsToUpload.size() > 0) {
                                uploadImage(String.valueOf(homeworkId));
                            } else {
                                binding.pbUpload.setVisibility(View.GONE);
                                onHomeworkUpdateListener.onHomeworkUpdateSuccess(homeworkBean);
                                dismiss();
                            }
                        } else {
                            // Restores the button so the user can retry.
                            binding.btnNext.setEnabled(true);
                            binding.pbUpload.setVisibility(View.GONE);
                            binding.btnNext.setVisibility(View.VISIBLE);
                            if (!isAdded()) {
                                return;
                            }
                            Toast.makeText(getActivity(),
                                    getString(R.string.homework_save_failure),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<HomeworkIDBean> call, @NonNull Throwable t) {
                        // The listener is told first, before the views are reset and before the
                        // isAdded check, so it hears of the failure even after the dialog has
                        // closed.
                        onHomeworkUpdateListener.onHomeworkUpdateFailed();
                        binding.btnNext.setEnabled(true);
                        binding.pbUpload.setVisibility(View.GONE);
                        binding.btnNext.setVisibility(View.VISIBLE);
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(),
                                getString(R.string.homework_save_failure),
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Casts the given fragment to the listener and keeps it; a fragment that does not implement
     * the interface turns into a ClassCastException naming that fragment.
     */
    public void onAttachToParentFragment(Fragment fragment) {
        try {
            onHomeworkUpdateListener = (OnHomeworkUpdateListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment + " must implement OnPlayerSelectionSetListener");
        }
    }

    /**
     * Resumes the action that asked for a permission once its first result is granted; a denial
     * does nothing. A granted camera still needs storage, and a granted storage resumes the
     * gallery if that was the last action, otherwise the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.REQUEST_CAMERA_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionUtils.checkStoragePermission(requireActivity())) {
                        dispatchTakePictureIntent();
                    } else {
                        PermissionUtils.requireStoragePermission(this);
                    }
                }
                break;

            case PermissionUtils.REQUEST_STORAGE_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ACTION_CHOSEN == GALLERY_ACTION) {
                        openGallery();
                    } else {
                        dispatchTakePictureIntent();
                    }
                }
                break;

            case PermissionUtils.REQUEST_MICROPHONE_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startVoiceRecognition();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Routes each returning activity by request code. Gallery results may carry several items
        // in ClipData, read before the single data URI; documents are added as non-images; the
        // camera photo is read from mCurrentPhotoPath after the URI grant is revoked; speech
        // appends its best match; a Dropbox link goes in at the cursor. Cancelled results add
        // nothing.
        switch (requestCode) {
            case 444:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            addNewAttachment(true, clipData.getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        addNewAttachment(true, data.getData());
                    }
                }
                break;
            case 111:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    addNewAttachment(false, data.getData());
                }
                break;
            case 222:
                if (resultCode == Activity.RESULT_OK) {
                    PermissionUtils.revokeUriPermission(getActivity(), photoURI);
                    addNewAttachment(true, Uri.fromFile(new File(mCurrentPhotoPath)));
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS);
                    if (thingsYouSaid != null && thingsYouSaid.size() > 0) {
                        // Trims the current text and joins it to the top match with one space:
                        // "Read " and "page two" give "Read page two"; empty text gives a leading
                        // space.
                        updateHomeworkText(String.format(Locale.ENGLISH, "%s %s",
                                        binding.etHomeworkText.getText().toString().trim(),
                                        thingsYouSaid.get(0)));
                    }
                }
                break;
            case DBX_CHOOSER_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    DbxChooser.Result result = new DbxChooser.Result(data);
                    // The link is followed by a space and, when the character before the cursor is
                    // not whitespace, preceded by one: with "See" and the cursor at 3 the text
                    // becomes "See <link> "; at position 0 no space goes in front.
                    StringBuilder linkString = new StringBuilder(result.getLink().toString());
                    linkString.append(" ");
                    int index = binding.etHomeworkText.getSelectionStart();
                    if (index > 0 && !Character.isWhitespace(binding.etHomeworkText.getText().charAt(index - 1))) {
                        linkString.insert(0, " ");
                    }
                    binding.etHomeworkText.getText().insert(index, linkString.toString());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one radio button per subject and per homework type with its id as the view id, so the
     * checked id read later is the server id; the groups are cleared first so a second call does
     * not duplicate buttons.
     */
    private void populateRadioButtons() {
        binding.rbSubjects.removeAllViews();
        for (int i = 0; i < homeworkAssignmentData.assignedSubjectsList.size(); i++) {
            RadioButton rdbtn = new RadioButton(getContext());
            rdbtn.setText(homeworkAssignmentData.assignedSubjectsList.get(i).subjectTitle);
            rdbtn.setId(homeworkAssignmentData.assignedSubjectsList.get(i).subjectID);
            binding.rbSubjects.addView(rdbtn);
        }
        binding.rbHomeworkType.removeAllViews();
        for (int i = 0; i < homeworkAssignmentData.homeworkTypesList.size(); i++) {
            RadioButton rdbtn = new RadioButton(getContext());
            rdbtn.setText(homeworkAssignmentData.homeworkTypesList.get(i).homeworkTypeTitle);
            rdbtn.setId(homeworkAssignmentData.homeworkTypesList.get(i).homeworkTypeID);
            binding.rbHomeworkType.addView(rdbtn);
        }
    }

    /**
     * Sets up a horizontal strip for attachments; it only gets an adapter once attachedImagesList
     * exists.
     */
    private void initializeChildrenView() {
        binding.rvAttachedImages.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvAttachedImages.setLayoutManager(mLayoutManager);
        setAttachmentsAdapter();
    }

    /**
     * Creates the adapter on first use and later only hands it the list and scrolls to the newest
     * item; a null list leaves the strip empty.
     */
    private void setAttachmentsAdapter() {
        if (attachedImagesList != null) {
            if (attachedImagesAdapter == null) {
                attachedImagesAdapter = new AttachedObjectsAdapter(getActivity(), attachedImagesList);
                binding.rvAttachedImages.setAdapter(attachedImagesAdapter);
            } else {
                attachedImagesAdapter.updateData(attachedImagesList);
                binding.rvAttachedImages.getLayoutManager()
                        .scrollToPosition(attachedImagesList.size() - 1);
            }
        }
    }

    /**
     * Launches the camera with a FileProvider URI for a new file as its output, granting the
     * camera access to it; the result returns with code 222. Nothing happens if no camera app
     * resolves or the file cannot be created.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {

                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoURI = FileProvider.getUriForFile(getActivity(),
                        FileUtils.getFileProviderName(),
                        photoFile);
                PermissionUtils.grantUriPermission(getActivity(), takePictureIntent, photoURI);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 222);
            }
        }
    }

    /**
     * Creates an empty file in the app's external pictures folder named JPEG_, then the time as
     * yyyyMMdd_HHmmss, an underscore, a unique part added by createTempFile and .jpg.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Keep the path for when the camera returns
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Gate for nextListener: the selection step needs both a subject and a type, the text step
     * needs non-empty text, and the attachment step always passes; any other stage value blocks.
     */
    private boolean canProgress() {
        switch (currentStage) {
            case SELECTION_STATE:
                return !(selectedSubject == -1 || selectedTypeID == -1);
            case UPDATE_STAGE:
                String homeworkDesc = binding.etHomeworkText.getText().toString();
                return !GeneralUtils.isNullOrEmpty(homeworkDesc);
            case ATTACHMENT_STAGE:
                return true;
        }
        return false;
    }

    /**
     * Copies each attachment not yet uploaded into the app's files folder and lists the copies in
     * attachmentsToUpload. Images are decoded sampled against a width of 1280, rotated, resized to
     * that width and written as JPEG at quality 80; other files are copied byte for byte with
     * their own extension. fileCount counts every item, uploaded or not, so the third item gets a
     * name like <millis>_3.jpg, keeping names distinct within one save.
     */
    private void prepareImages() {
        attachmentsToUpload = new ArrayList<>();
        String resultFilePath;
        if (this.attachedImagesList != null) {
            int fileCount = 0;
            for (AttachedObjectBean image : this.attachedImagesList) {
                fileCount++;
                if (!image.isUploaded) {

                    if (image.isImage) {
                        try {
                            int width = 1280;
                            Bitmap photoScaledBmp = BitmapUtils.decodeSampledBitmapFromStream(
                                    getActivity(), image.attachmentUri, width);
                            if (photoScaledBmp == null) {
                                return;
                            }
                            photoScaledBmp = BitmapUtils.rotateImage(getActivity(),
                                    image.attachmentUri, photoScaledBmp);
                            File file = new File(getActivity().getFilesDir(),
                                    System.currentTimeMillis() + "_" + fileCount + ".jpg");
                            resultFilePath = file.getPath();
                            FileBean bean = new FileBean();
                            bean.isImage = true;
                            bean.filePath = resultFilePath;
                            bean.fileTitle = image.fileTitle;
                            attachmentsToUpload.add(bean);
                            try (FileOutputStream mFileOutputStream = new FileOutputStream(resultFilePath)) {
                                Bitmap resizedBitmap = BitmapUtils.getResizedBitmap(photoScaledBmp, width);
                                if (resizedBitmap != null) {
                                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, mFileOutputStream);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        resultFilePath = "";
                        try {
                            ContentResolver contentResolver = requireActivity().getContentResolver();
                            InputStream in = contentResolver.openInputStream(image.attachmentUri);
                            File file = new File(getActivity().getFilesDir(),
                                    System.currentTimeMillis() + "_" + fileCount + "." + image.fileExtension);
                            resultFilePath = file.getPath();
                            OutputStream out = new FileOutputStream(resultFilePath);
                            byte[] buf = new byte[8192];
                            int len;
                            while ((len = in.read(buf, 0, buf.length)) > 0) {
                                out.write(buf, 0, len);
                                out.flush();
                            }
                            out.close();
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        FileBean bean = new FileBean();
                        bean.fileTitle = image.fileTitle;
                        bean.filePath = resultFilePath;
                        bean.isImage = false;
                        attachmentsToUpload.add(bean);
                    }
                }
            }
        }
    }

    /**
     * Builds the multipart parts for the upload. Each file's name is a key holding its title as
     * text; the file itself goes under photoN or fileN, where N counts every file, so an image, a
     * document and an image become photo1, file2 and photo3. The quotes in that key close the part
     * name and add a filename once it is written into a form-data header, e.g. name="photo1";
     * filename="<millis>_1.jpg".
     */
    private Map<String, RequestBody> getRequestBody() {
        int imageCount = 0;
        Map<String, RequestBody> map = new HashMap<>();
        for (FileBean bean : attachmentsToUpload) {
            imageCount++;
            File file = new File(bean.filePath);
            String[] filePathElements = bean.filePath.split("/");
            String fileKey = filePathElements[filePathElements.length - 1];
            map.put(fileKey, RequestBody.create(MediaType.parse("text/plain"), bean.fileTitle));
            if (bean.isImage) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                map.put("photo" + imageCount + "\"; filename=\"" + fileKey, requestBody);
            } else {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/*"), file);
                map.put("file" + imageCount + "\"; filename=\"" + fileKey, requestBody);
            }
        }
        return map;
    }

    /**
     * Uploads the prepared parts for the saved homework under the provider id kept in preferences.
     */
    private void uploadImage(String homeworkId) {
        String providerId = new PreferenceAccess(getActivity()).getProviderId();
        Call<ResponseBody> file_upload = retrofit.create(HttpUtils.class)
                .postHomeworkAttachments(providerId, homeworkId, getRequestBody());
        file_upload.enqueue(new Callback<ResponseBody>() {
            // Any HTTP response tells the listener the homework was saved, since the homework post
            // already succeeded; only the toast shows whether the attachments were stored. A
            // network failure skips the listener.
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                onHomeworkUpdateListener.onHomeworkUpdateSuccess(homeworkBean);
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), getString(R.string.homework_save_success),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(),
                            getString(R.string.homework_attachments_upload_failed),
                            Toast.LENGTH_LONG).show();
                }
                // Closes the dialog whether or not the attachments were stored.
                dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(),
                        getString(R.string.homework_attachments_upload_failed),
                        Toast.LENGTH_LONG).show();
                dismiss();
            }
        });
    }

    /**
     * Sets the text and moves the cursor to its end, so a later Dropbox link inserted at the
     * cursor lands after it.
     */
    private void updateHomeworkText(String text) {
        binding.etHomeworkText.setText(text);
        binding.etHomeworkText.setSelection(binding.etHomeworkText.getText().length());
    }

    /**
     * Turns a picked URI into an attachment and appends it unless the list already contains an
     * equal one, as judged by AttachedObjectBean.equals, then refreshes the strip.
     */
    private void addNewAttachment(boolean isImage, Uri imageUri) {
        if (attachedImagesList == null) {
            attachedImagesList = new ArrayList<>();
        }
        AttachedObjectBean attachedObjectBean = HomeworkUtils.getAttachmentObject(
                getActivity(), imageUri, isImage);
        if (!attachedImagesList.contains(attachedObjectBean)) {
            attachedImagesList.add(attachedObjectBean);
        }
        setAttachmentsAdapter();
    }

    /**
     * Implemented by the target fragment to hear about save results.
     */
    public interface OnHomeworkUpdateListener {
        void onHomeworkUpdateSuccess(HomeworkBean homeworkBean);

        void onHomeworkUpdateFailed();
    }

    /**
     * Adapter for the attachment strip. It reads the list it was given, which is the fragment's
     * own list, and its delete buttons remove from that list directly.
     */
    class AttachedObjectsAdapter extends RecyclerView.Adapter<AttachedObjectsAdapter.ViewHolder> {
        private final Context mContext;
        private List<AttachedObjectBean> attachedImagesList;

        AttachedObjectsAdapter(Context context, ArrayList<AttachedObjectBean> imagesString) {
            this.mContext = context;
            this.attachedImagesList = imagesString;
        }

        public void updateData(ArrayList<AttachedObjectBean> attachedImagesList) {
            this.attachedImagesList = attachedImagesList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemAttachedImageBinding binding = ItemAttachedImageBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.onBind(position);
        }

        @Override
        public int getItemCount() {
            // Refreshes the attachment count label each time the RecyclerView asks for the size,
            // so the label follows adds and deletes.
            binding.tvAttachmentCount.setText(String.valueOf(attachedImagesList.size()));
            return attachedImagesList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ItemAttachedImageBinding binding;
            AttachedObjectBean attachedObject;

            ViewHolder(ItemAttachedImageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * New attachments get a delete button and a bordered background, uploaded ones
             * neither; images show a bitmap or a loaded link, other files an icon and their title.
             */
            void onBind(int position) {
                attachedObject = attachedImagesList.get(position);
                if (!attachedObject.isUploaded) {
                    binding.imgDeleteAttach.setVisibility(View.VISIBLE);
                    binding.imgDeleteAttach.setEnabled(true);
                    // The position is kept in the tag and read on click; notifyDataSetChanged
                    // rebinds every item so the tags match the shortened list.
                    binding.imgDeleteAttach.setTag(position);
                    binding.imgDeleteAttach.setOnClickListener(view -> {
                        int index = (int) view.getTag();
                        HomeworkWizardFragment.this.attachedImagesList.remove(index);
                        notifyDataSetChanged();
                    });
                    binding.ivAttachedImage.setBackground(
                            ContextCompat.getDrawable(mContext, R.drawable.image_view_background_border));
                } else {
                    binding.imgDeleteAttach.setVisibility(View.GONE);
                    binding.imgDeleteAttach.setEnabled(false);
                    binding.ivAttachedImage.setBackground(
                            ContextCompat.getDrawable(mContext, R.drawable.background_uploaded_attached_image));
                }
                if (attachedObject.isImage) {
                    binding.rlFileTitle.setVisibility(View.GONE);
                    if (!attachedObject.isUploaded) {
                        // Decodes a local image once, sampled against 500, and caches it on the
                        // bean so rebinding reuses it.
                        if (attachedObject.imageBitmap == null) {
                            try {
                                attachedObject.imageBitmap = BitmapUtils.decodeSampledBitmapFromStream(
                                        mContext, attachedObject.attachmentUri, 500);
                                attachedObject.imageBitmap = BitmapUtils.rotateImage(mContext,
                                        attachedObject.attachmentUri, attachedObject.imageBitmap);

                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "Something went wrong",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        binding.ivAttachedImage.setImageBitmap(attachedObject.imageBitmap);
                    } else {
                        // Uploaded images are loaded from their link with Glide.
                        Glide.with(mContext).load(attachedObject.imgUrl)
                                .apply(GeneralUtils.defaultImageOptions())
                                .into(binding.ivAttachedImage);
                    }
                } else {
                    binding.rlFileTitle.setVisibility(View.VISIBLE);
                    binding.tvFileTitle.setText(FilenameUtils.removeExtension(attachedObject.fileTitle));
                    int drawableResourceID = R.drawable.ic_attachment_document;
                    // Picks an icon by extension: doc/docx, pdf and xls/xlsx have their own,
                    // anything else, including "PDF" in capitals, gets the generic document icon;
                    // a null extension throws.
                    switch (Objects.requireNonNull(attachedObject.fileExtension)) {
                        case "doc":
                        case "docx":
                            drawableResourceID = R.drawable.ic_attachment_word;
                            break;
                        case "pdf":
                            drawableResourceID = R.drawable.ic_attachment_pdf;
                            break;
                        case "xls":
                        case "xlsx":
                            drawableResourceID = R.drawable.ic_attachment_excel;
                            break;
                    }
                    binding.ivAttachedImage.setImageResource(drawableResourceID);
                }
            }
        }


    }

}

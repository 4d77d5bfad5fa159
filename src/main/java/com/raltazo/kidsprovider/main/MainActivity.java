/*
 * Runs the provider's main screen for the current class: it loads the class's children and its
 * report data from the server, shows them in a list, and lets the provider tag children in photos,
 * mark attendance and open reports, notes, broadcasts and messages. getData starts two requests at
 * once, children via getClassInfo and, depending on report type, report variants or evaluation
 * reports, and the progress dialog closes only after both callbacks have set their flags. The
 * photo flow runs in a fixed order: onCameraSelected snapshots the selected children, the chooser
 * result picks camera or gallery, permissions are checked, and the image result opens
 * CameraActivity with image paths and child tags. State is shared with the application object
 * through ClassData, toggleSelection, outputFileUri and the childImageUpdated / childPreviewOnTop
 * flags.
 */
package com.raltazo.kidsprovider.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.TopBarActivity;
import com.raltazo.kidsprovider.beans.AttendanceBean;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.beans.ClassBroadcastBean;
import com.raltazo.kidsprovider.beans.ClassDataBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean;
import com.raltazo.kidsprovider.beans.messaging.UnreadMessagesCountResponse;
import com.raltazo.kidsprovider.beans.report.ListBean;
import com.raltazo.kidsprovider.beans.report.ReportVariantsBean;
import com.raltazo.kidsprovider.camera.CameraActivity;
import com.raltazo.kidsprovider.chooser.ChooserActivity;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.messaging.ParentMessagingActivity;
import com.raltazo.kidsprovider.notes.ProviderNotesActivity;
import com.raltazo.kidsprovider.notification.NotificationActivity;
import com.raltazo.kidsprovider.report.ChildReportActivity;
import com.raltazo.kidsprovider.utils.DataParsingUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.PermissionUtils;
import com.raltazo.kidsprovider.utils.StringUtils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.changer.polypicker.Config;
import nl.changer.polypicker.ImagePickerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the class fragment's camera/attendance listener and as the children adapter's click and
 * attendance listener, so list and fragment actions come back here.
 */
public class MainActivity extends TopBarActivity implements ClassFragment.OnCameraSelectedListener, onChildActionListener {

    /**
     * Values compared against the "chooser" int extra returned by ChooserActivity under request
     * code 6666.
     */
    private static final int CHOOSER_CAMERA = 0;
    private static final int CHOOSER_GALLERY = 1;
    private ClassDataBean classData;
    private ChildrenAdapter childrenAdapter;
    /**
     * Set when the chooser is launched so the next onResume knows it is returning from the photo
     * flow: it restores the language and skips a reload unless a child image changed.
     */
    private boolean isCamera = false;
    /**
     * Content URI handed to the camera app; revoked and cleared when an image result (7777 or
     * 8888) arrives.
     */
    private Uri photoCaptureContentUri;
    /**
     * Each tooltip rebuilds itself from its dismiss listener, so every show uses a freshly built
     * instance.
     */
    private SimpleTooltip notificationTooltip, actionsTooltip, broadcastingTooltip;
    @BindView(R.id.btnActions)
    ImageButton btnActions;
    @BindView(R.id.listChildren)
    ListView childrenList;
    @BindView(R.id.tvAttendanceCount)
    TextView tvAttendanceCount;
    @BindView(R.id.btnselectall)
    Button selectAllButton;
    @BindView(R.id.tv_broadcast)
    TextView tvBroadcast;
    /**
     * Toggle state of the select-all menu; each tap in that menu flips the matching flag after
     * acting on it.
     */
    public Boolean isAllBalloonsSelected = false, isAllAttendanceSelected = false;
    /**
     * Holds the comma-joined child IDs captured before the chooser opens; read back when the image
     * result arrives.
     */
    private Bundle localDataBundle;

    /**
     * Chooser result; -1 when the extra was missing, which makes checkPermissions do nothing.
     */
    private int userChoice;
    private static final int MAX_IMAGE_SELECTION = 10;
    /**
     * Report type read from preferences on every resume; "1" shows the report and notes menu
     * items, "2" switches to evaluation reports.
     */
    private String REPORT_TYPE;
    /**
     * Both must be true before onFinalizingRetrieval dismisses the progress dialog; getData resets
     * both to false.
     */
    private boolean isListsRetrieved = false, isChildrenDataRetrieved = false;
    /**
     * Passed to ChildReportActivity; listVariants stays null when the report type is "2",
     * classEvaluationReports stays null until its request succeeds.
     */
    private ArrayList<ListBean> listVariants;
    private ArrayList<EvaluationReportBean> classEvaluationReports;
    /**
     * True when the server reports more than zero unread messages; selects the badged button and
     * menu icon.
     */
    private boolean hasDataMessages = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before buildTooltip, which anchors the tooltip to selectAllButton.
        ButterKnife.bind(this);
        buildTooltip();

        // Icons show the state the next tap will produce: when all balloons are already selected,
        // the camera icon shows "off" because tapping will clear the selection.
        selectAllButton.setOnClickListener(v-> {
            if (isAllBalloonsSelected)
                ((ImageView) actionsTooltip.findViewById(R.id.imgItem1)).setImageResource(R.drawable.camera_select_off);
            else
                ((ImageView) actionsTooltip.findViewById(R.id.imgItem1)).setImageResource(R.drawable.camera_select_on);

            if (isAllAttendanceSelected)
                ((ImageView) actionsTooltip.findViewById(R.id.imgItem2)).setImageResource(R.drawable.att_unchecked);
            else
                ((ImageView) actionsTooltip.findViewById(R.id.imgItem2)).setImageResource(R.drawable.att_checked);
            actionsTooltip.show();
        });
        btnActions.setOnClickListener(v-> broadcastingTooltip.show());

        application.isApplicationVariableFresh = false;

        Intent intent = getIntent();
        // The update popup appears only when the launch intent carries INTENT_UPDATE set to true;
        // a missing extra defaults to false.
        if(intent != null && intent.getExtras() != null && intent.hasExtra("INTENT_UPDATE") && intent.getExtras().getBoolean("INTENT_UPDATE", false))
            GeneralUtils.showUpdatePopup(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after creation and returns at once when preferences already mark the device as
        // registered.
        registerDevice();

    }

    @Override
    public void setTopBarLeftButton() {
        RelativeLayout btnInfo = findViewById(R.id.btninfo);
        if(application.cachingPreferences.getProviderPowerStatus(ConstantStrings.PROVIDER_POWERS.PARENT_MESSAGING)) {
            btnInfo.setBackground(ContextCompat.getDrawable(this, hasDataMessages ? R.drawable.btn_options_down_badged_states : R.drawable.btn_options_down_states));
            btnInfo.setOnClickListener(v-> {
                if (notificationTooltip != null && !notificationTooltip.isShowing())
                    notificationTooltip.show();

            });
            // Rebuilt on every call so the messages icon reflects the current hasDataMessages
            // value.
            buildNotificationsTooltip();
        }
        else {
            btnInfo.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_notification_states));
            btnInfo.setOnClickListener(v -> openNotifications());
        }
    }

    /**
     * Only a non-null body changes the badge; a failed request or empty body leaves the button as
     * it was.
     */
    private void checkUnreadMessagesCount() {
        retrofit.create(HttpUtils.class).getUnreadMessagesCount(application.preferenceAccess.getProviderId()).enqueue(new Callback<UnreadMessagesCountResponse>() {
            @Override
            public void onResponse(Call<UnreadMessagesCountResponse> call, Response<UnreadMessagesCountResponse> response) {
                if(response.body() != null) {
                    hasDataMessages = response.body().data > 0;
                    setTopBarLeftButton();
                }
            }

            @Override
            public void onFailure(Call<UnreadMessagesCountResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The dismiss listener calls this method again, so after each dismissal a new tooltip with
     * current icons replaces the old one.
     */
    private void buildNotificationsTooltip() {
        notificationTooltip = new SimpleTooltip.Builder(this)
                .anchorView(btnInfo)
                .arrowColor(ContextCompat.getColor(this, R.color.white))
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(false)
                .onDismissListener(tooltip -> buildNotificationsTooltip())
                .contentView(R.layout.select_view, R.id.textTitle)
                .build();
        // The shared select_view layout has a title row that this menu does not use.
        TextView title = notificationTooltip.findViewById(R.id.textTitle);
        title.setVisibility(View.GONE);

        ((TextView) notificationTooltip.findViewById(R.id.tvItem1Title)).setText(R.string.title_activity_notification);
        ((ImageView) notificationTooltip.findViewById(R.id.imgItem1)).setImageResource(R.drawable.ic_notification_dark_blue);

        ((TextView) notificationTooltip.findViewById(R.id.tvItem2Title)).setText(R.string.title_activity_messaging);
        ((ImageView) notificationTooltip.findViewById(R.id.imgItem2)).setImageResource(hasDataMessages ? R.drawable.ic_messages_dark_blue_badged : R.drawable.ic_messages_dark_blue);

        // The menu is dismissed before the new screen starts so it is not left open on return.
        notificationTooltip.findViewById(R.id.rlItem1).setOnClickListener(v -> {
            if (notificationTooltip.isShowing())
                notificationTooltip.dismiss();
            openNotifications();
        });

        notificationTooltip.findViewById(R.id.rlItem2).setOnClickListener(v -> {
            if (notificationTooltip.isShowing())
                notificationTooltip.dismiss();
            startActivity(new Intent(this, ParentMessagingActivity.class));
        });
    }

    private void openNotifications() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(application.cachingPreferences.getProviderPowerStatus(ConstantStrings.PROVIDER_POWERS.PARENT_MESSAGING))
            checkUnreadMessagesCount();

        // Must be read before buildGlobalActionsTooltip, which calls equals on it.
        REPORT_TYPE = application.preferenceAccess.getReportType();
        buildGlobalActionsTooltip();
        if (isCamera)
            preserveLanguage();
        // Reloads on first display, after a child image change, or on any normal return; e.g.
        // returning from the chooser (isCamera true) with no image change skips the reload, as
        // does returning with childPreviewOnTop set.
        if (childrenAdapter == null || application.childImageUpdated || (!isCamera && !application.childPreviewOnTop))
            getData();
        // One-shot flags are cleared after each resume so the next resume decides from fresh
        // state.
        application.childImageUpdated = false;
        application.childPreviewOnTop = false;
        isCamera = false;
    }

    @Override
    public void onCameraSelected() {
        // At least one child must be selected; the selection is snapshotted now so the tags
        // survive the chooser and picker screens.
        if (application.toggleSelection != null && application.toggleSelection.size() > 0) {
            isCamera = true;
            storeTaggedChildren();
            Intent intent = new Intent(this, ChooserActivity.class);
            startActivityForResult(intent, 6666);

        } else
            Toast.makeText(this, getString(R.string.nochildselected), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onAttendanceSelected() {
        if (!StringUtils.isNullorEmpty(application.preferenceAccess.getProviderId())) {
            AttendanceBean attendanceBean = new AttendanceBean();
            attendanceBean.attendingChildren = new ArrayList<>();
            attendanceBean.classID = Integer.parseInt(application.preferenceAccess.getCurrentClassID());
            for (ChildBean child : classData.ChildrenData)
                if (child.isPresent)
                    attendanceBean.attendingChildren.add(Integer.parseInt(child.childID));
            setAttendance(attendanceBean);
        }
        else
            Toast.makeText(this, getString(R.string.servererror), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including cancelled chooser, picker or
        // camera screens.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 6666) {
            // The chooser returns 0 for camera and 1 for gallery; checkPermissions continues the
            // flow.
            userChoice = data.getIntExtra("chooser", -1);
            checkPermissions();
        } else if (requestCode == 7777 || requestCode == 8888) {
            // Both gallery and camera results drop the camera's URI grant before handling the
            // images.
            PermissionUtils.revokeUriPermission(this, photoCaptureContentUri);
            photoCaptureContentUri = null;
            // An empty string stands in when no snapshot exists, which then shows the selection
            // error and stops.
            String childrenTags = localDataBundle != null ? localDataBundle.getString(ConstantStrings.INTENT_KEY_CHILDREN_TAGS) : "";
            if (StringUtils.isNullorEmpty(childrenTags)) {
                Toast.makeText(this, getString(R.string.childrenSelectionError), Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(this, CameraActivity.class);
            ArrayList<String> imagePaths = new ArrayList<>();
            if (requestCode == 7777) { //recieved from gallery

                // Selected images come back from the picker as a Parcelable array under the
                // picker's extra key.
                Parcelable[] parcelableUris = data.getParcelableArrayExtra("nl.changer.changer.nl.polypicker.extra.selected_image_uris");

                if (parcelableUris == null)
                    return;

                //Java doesn't allow array casting, this is a little hack
                Uri[] uris = new Uri[parcelableUris.length];
                // A Parcelable[] cannot be cast to Uri[], so the elements are copied one by one
                // into a Uri array with a runtime type check.
                System.arraycopy(parcelableUris, 0, uris, 0, parcelableUris.length);
                for (Uri uri : uris) {
                    imagePaths.add(uri.toString());
                }
            } else {
                Uri in;
                // The stored file URI from createImageFile is used when data is null, has no
                // extras, or carries the ACTION_IMAGE_CAPTURE action; only a result with extras
                // and some other action supplies its own data URI.
                if(!(data != null && data.getExtras() != null && (data.getAction() == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction()))))
                {
                    // Compares the first two characters of the current locale, e.g. "en" from
                    // "en_US", with the saved language and reapplies the saved one if they differ.
                    if (!Locale.getDefault().toString().substring(0, 2).equals(application.preferenceAccess.getLang()))
                        preserveLanguage();
                    in = application.outputFileUri;
                }
                else in = data.getData() != null ? data.getData() : null;
                String path = GeneralUtils.getFilePath(in, this);
                imagePaths.add(path);
            }

            // CameraActivity receives every image path plus the same comma-joined child IDs for
            // tagging.
            intent.putStringArrayListExtra(ConstantStrings.INTENT_KEY_IMAGE_PATHS, imagePaths);
            intent.putExtra(ConstantStrings.INTENT_KEY_CHILDREN_TAGS, childrenTags);
            startActivity(intent);
        }
    }

    /**
     * Joins the selected IDs in the selection's key order; e.g. entries {0:"12", 1:"15"} give
     * "12,15".
     */
    private void storeTaggedChildren() {
        localDataBundle = new Bundle();
        ArrayList<String> selectedChildren = new ArrayList<>();
        for (int i = 0; i < application.toggleSelection.size(); i++)
            selectedChildren.add(application.toggleSelection.valueAt(i));
        String childrenIDs = TextUtils.join(",", selectedChildren);
        localDataBundle.putString(ConstantStrings.INTENT_KEY_CHILDREN_TAGS, childrenIDs);
    }

    /**
     * Camera needs both camera and storage permission, gallery only storage; each missing
     * permission is requested and the flow resumes in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        if (userChoice == -1)
            return;
        if (userChoice == CHOOSER_CAMERA) {
            if (GeneralUtils.checkCameraPermission(this)) {
                if (GeneralUtils.checkStoragePermission(this))
                    startCamera();
                else
                    PermissionUtils.requireStoragePermission(this);
            } else
                PermissionUtils.requireCameraPermission(this);
            return;
        } else if (userChoice == CHOOSER_GALLERY) {
            if (GeneralUtils.checkStoragePermission(this))
                getNImages();
            else
                PermissionUtils.requireStoragePermission(this);
            return;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (GeneralUtils.checkStoragePermission(this))
                        startCamera();
                    else
                        PermissionUtils.requireStoragePermission(this);
                }
                return;
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoice == CHOOSER_GALLERY)
                        getNImages();
                    else
                        startCamera();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Does nothing when no app can handle the capture intent or when the image file cannot be
     * created.
     */
    private void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ignored) {

            }
            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the app manifest for
                // the URI to resolve.
                photoCaptureContentUri = FileProvider.getUriForFile(this, "com.raltazo.kidsprovider.fileprovider", photoFile);
                // The camera app needs explicit read and write access to the content URI to write
                // the photo into it.
                PermissionUtils.grantUriPermission(this, takePictureIntent, photoCaptureContentUri);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoCaptureContentUri);
                startActivityForResult(takePictureIntent, 8888);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The file URI is kept on the application object as the fallback source when the camera
        // result carries no usable data.
        application.outputFileUri = Uri.fromFile(image);
        return image;
    }

    /**
     * The picker reads its configuration from a static setter, so the config must be set before
     * the picker starts; up to 10 images can be chosen.
     */
    private void getNImages() {
        Intent intent = new Intent(MainActivity.this, ImagePickerActivity.class);
        Config config = new Config.Builder()
                .setTabBackgroundColor(R.color.white)
                .setTabSelectionIndicatorColor(R.color.blue)
                .setCameraButtonColor(R.color.orange)
                .setSelectionLimit(MAX_IMAGE_SELECTION) // set photo selection limit
                .build();
        ImagePickerActivity.setConfig(config);

        startActivityForResult(intent, 7777);
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.main_activity);
    }

    @Override
    protected void onChildChanged() {
        getData();
    }

    @Override
    protected void onProviderDataRetrieved() {
        setTopBarLeftButton();
    }

    /**
     * Shows progress until the reply; only a 201 status counts as saved, any other status or a
     * failure shows the server error.
     */
    private void setAttendance(final AttendanceBean data) {
        showProgress();
        final String provider = application.preferenceAccess.getProviderId();
        HttpUtils client = retrofit.create(HttpUtils.class);
        Call<Void> call = client.PostAttendance(data, provider);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                dismissProgress();
                int statusCode = response.code();
                if (!response.isSuccessful() || statusCode != 201)
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.servererror), Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(MainActivity.this, getString(R.string.attendancesaved), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                dismissProgress();
                Toast.makeText(MainActivity.this, getResources().getString(R.string.servererror), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The flag is set and the progress check runs before the body is processed; a 200 reply
     * updates the visibility data, any other outcome just counts the request as done.
     */
    private void getClassReportVariants() {
        String selectedClassID = application.preferenceAccess.getCurrentClassID();
        String providerID = application.preferenceAccess.getProviderId();
        HttpUtils client = retrofit.create(HttpUtils.class);
        Call<ReportVariantsBean> call = client.getClassReportVariants(selectedClassID, providerID);
        call.enqueue(new Callback<ReportVariantsBean>() {
            @Override
            public void onResponse(Call<ReportVariantsBean> call, Response<ReportVariantsBean> response) {
                isListsRetrieved = true;
                onFinalizingRetrieval();
                int statusCode = response.code();
                if (response.isSuccessful() && statusCode == 200) {
                    updateClassDataReportVariants(response.body());
                    isListsRetrieved = true;
                }
            }

            @Override
            public void onFailure(Call<ReportVariantsBean> call, Throwable t) {
                isListsRetrieved = true;
                onFinalizingRetrieval();
            }
        });
    }

    /**
     * Requests the class's children for today's date; on success processClassData rebuilds the
     * list, otherwise a server error is shown.
     */
    private void getClassInfo() {
        String todayDate = GeneralUtils.getCurrentDate();
        final String provider = application.preferenceAccess.getProviderId();
        String selectedClassID = application.preferenceAccess.getCurrentClassID();
        HttpUtils client = retrofit.create(HttpUtils.class);
        Call<ArrayList<ChildBean>> call = client.getClassStudents(todayDate, selectedClassID, provider);
        call.enqueue(new Callback<ArrayList<ChildBean>>() {
            @Override
            public void onResponse(Call<ArrayList<ChildBean>> call, Response<ArrayList<ChildBean>> response) {
                isChildrenDataRetrieved = true;
                onFinalizingRetrieval();
                int statusCode = response.code();
                if (!response.isSuccessful() || statusCode != 200)
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererror), Toast.LENGTH_LONG).show();
                else
                    processClassData(response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<ChildBean>> call, Throwable t) {
                isChildrenDataRetrieved = true;
                onFinalizingRetrieval();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererror), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A non-200 reply is ignored and leaves the broadcast banner as it was; only a network failure
     * shows an error.
     */
    private void getClassBroadcast() {
        final String provider = application.preferenceAccess.getProviderId();
        final String selectedClassID = application.preferenceAccess.getCurrentClassID();
        HttpUtils client = retrofit.create(HttpUtils.class);
        Call<ClassBroadcastBean> call = client.getClassBroadcast(selectedClassID, provider);
        call.enqueue(new Callback<ClassBroadcastBean>() {
            @Override
            public void onResponse(Call<ClassBroadcastBean> call, Response<ClassBroadcastBean> response) {
                int statusCode = response.code();
                if (response.isSuccessful() && statusCode == 200)
                    setBroadcast(response.body());
            }

            @Override
            public void onFailure(Call<ClassBroadcastBean> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererror), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each load replaces the children, clears every child selection and resets the select-all
     * flag, then fetches the broadcast only after the children are in place.
     */
    private void processClassData(ArrayList<ChildBean> allChildren) {
        if (classData == null)
            classData = new ClassDataBean();

        classData.ClassBroadcast = "";
        classData.ChildrenData = allChildren;
        application.ClassData = classData;
        application.toggleSelection = new SparseArray<>();
        isAllBalloonsSelected = false;
        updateChildrenAdapter();
        btnActions.setVisibility(View.VISIBLE);
        btnActions.setEnabled(true);
        checkIfAllAttended(classData.ChildrenData);
        getClassBroadcast();
    }

    /**
     * This reply can arrive before or after the children; if the adapter does not exist yet,
     * updateChildrenAdapter later picks up classData.VisibilityData.
     */
    private void updateClassDataReportVariants(ReportVariantsBean data) {

        listVariants = data.listVariants;

        if (classData == null)
            classData = new ClassDataBean();

        classData.VisibilityData = DataParsingUtils.parseReportItemsVisibility(data);

        if (childrenAdapter != null)
            childrenAdapter.updateData(classData.VisibilityData);
    }

    /**
     * A new adapter is created on each load so it uses the current children, selection map,
     * visibility data and report type.
     */
    private void updateChildrenAdapter() {
        childrenAdapter = new ChildrenAdapter(this, classData.ChildrenData, application.toggleSelection,
                classData.VisibilityData, REPORT_TYPE, this);

        childrenList.setAdapter(childrenAdapter);
        attendanceCount();
    }

    /**
     * Counts present children and broadcasts the total with the current class ID; e.g. 3 of 5
     * children present sends 3.
     */
    private void attendanceCount() {
        int attendanceCount = 0;
        if (classData != null && classData.ChildrenData != null)
            for (ChildBean child : classData.ChildrenData)
                if (child.isPresent)
                    attendanceCount++;

        Intent intent = new Intent();
        intent.putExtra("com.raltazo.kidsprovider.INTENT_ATTENDANCE_COUNT", attendanceCount);
        intent.putExtra("com.raltazo.kidsprovider.SELECTED_CLASS", application.preferenceAccess.getCurrentClassID());
        intent.setAction("com.raltazo.kidsprovider.ATTENDANCE_CHANGE");
        sendBroadcast(intent);
    }

    /**
     * A null bean or empty text clears the stored broadcast and hides the banner; otherwise the
     * text is stored on the application's class data and shown.
     */
    private void setBroadcast(ClassBroadcastBean broadcastBean) {
        if (broadcastBean != null && !StringUtils.isNullorEmpty(broadcastBean.broadcastText)) {
            if (application.ClassData != null)
                application.ClassData.ClassBroadcast = broadcastBean.broadcastText;
            tvBroadcast.setVisibility(View.VISIBLE);
            tvBroadcast.setText(broadcastBean.broadcastText);
        } else {
            if (application.ClassData != null)
                application.ClassData.ClassBroadcast = "";
            tvBroadcast.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the saved language as the default and as the app resources' configuration, then
     * stores locale.toString() back; e.g. "ar" gives Locale("ar"), which is saved again as "ar".
     */
    public void preserveLanguage() {
        Locale locale;
        locale = new Locale(application.preferenceAccess.getLang());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getApplicationContext().getResources().updateConfiguration(config, null);

        application.preferenceAccess.setLang(locale.toString());
    }

    @SuppressWarnings("all")
    private void buildTooltip() {
        // Arabic devices place the select-all menu at the end side; buildGlobalActionsTooltip
        // mirrors this for the actions menu.
        int gravity = GeneralUtils.getDeviceLang().equals("ar") ?
                Gravity.END : Gravity.START;

        actionsTooltip = new SimpleTooltip.Builder(this)
                .anchorView(selectAllButton)
                .text(getString(R.string.selectAll))
                .arrowColor(ContextCompat.getColor(this, R.color.white))
                .gravity(gravity)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .onDismissListener(new SimpleTooltip.OnDismissListener() {
                    @Override
                    public void onDismiss(SimpleTooltip tooltip) {
                        buildTooltip();
                    }
                })
                .modal(true)
                .animated(false)
                .contentView(R.layout.select_view, R.id.textTitle)
                .build();
        RelativeLayout cameraUpload = actionsTooltip.findViewById(R.id.rlItem1);
        cameraUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsTooltip.isShowing())
                    actionsTooltip.dismiss();
                // The selection is always cleared first; when not all were selected it is refilled
                // with keys 0 to n-1, e.g. three children give keys 0, 1, 2 holding their child
                // IDs.
                application.toggleSelection.clear();
                if (!isAllBalloonsSelected) {
                    int i = 0;
                    for (ChildBean child : application.ClassData.ChildrenData) {
                        application.toggleSelection.put(i, String.valueOf(child.childID));
                        i++;
                    }
                }
                isAllBalloonsSelected = !isAllBalloonsSelected;
                if (childrenAdapter != null)
                    childrenAdapter.notifyDataSetChanged();
            }
        });
        RelativeLayout attendance = actionsTooltip.findViewById(R.id.rlItem2);
        attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsTooltip.isShowing())
                    actionsTooltip.dismiss();

                // The flag flips first, so the first tap on a partly attended class marks every
                // child present.
                isAllAttendanceSelected = !isAllAttendanceSelected;
                updateAttendanceList(isAllAttendanceSelected);
            }
        });

    }

    @SuppressWarnings("all")
    private void buildGlobalActionsTooltip() {
        int gravity = GeneralUtils.getDeviceLang().equals("ar") ?
                Gravity.START : Gravity.END;

        broadcastingTooltip = new SimpleTooltip.Builder(this)
                .anchorView(btnActions)
                .text("Action")
                .arrowColor(ContextCompat.getColor(this, R.color.white))
                .gravity(gravity)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .onDismissListener(new SimpleTooltip.OnDismissListener() {
                    @Override
                    public void onDismiss(SimpleTooltip tooltip) {
                        buildGlobalActionsTooltip();
                    }
                })
                .modal(true)
                .animated(false)
                .contentView(R.layout.select_view, R.id.textTitle)
                .build();

        ((ImageView) broadcastingTooltip.findViewById(R.id.imgItem1)).setImageResource(R.drawable.ic_broadcast_alert);

        ((TextView) broadcastingTooltip.findViewById(R.id.textTitle)).setText(R.string.select_action);
        ((TextView) broadcastingTooltip.findViewById(R.id.tvItem1Title)).setText(R.string.classbroadcast);

        // REPORT_TYPE must already be set, which onResume does before calling this method.
        if (REPORT_TYPE.equals("1")) {
            broadcastingTooltip.findViewById(R.id.rlItem2).setVisibility(View.VISIBLE);
            broadcastingTooltip.findViewById(R.id.rlItem3).setVisibility(View.VISIBLE);
            ((TextView) broadcastingTooltip.findViewById(R.id.tvItem2Title)).setText(R.string.common_report);
            ((ImageView) broadcastingTooltip.findViewById(R.id.imgItem2)).setImageResource(R.drawable.ic_blue_report);
            ((TextView) broadcastingTooltip.findViewById(R.id.tvItem3Title)).setText(R.string.action_provider_notes);
            ((ImageView) broadcastingTooltip.findViewById(R.id.imgItem3)).setImageResource(R.drawable.ic_action_notes);
        } else {
            broadcastingTooltip.findViewById(R.id.rlItem2).setVisibility(View.GONE);
            broadcastingTooltip.findViewById(R.id.rlItem3).setVisibility(View.GONE);
        }
        RelativeLayout classBroadcast = broadcastingTooltip.findViewById(R.id.rlItem1);
        classBroadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (broadcastingTooltip.isShowing())
                    broadcastingTooltip.dismiss();
                Intent intent = new Intent(MainActivity.this,
                        BroadcastActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout commonReport = broadcastingTooltip.findViewById(R.id.rlItem2);
        commonReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (broadcastingTooltip.isShowing())
                    broadcastingTooltip.dismiss();
                Intent intent = new Intent(MainActivity.this,
                        ChildReportActivity.class);
                // With report type other than "1" this item is hidden, so listVariants is normally
                // loaded when it is tapped.
                intent.putExtra("INTENT_EXTRA_LIST_VARIANTS", listVariants);
                startActivity(intent);
            }
        });

        RelativeLayout notes = broadcastingTooltip.findViewById(R.id.rlItem3);
        notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (broadcastingTooltip.isShowing())
                    broadcastingTooltip.dismiss();
                Intent intent = new Intent(MainActivity.this,
                        ProviderNotesActivity.class);
                // Notes receive the current class name from preferences.
                intent.putExtra("ARG_SELECTED_CLASS", application.preferenceAccess.getCurrentClassName());
                startActivity(intent);
            }
        });
    }

    /**
     * Sets the flag true unless a child is absent; an empty list leaves it true.
     */
    private void checkIfAllAttended(List<ChildBean> childrenData) {
        isAllAttendanceSelected = true;
        for (ChildBean child : childrenData) {
            if (!child.isPresent) {
                isAllAttendanceSelected = false;
                break;
            }
        }
    }

    /**
     * Changes only local state and the list display; nothing is sent until onAttendanceSelected
     * posts it.
     */
    private void updateAttendanceList(boolean attend) {
        for (ChildBean child : classData.ChildrenData)
            child.isPresent = attend;
        if (childrenAdapter != null)
            childrenAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both flags before starting the two requests so an earlier load's callbacks cannot
     * close the progress dialog early; the report type is read from preferences here, not from
     * REPORT_TYPE.
     */
    private void getData() {
        isChildrenDataRetrieved = false;
        isListsRetrieved = false;
        showProgress();
        if (application.preferenceAccess.getReportType().equals("2"))
            getClassEvaluationReports();
        else
            getClassReportVariants();
        getClassInfo();
    }

    /**
     * Called from each of the two callbacks; whichever finishes second dismisses the dialog.
     */
    private void onFinalizingRetrieval() {
        if (isChildrenDataRetrieved && isListsRetrieved)
            dismissProgress();
    }

    /**
     * On success keeps the list for child clicks; on failure the list stays as it was, null if it
     * never loaded.
     */
    private void getClassEvaluationReports() {
        String selectedClassID = application.preferenceAccess.getCurrentClassID();
        String providerID = application.preferenceAccess.getProviderId();
        HttpUtils client = retrofit.create(HttpUtils.class);
        Call<ArrayList<EvaluationReportBean>> call = client.getClassEvaluationReports(selectedClassID, providerID);
        call.enqueue(new Callback<ArrayList<EvaluationReportBean>>() {
            @Override
            public void onResponse(Call<ArrayList<EvaluationReportBean>> call, Response<ArrayList<EvaluationReportBean>> response) {
                isListsRetrieved = true;
                onFinalizingRetrieval();

                int statusCode = response.code();
                if (response.isSuccessful() && statusCode == 200) {
                    classEvaluationReports = response.body();
                    isListsRetrieved = true;
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EvaluationReportBean>> call, Throwable t) {
                isListsRetrieved = true;
                onFinalizingRetrieval();
            }
        });
    }

    /**
     * Child item clicked
     *
     * @param position - child position in the adapter
     */
    @Override
    public void onChildClicked(int position) {
        // For report type "2", null reports (request failed or not finished) and an empty list
        // each stop with their own message; other types open the report directly.
        Intent intent = new Intent(MainActivity.this, ChildReportActivity.class);
        if(REPORT_TYPE.equals("2"))
        {
            if(classEvaluationReports == null) {
                Toast.makeText(this, getString(R.string.evaluationReportsRetrievalFailure), Toast.LENGTH_SHORT).show();
                return;
            }

            if(classEvaluationReports.size() == 0) {
                Toast.makeText(this, getString(R.string.noEvaluationReports), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        intent.putExtra("INTENT_SELECTED_CHILD", position);
        intent.putExtra("INTENT_EXTRA_LIST_VARIANTS", listVariants);
        intent.putExtra("INTENT_EXTRA_CLASS_EVALUATION_REPORTS", classEvaluationReports);
        startActivity(intent);
    }

    /**
     * Attendance action for a certain child changed
     * @param isPresent - if child is attending or not
     * @param position - child position in adapter
     */
    @Override
    public void onChildAttendanceUpdated(boolean isPresent, int position) {
        // The parameters are not used; the total is recounted from all children each time.
        attendanceCount();
    }

    /**
     * Only 200 or 202 marks the device registered; any failure leaves it unregistered, so the next
     * creation of this screen tries again.
     */
    private void registerDevice() {
        if(application.preferenceAccess.isDeviceRegistered())
            return;

        HttpUtils client = retrofit.create(HttpUtils.class);
        client.registerDevice(GeneralUtils.getDeviceRegistrationData(), application.preferenceAccess.getProviderId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    int statusCode = response.code();
                    if (statusCode == 202 || statusCode == 200)
                        application.preferenceAccess.setDeviceRegistrationStatus(true);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e("", "");
            }
        });
    }
}

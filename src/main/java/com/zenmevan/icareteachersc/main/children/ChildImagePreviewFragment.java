/*
 * Dialog that shows a child's current photo and lets the user replace it with a camera shot or a
 * gallery pick, cropped to a square and uploaded. Both sources lead to beginCrop, and the crop
 * result reaches handleCrop. handleCrop stores the cropped file's URI, shows a downsampled,
 * rotated preview, and swaps the preview panel for the upload panel. Upload re-encodes that
 * preview bitmap as a JPEG next to the cropped file and sends it with the provider and child IDs.
 * On success it reports the new URL to the listener and closes. The camera file's path and URI are
 * kept in the instance state, so the flow can continue after the fragment is recreated.
 */
package com.zenmevan.icareteachersc.main.children;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.utils.BitmapUtils;
import com.zenmevan.icareteachersc.utils.FileUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.PermissionUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChildImagePreviewFragment extends DialogFragment {

    private static final String ARG_IMAGE_URL = "ARG_IMAGE_URL";
    private static final String ARG_PROVIDER_ID = "ARG_PROVIDER_ID";
    private static final String ARG_CHILD_ID = "ARG_CHILD_ID";
    private Button uploadButton;
    private Button cancelButton;
    private ProgressBar uploadProgress;
    private ImageView newChildImage;
    private RelativeLayout rlImageUpdate;
    private RelativeLayout rlImagePreview;
    /**
     * Holds the downsampled, rotated preview; the uploaded JPEG is encoded from this bitmap, not
     * from the full cropped file.
     */
    private Bitmap ChildImageBitmap;
    /**
     * File URI of the crop output, set by handleCrop; getChildBitmap and getRequestBody both read
     * its path.
     */
    public Uri profilePicURI;
    /**
     * Absolute path of the temp file the camera app writes into; onActivityResult reads it back
     * for request 222.
     */
    private String mCurrentPhotoPath;
    private onChildImageUpdateListener onChildImageUpdateListener;
    private String providerID;
    private String childID;
    /**
     * Folder part of the current image URL, including the trailing slash; stays empty when no URL
     * was given.
     */
    private String UrlLink = "";
    /**
     * Set by getRequestBody and read after a successful upload to build the new URL.
     */
    private String ImageName = "";
    /**
     * Content URI handed to the camera app; its write permission is revoked once the camera
     * returns.
     */
    private Uri photoURI;

    public ChildImagePreviewFragment() {
        // Required empty public constructor
    }

    /**
     * The image URL may be null or empty. onCreateView reads the arguments without a null check,
     * so the fragment has to be created here.
     */
    public static ChildImagePreviewFragment newInstance(String providerId, String childId, String imageUrl) {
        ChildImagePreviewFragment fragment = new ChildImagePreviewFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PROVIDER_ID, providerId);
        args.putString(ARG_CHILD_ID, childId);
        args.putString(ARG_IMAGE_URL, imageUrl);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may outlive this process, so the photo's path comes back from the state.
        if (savedInstanceState != null) {
            // Both values are null if the fragment never started a camera capture before the state
            // was saved.
            mCurrentPhotoPath = savedInstanceState.getString("STATE_PHOTO_PATH");
            photoURI = savedInstanceState.getParcelable("STATE_PHOTO_URI");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("STATE_PHOTO_PATH", mCurrentPhotoPath);
        outState.putParcelable("STATE_PHOTO_URI", photoURI);
    }

    @Override
    public void onResume() {
        super.onResume();
        GeneralUtils.setDialogDimensions(getDialog(), R.drawable.background_rounded_corners);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_child_profile_picture_preview, container, false);
        // Cancelable only until a crop succeeds; handleCrop turns this off.
        setCancelable(true);
        String imageURL = getArguments().getString(ARG_IMAGE_URL);
        if (imageURL != null && imageURL.length() > 0) {
            // Keeps everything up to the last slash, e.g. "a/b/c.jpg" gives "a/b/". With no slash,
            // lastIndexOf returns -1, so the result is the empty string.
            UrlLink = imageURL.substring(0, imageURL.lastIndexOf('/') + 1);
        }

        childID = getArguments().getString(ARG_CHILD_ID);
        providerID = getArguments().getString(ARG_PROVIDER_ID);

        ImageView imagePreview = view.findViewById(R.id.imgChild);
        Glide.with(requireActivity()).load(imageURL).apply(GeneralUtils.defaultImageOptions()).into(imagePreview);

        newChildImage = view.findViewById(R.id.imgCapturedChildImage);
        rlImagePreview = view.findViewById(R.id.rlImageView);
        rlImageUpdate = view.findViewById(R.id.rlImageUpdate);

        FloatingActionButton btnFolder = view.findViewById(R.id.menu_gallery);
        // The codes 2 (gallery) and 1 (camera) are local choices for proceedAction, separate from
        // the request codes 333 and 222.
        btnFolder.setOnClickListener(v -> proceedAction(2));

        FloatingActionButton btnCapture = view.findViewById(R.id.menu_camera);
        btnCapture.setOnClickListener(v -> proceedAction(1));

        uploadButton = view.findViewById(R.id.btn_upload);
        uploadButton.setOnClickListener(v -> uploadImage());

        cancelButton = view.findViewById(R.id.btn_dismiss);
        cancelButton.setOnClickListener(v -> dismiss());

        uploadProgress = view.findViewById(R.id.pbUpload);

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onChildImageUpdateListener != null) {
            onChildImageUpdateListener.onDismiss();
        }
    }

    /**
     * Method for handling button clicks
     */
    private void proceedAction(int requestCode) {
        // Any other code falls through and does nothing.
        switch (requestCode) {
            case 1:
                // A camera shot needs both camera and storage permission. When either is missing,
                // the tap only requests it, and the capture starts on a later tap.
                if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
                    if (PermissionUtils.checkStoragePermission(requireActivity())) {
                        dispatchTakePictureIntent();
                    } else {
                        PermissionUtils.requireStoragePermission(getActivity());
                    }
                } else {
                    PermissionUtils.requireCameraPermission(getActivity());
                }
                break;
            case 2:
                openGallery();
                break;
        }
    }

    private void openGallery() {
        // Request code 333 marks the gallery pick in onActivityResult.
        if (PermissionUtils.checkStoragePermission(requireActivity()))
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 333);
        else
            PermissionUtils.requireStoragePermission(getActivity());
    }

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
                Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app gets a FileProvider content URI rather than a file URI, because
                // Android 7 and later reject file URIs passed to other apps.
                photoURI = FileProvider.getUriForFile(getActivity(),
                        FileUtils.getFileProviderName(), photoFile);
                PermissionUtils.grantUriPermission(getActivity(), takePictureIntent, photoURI);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 222 marks the camera result in onActivityResult.
                startActivityForResult(takePictureIntent, 222);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external folder. If it returns null, createTempFile falls back to the
        // default temporary directory.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Stored now because the camera result carries no path; onActivityResult needs it to
        // locate the photo.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Handle result returned from Intents
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop result always goes to handleCrop, other cancelled results are ignored.
        if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 333) {
                // The gallery returns its pick as the intent's data URI.
                beginCrop(data.getData());
            } else if (requestCode == 222) {
                // The camera has finished writing, so its access to the file is taken back before
                // cropping.
                PermissionUtils.revokeUriPermission(getActivity(), photoURI);
                // Cropping reads the photo through its plain file path rather than the content
                // URI.
                beginCrop(Uri.fromFile(new File(mCurrentPhotoPath)));
            }
        }
    }

    private void beginCrop(Uri source) {
        // The output goes to the cache folder, named by the current milliseconds with no
        // extension, e.g. "cache/12345"; getRequestBody later writes "cache/12345.jpg" beside it.
        Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "" + System.currentTimeMillis()));
        // Started through this fragment so that the result comes back to its onActivityResult with
        // Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(getActivity(), this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            // From here on, back presses and outside taps no longer close the dialog; only the
            // cancel button or a successful upload does.
            this.setCancelable(false);
            profilePicURI = Crop.getOutput(result);
            newChildImage.setImageBitmap(getChildBitmap());
            rlImageUpdate.setVisibility(View.VISIBLE);
            rlImagePreview.setVisibility(View.GONE);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(getActivity(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private Bitmap getChildBitmap() {
        String path = profilePicURI.getPath();
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // A sample size of N decodes every Nth pixel in each direction, e.g. 4 turns a 2000x2000
        // crop into 500x500.
        bmpFactoryOptions.inSampleSize = BitmapUtils.GetScale(path, 500);

        ChildImageBitmap = BitmapFactory.decodeFile(path, bmpFactoryOptions);
        ChildImageBitmap = BitmapUtils.rotateImage(path, ChildImageBitmap);

        return ChildImageBitmap;
    }

    private Map<String, RequestBody> getRequestBody() {
        // The JPEG goes beside the crop output under the same name plus ".jpg", e.g.
        // "cache/12345.jpg".
        File ChildImage = new File(profilePicURI.getPath() + ".jpg");
        String path = ChildImage.getPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG quality 80; if the write fails, a log entry is made and no request body is
            // returned.
            if (!ChildImageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                Log.e("Camera", "Compress failed");
                return null;
            }
        } catch (Exception e) {
            Log.e("Camera", "Compress ex:" + e.getMessage());
            return null;
        }
        //Map is used to multipart the file using okhttp3.RequestBody
        Map<String, RequestBody> map = new HashMap<>();

        // The body refers to the file and reads it when the request is sent, so the file must
        // still exist at that time.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), ChildImage);
        String[] split = profilePicURI.getPath().split("/");
        // Example: a crop path of "cache/12345" gives the name "12345.jpg".
        ImageName = split[split.length - 1] + ".jpg";
        // The key ends up inside the quoted multipart part name. Its embedded quote closes the
        // name and adds a filename, producing name="photo"; filename="12345.jpg".
        map.put("photo\"; filename=\"" + ImageName, requestBody);
        return map;
    }

    private void uploadImage() {
        // Hiding both buttons while the upload runs prevents a second upload or a cancel from
        // starting during it.
        setLoadingMode(true);
        // Longer timeouts than a plain request: one minute to connect and five minutes to read.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES)
                .build();
        Retrofit retrofit = RetrofitUtils.getRetrofit(getActivity(), client);
        HttpUtils apiService = retrofit.create(HttpUtils.class);

        Map<String, RequestBody> requestBody = getRequestBody();
        // Null means the JPEG could not be written, so nothing is sent.
        if (requestBody == null) {
            setLoadingMode(false);
            Toast.makeText(getActivity(), getString(R.string.uploadProfileFailed), Toast.LENGTH_SHORT).show();
            return;
        }
        apiService.UploadProfilePhoto(requestBody, providerID, childID).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (onChildImageUpdateListener != null) {
                        // The new URL is the old folder plus the new name, e.g. "a/b/" and
                        // "12345.jpg" give "a/b/12345.jpg"; with an empty folder it is just the
                        // name.
                        onChildImageUpdateListener.onChildImageUpdateSuccess(childID, UrlLink.concat(ImageName));
                    }
                    // Dismissing also triggers onDismiss, so the listener gets onDismiss right
                    // after the success call.
                    getDialog().dismiss();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.uploadProfileFailed), Toast.LENGTH_SHORT).show();
                }
                // Runs in both branches, including after the dismiss above.
                setLoadingMode(false);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                setLoadingMode(false);
                Toast.makeText(getActivity(), getString(R.string.uploadProfileFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Without a listener the upload still happens, but no caller learns of the new URL or the
     * dismissal.
     */
    public void setChildImageUpdateListener(onChildImageUpdateListener theListener) {
        this.onChildImageUpdateListener = theListener;
    }

    /**
     * Swaps the progress bar with the upload and cancel buttons in both directions.
     */
    private void setLoadingMode(boolean isLoading) {
        if (isLoading) {
            uploadProgress.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            uploadProgress.setVisibility(View.GONE);
            uploadButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onChildImageUpdateSuccess fires only after a successful upload; onDismiss fires on every
     * close, including that one.
     */
    public interface onChildImageUpdateListener {
        void onChildImageUpdateSuccess(String childID, String imageUrl);

        void onDismiss();
    }
}

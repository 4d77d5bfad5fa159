/*
 * Shows a child's current picture and lets the user replace it with a camera shot or a gallery
 * pick, cropped to a square, before handing off to ChildImageUpdateActivity. Each button goes
 * through proceedAction, which records the choice and checks permissions. If a permission is
 * missing it asks for it, and onRequestPermissionsResult resumes the same path once it is granted.
 * The camera or gallery result goes to beginCrop, and the crop result goes to handleCrop.
 * handleCrop stores the cropped image URI on the shared CustomApplication, starts the update
 * screen and finishes. The camera file path and its content URI are kept in instance state so a
 * result arriving after the activity is recreated can still be handled.
 */
package com.raltazo.kidsprovider.profilepicture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.LangContextWrapper;
import com.raltazo.kidsprovider.utils.PermissionUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChildImagePreviewActivity extends Activity 
{

    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.imgChild) ImageView childImage;
    @BindView(R.id.menu_camera) FloatingActionButton cameraButton;
    @BindView(R.id.menu_gallery) FloatingActionButton galleryButton;

    /**
     * Request codes for startActivityForResult. onActivityResult tells them apart from
     * Crop.REQUEST_CROP, which the crop screen uses.
     */
    static final int REQUEST_CAMERA = 112233;
    static final int REQUEST_GALLERY = 445566;
    final int CAMERA_ACTION = 1;
    final int GALLERY_ACTION = 2;
    /**
     * Holds the last button choice, CAMERA_ACTION or GALLERY_ACTION. When a storage grant arrives,
     * onRequestPermissionsResult reads it to decide whether to open the gallery or the camera.
     */
    int ACTION_CHOSEN;
    /**
     * The content URI handed to the camera app. It is kept so the write grant can be revoked when
     * the camera returns.
     */
    Uri cameraContentUri;
    CustomApplication application;

    /**
     * Absolute path of the file that createImageFile made for the camera. The capture result
     * carries no image, so the picture is read back from this path.
     */
    String mCurrentPhotoPath;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        GeneralUtils.checkOrientation(this);
        setContentView(R.layout.child_image);
        // Binding must come after setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);

        application = (CustomApplication)getApplicationContext();

        // Restores the camera path and URI saved in onSaveInstanceState, using the same keys.
        if (savedInstanceState != null)
        {
            mCurrentPhotoPath = savedInstanceState.getString("STATE_PHOTO_PATH");
            cameraContentUri = savedInstanceState.getParcelable("STATE_CAMERA_URI");
        }

        String childImageURI = getIntent().getStringExtra("INTENT_KEY_IMAGEURL");
        // The child id is stored on the application so ChildImageUpdateActivity can send it with
        // the upload and find the matching child afterwards.
        application.childID = getIntent().getStringExtra("INTENT_KEY_CHILDRENIDS");

        Glide.with(this)
                .load(childImageURI)
                .apply(GeneralUtils.defaultImageOptions(R.drawable.loading))
                .into(childImage);

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedAction(GALLERY_ACTION);
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedAction(CAMERA_ACTION);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LangContextWrapper.wrap(newBase));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("STATE_PHOTO_PATH", mCurrentPhotoPath);
        outState.putParcelable("STATE_CAMERA_URI", cameraContentUri);
    }

    @Override
    protected void onResume() 
    {
        super.onResume();
        // Set true while this screen is shown. ChildImageUpdateActivity sets it back to false in
        // its onCreate.
        application.childPreviewOnTop = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the camera, gallery or crop leaves this
        // screen as it was.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == REQUEST_GALLERY)
                beginCrop(data.getData());
                
            else if(requestCode == Crop.REQUEST_CROP)
                handleCrop(resultCode, data);
            
            else if(requestCode == REQUEST_CAMERA)
            {
                // Removes the write grant given in cameraIntent now that the camera is done with
                // the file.
                PermissionUtils.revokeUriPermission(this, cameraContentUri);

                // Wraps the saved path as a file URI, so beginCrop and the later getPath calls
                // work on a plain filesystem path.
                Uri imageUri = Uri.fromFile(new File(mCurrentPhotoPath));

                beginCrop(imageUri);
            }
        }
    }

    private void beginCrop(Uri source) 
    {
        // Records the uncropped source first; handleCrop replaces it with the cropped output.
        application.profilePicURI = source;

        // The crop target is named by the current millisecond time with no extension, for example
        // 12345. ChildImageUpdateActivity later writes 12345.jpg next to it.
        File dest = new File(this.getCacheDir(), System.currentTimeMillis() + "");

        Uri destinationUri = Uri.fromFile(dest);

        // Opens the crop screen with a fixed square aspect. Its result comes back to
        // onActivityResult as Crop.REQUEST_CROP.
        Crop.of(source, destinationUri).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) 
    {
        if (resultCode == Activity.RESULT_OK) 
        {
            // Crop.getOutput gives the destination file URI chosen in beginCrop, which
            // ChildImageUpdateActivity decodes and uploads.
            application.profilePicURI = Crop.getOutput(result);

            startActivity(new Intent(ChildImagePreviewActivity.this, ChildImageUpdateActivity.class));
            // Finishing here means going back from the update screen does not return to this
            // preview.
            this.finish();
        }
    }

    private void cameraIntent()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Continues only if some app can handle the capture intent; otherwise the tap does
        // nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null)
        {
            File photoFile = null;
            
            try 
            {
                photoFile = createImageFile();
            } 

            catch (IOException ex){}
            
            // photoFile stays null when createImageFile threw, and in that case no camera is
            // launched.
            if (photoFile != null)
            {
                // A file cannot be shared by path, so it is exposed through a FileProvider content
                // URI under this authority.
                Uri photoContentUri = FileProvider.getUriForFile(this,
                            "com.raltazo.kidsprovider.fileprovider", photoFile);

                cameraContentUri = photoContentUri;
                // Grants the apps that can handle the intent access to the URI, so the camera can
                // write the picture into the file.
                PermissionUtils.grantUriPermission(this, takePictureIntent, cameraContentUri);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoContentUri);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE, asked for one at a time, camera
     * first. The gallery needs only storage.
     */
    private void proceedAction(int action)
    {
        ACTION_CHOSEN = action;
        
        switch (ACTION_CHOSEN)
        {
            case CAMERA_ACTION:
                if (PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA))
                {
                    if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        cameraIntent();
                    
                    else
                        PermissionUtils.requireStoragePermission(this);
                }
                
                else
                    PermissionUtils.requireCameraPermission(this);
                
                break;
                
            case GALLERY_ACTION:
                if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    openGallery();
                
                else
                    PermissionUtils.requireStoragePermission(this);
                
                break;
        }
    }

    private File createImageFile() throws IOException
    {
        // Locale.ENGLISH keeps the timestamp digits in ASCII whatever the device language is.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());

        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile inserts random characters between the prefix and .jpg, so two captures in
        // the same second still get distinct files.
        File image = File.createTempFile(imageFileName,  ".jpg", storageDir);

        mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }
    
    private void openGallery()
    {
        // ACTION_PICK over the external image store. The chosen image comes back as data.getData()
        // under REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the first grant result is checked. A denial falls through and does nothing, so the
        // user has to tap again.
        switch (requestCode)
        {
            // camera permission request
            case 111:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // The camera grant alone is not enough, so storage is checked or requested
                    // next. Its grant lands in the storage case below.
                    if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        cameraIntent();
                    
                    else
                        PermissionUtils.requireStoragePermission(this);
                }
                break;
                
            // storage permission request
            case 222:
                
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // The same storage request serves both buttons, so ACTION_CHOSEN decides which
                    // flow continues.
                    if(ACTION_CHOSEN == GALLERY_ACTION)
                        openGallery();
                
                    else
                        cameraIntent();
                }
                break;
        }
    }
}

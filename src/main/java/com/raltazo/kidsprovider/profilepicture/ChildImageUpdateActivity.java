/*
 * Shows the cropped picture whose URI ChildImagePreviewActivity left on CustomApplication, and
 * uploads it for the child whose id that activity stored. onCreate decodes the file at a reduced
 * sample size, rotates it and displays it. Upload compresses that bitmap to a JPEG next to the
 * cropped file and wraps it as a multipart part. It then sends the part with the provider id and
 * the child id through a Retrofit call. On success the matching ChildBean in the cached class data
 * gets the new file name and the screen finishes; a compression failure or a failed call shows a
 * toast instead.
 */
package com.raltazo.kidsprovider.profilepicture;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.utils.BitmapUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.LangContextWrapper;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildImageUpdateActivity extends Activity 
{

    @BindView(R.id.img_profile) ImageView imgProfile;
    @BindView(R.id.btn_dismiss) Button cancelButton;
    @BindView(R.id.btn_upload) Button uploadButton;

    /**
     * Decoded once in onCreate and reused for compression, so the upload carries the downsampled,
     * rotated image rather than the original file.
     */
    private Bitmap ChildImageBitmap;
    private CustomApplication application;
    /**
     * The file name sent with the upload, set in getRequestBody. After a successful upload it is
     * copied into the child's child_photo.
     */
    String ImageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        GeneralUtils.checkOrientation(this);
        setContentView(R.layout.dialogue_uploadpic);
        ButterKnife.bind(this);

        application = (CustomApplication)getApplicationContext();
        // Clears the flag that ChildImagePreviewActivity set in onResume.
        application.childPreviewOnTop = false;
        getChildBitmap();

        imgProfile.setImageBitmap(ChildImageBitmap);

        uploadButton.setOnClickListener(view -> uploadImage());
        cancelButton.setOnClickListener(view -> finish());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LangContextWrapper.wrap(newBase));
    }

    private void getChildBitmap() {
        // profilePicURI is the file URI from the crop step, so getPath yields a filesystem path.
        String photopath = application.profilePicURI.getPath();

        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        int sampleRate = BitmapUtils.GetScale(photopath, 500);
        // With an inSampleSize of N the decoder keeps one pixel in N along each side; for example,
        // 4 turns a 2000x2000 file into 500x500.
        bmpFactoryOptions.inSampleSize = sampleRate;
        ChildImageBitmap = BitmapFactory.decodeFile(photopath, bmpFactoryOptions);
        ChildImageBitmap = BitmapUtils.rotateImage(photopath, ChildImageBitmap);
    }

    private void uploadImage() 
    {
        // The dialog cannot be cancelled, so it blocks the screen until one of the exit paths
        // below dismisses it.
        ProgressDialog mProgressDialog = new ProgressDialog(ChildImageUpdateActivity.this, R.style.AppTheme_Dark_Dialog);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.uploadingimg));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        String ProviderID = application.preferenceAccess.getProviderId();
        String ChildID = application.childID;

        //OkHttp client that can time out.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES)
                .build();

        HttpUtils service = RetrofitUtils.getRetrofit(this, okClient).create(HttpUtils.class);
        //Use the OkHttp client with our Retrofit client to make the rest request.
        Map<String, RequestBody> body = getRequestBody();
        // A null body means the JPEG could not be written, so no request is made.
        if (body == null)
        {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            Toast.makeText(ChildImageUpdateActivity.this, getString(R.string.uploadProfileFailed), Toast.LENGTH_SHORT).show();
            return;
        }
        Call<ResponseBody> call = service.UploadProfilePhoto(body, ProviderID, ChildID);
        // enqueue runs the request off the main thread; both callbacks dismiss the dialog before
        // acting.
        call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) 
            {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                // isSuccessful covers 2xx status codes only. Any other status is reported as a
                // failure.
                if (response.isSuccessful())
                {
                    // Updates the locally cached class data so screens showing it use the new name
                    // without a reload.
                    updateClassChildren();
                    finish();
                }
                
                else
                    Toast.makeText(ChildImageUpdateActivity.this, getString(R.string.uploadProfileFailed), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) 
            {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                
                Toast.makeText(ChildImageUpdateActivity.this, getString(R.string.uploadProfileFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Map<String, RequestBody> getRequestBody() 
    {
        // For a cropped file at .../cache/12345, the JPEG goes to .../cache/12345.jpg.
        File file = new File(application.profilePicURI.getPath() + ".jpg");

        String path = file.getPath();

        try (FileOutputStream out = new FileOutputStream(path))
        {
            // JPEG quality 80. A false return from compress is treated like an exception, and both
            // give a null map.
            if (!ChildImageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out))
                return null;
        }

        catch (Exception e) 
        {
            Log.e("Camera", "Conpress ex:" + e.getMessage());
            return null;
        }

        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

        // Takes the last path segment, for example 12345, and adds .jpg so the sent name matches
        // the file written above.
        String[] imageNameArr = application.profilePicURI.getPath().split("/");
        ImageName = imageNameArr[imageNameArr.length - 1] + ".jpg";

        // The key carries a quote and a filename parameter after photo. Placed inside name="...",
        // it therefore reads name="photo"; filename="12345.jpg".
        map.put("photo\"; filename=\"" + ImageName, requestBody);


        return map;
    }

    private void updateClassChildren() 
    {
        // count follows the list index of the loop. The loop stops at the first child whose id
        // matches, and leaves the data unchanged if none does.
        int count = 0;
        for (ChildBean child : application.ClassData.ChildrenData) 
        {
            if (child.childID.equals(application.childID)) 
            {
                application.ClassData.ChildrenData.get(count).child_photo = ImageName;
                break;
            }
            count += 1;
        }
    }
}

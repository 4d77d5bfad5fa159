/*
 * Screen that shows the photos a batch failed to upload and offers Retry or Dismiss. onCreate
 * reads the failed-batch bean, notification ID and approve status from its intent, cancels the
 * upload notification and wires the arrow and button listeners. After a short delay, renderImages
 * decodes each failed image, writes a JPEG copy into the app's files directory and fills the two
 * parallel lists the pager adapter reads. Retry re-enqueues the unchanged bean, with its original
 * paths, on FileUploadService.
 */
package com.raltazo.kidsprovider.camera;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.PhotoUploadDataBean;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.utils.BitmapUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.LangContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class UploadActivity extends FragmentActivity {
    @BindView(R.id.vp_photos)
    ViewPager mPager;
    @BindView(R.id.leftArrowBtn)
    ImageView leftArrow;
    @BindView(R.id.rightArrowBtn)
    ImageView rightArrow;

    @BindView(R.id.btn_Retry)
    AppCompatButton btnRetry;

    @BindView(R.id.btn_dismiss)
    AppCompatButton btnDismiss;

    /**
     * Same ID the upload notification used, so it can be cancelled here and reused by a retry.
     */
    private int NotificationID;
    /**
     * Passed through unchanged to the retry; FileUploadService approves only when this is 1.
     */
    private int approve;
    /**
     * Bean from the result broadcast whose imagePaths lists only the failed images.
     */
    private PhotoUploadDataBean unUploadedData;

    /**
     * Paths of the compressed copies; their count is the pager's page count.
     */
    private ArrayList<String> imgFilePaths;
    /**
     * Decoded bitmaps, kept index-aligned with imgFilePaths; an entry is null when decoding
     * failed.
     */
    private ArrayList<Bitmap> ImagesBitmaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneralUtils.checkOrientation(UploadActivity.this);
        setContentView(R.layout.dialog_upload);
        ButterKnife.bind(UploadActivity.this);

        NotificationID = getIntent().getIntExtra(ConstantStrings.INTENT_KEY_NOTIFICATION_ID, -1);
        approve = getIntent().getIntExtra(ConstantStrings.INTENT_KEY_PHOTO_APPROVE_STATUS, -1);
        unUploadedData = (PhotoUploadDataBean) getIntent().getSerializableExtra(ConstantStrings.INTENT_KEY_IMAGE_UN_UPLOADED_DATA);

        // A null list becomes empty, so no pages are shown and a retry sends an empty batch, which
        // FileUploadService skips.
        if (unUploadedData.imagePaths==null){
            unUploadedData.imagePaths=new ArrayList<>();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the uploading notification, since this screen now stands for the batch's result.
        notificationManager.cancel(NotificationID);

        imgFilePaths = new ArrayList<>();
        ImagesBitmaps = new ArrayList<>();

        leftArrow.setOnClickListener((view) -> previousPage());

        rightArrow.setOnClickListener((view) -> nextPage());

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // No adapter is set until renderImages runs, so early page events are ignored.
                if (mPager.getAdapter() == null) return;
                int count = mPager.getAdapter().getCount();
                // With one page, position 0 hides the left arrow and leaves the right arrow as
                // renderImages set it (hidden).
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    if (count > 1) {
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                } else if (position == (count - 1)) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else if (position < (count - 1) && position > 0) {
                    rightArrow.setVisibility(View.VISIBLE);
                    leftArrow.setVisibility(View.VISIBLE);
                }
            }
        });

        btnDismiss.setOnClickListener((view) -> {
            finish();
        });

        // Sends the failed paths back as the new upload data, with the same notification ID and
        // mode, then closes.
        btnRetry.setOnClickListener((view) -> {
            Intent intent = new Intent(getApplicationContext(), FileUploadService.class);
            intent.putExtra(ConstantStrings.INTENT_KEY_NOTIFICATION_ID, NotificationID);
            intent.putExtra(ConstantStrings.INTENT_KEY_PHOTO_APPROVE_STATUS, approve);
            intent.putExtra(ConstantStrings.INTENT_KEY_IMAGE_UPLOAD_DATA, unUploadedData);
            FileUploadService.enqueueWork(this, intent);

            finish();
        });

        // Delays decoding by 50 ms so the layout can show first; the work still runs on the main
        // thread.
        loadDataWithDelay(50);
    }

    private void loadDataWithDelay(int delay) {
        new Handler().postDelayed(this::renderImages, delay);
    }

    private void renderImages() {
        Bitmap bitmap;
        String imgPath;
        BitmapFactory.Options options;

        if (unUploadedData != null && unUploadedData.imagePaths != null) {
            String filingPrefix = GeneralUtils.getFilingPrefix(UploadActivity.this, unUploadedData.providerID);
            int counter = 0;
            // For each path: decode with a sample size from BitmapUtils.GetScale, correct
            // rotation, and save as a JPEG at quality 80 under a 1-based numbered name.
            for (String imageUrl : unUploadedData.imagePaths) {

                counter++;

                options = new BitmapFactory.Options();
                options.inSampleSize = BitmapUtils.GetScale(imageUrl);
                bitmap = BitmapFactory.decodeFile(imageUrl, options);
                bitmap = BitmapUtils.rotateImage(imageUrl, bitmap);

                imgPath = new File(UploadActivity.this.getFilesDir(), GeneralUtils.getFormedPhotoFileName(filingPrefix, counter)).getPath();
                imgFilePaths.add(imgPath);

                // The file is created even when bitmap is null, leaving it empty; a write error is
                // only logged.
                try (FileOutputStream out = new FileOutputStream(imgPath)) {
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }

                } catch (Exception ex) {
                    Log.e("Camera", "Conpress ex:" + ex.getMessage());
                }
                // Added even on failure so both lists keep one entry per path.
                ImagesBitmaps.add(bitmap);

            }

            // Shows the right arrow only when there is a second page to move to.
            if (ImagesBitmaps.size() > 1) {
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.GONE);
            }
        }

        // A fresh adapter is built after the lists are filled, so getCount reports the final
        // count.
        MainPagerAdapter pagerAdapter = new UploadActivity.MainPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
    }

    /**
     * Wraps around: with 3 pages, position 2 becomes 3, which is not below 3, so it goes to 0.
     */
    private void nextPage() {
        int currentPosition = mPager.getCurrentItem();
        if (mPager.getAdapter() == null) return;
        int count = mPager.getAdapter().getCount();
        currentPosition++;
        if (currentPosition >= count) currentPosition = 0;
        mPager.setCurrentItem(currentPosition, true);
    }

    /**
     * Wraps around: position 0 becomes -1 and goes to count - 1, e.g. 2 with 3 pages.
     */
    private void previousPage() {
        int currentPosition = mPager.getCurrentItem();
        if (mPager.getAdapter() == null) return;
        int count = mPager.getAdapter().getCount();
        currentPosition--;
        if (currentPosition < 0) currentPosition = count - 1;
        mPager.setCurrentItem(currentPosition, true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so resources follow the app's chosen
        // language.
        super.attachBaseContext(LangContextWrapper.wrap(newBase));
    }

    private class MainPagerAdapter extends FragmentStatePagerAdapter {
        MainPagerAdapter(FragmentManager fm) {
            // Only the visible fragment is resumed; the others stay at a lower lifecycle state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            PhotoFragment photoFragment = new PhotoFragment();

            // A null entry leaves photoBitmap unset, giving a blank page.
            if (ImagesBitmaps.get(position) != null)
                photoFragment.photoBitmap = ImagesBitmaps.get(position);

            return photoFragment;
        }

        @Override
        public int getCount() {

            return imgFilePaths.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every fragment counts as changed, so the pager rebuilds all pages whenever it is
            // notified of a data change.
            return PagerAdapter.POSITION_NONE;
        }
    }
}

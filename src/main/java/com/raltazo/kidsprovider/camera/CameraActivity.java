/*
 * Screen where selected photos are reviewed, captioned, assigned to an album and queued for
 * upload. onCreate reads image paths and children tags from the intent and starts an album
 * request. Whether that request succeeds or fails, its callback schedules renderImages, which
 * decodes, rotates and re-saves each photo as a JPEG in app storage and then builds the pager.
 * imgFilePaths and ImagesBitmaps hold one entry per page at the same index, so removing a page
 * must remove from both. Upload or approve packages the saved copies with the chosen album ID,
 * hands them to FileUploadService and closes the screen.
 */
package com.raltazo.kidsprovider.camera;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.CustomActivity;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.PhotoUploadDataBean;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.utils.BitmapUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.raltazo.kidsprovider.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CameraActivity extends CustomActivity implements View.OnClickListener {

	@BindView(R.id.vp_photos)
	ViewPager mPager;
	@BindView(R.id.evdescription)
	EditText tvCaption;
	@BindView(R.id.tv_imageLoading)
	TextView tv_Loading;
	@BindView(R.id.leftArrowBtn)
	ImageView leftArrow;
	@BindView(R.id.spinneralbum)
	Spinner albumSpinner;
	@BindView(R.id.rightArrowBtn)
	ImageView rightArrow;
	@BindView(R.id.btncancel)
	RelativeLayout btnCancel;
	@BindView(R.id.btnupload)
	RelativeLayout btnUpload;
	@BindView(R.id.btnApprovePhoto)
	RelativeLayout btnApprovePhoto;
	@BindView(R.id.btnRemove)
	Button btnRemove;

	/**
	 * Passed unchanged from the launching intent into the upload data.
	 */
	String childrenTags;

	/**
	 * Paths of the JPEG copies written by renderImages; these copies, not the originals, are
	 * uploaded. Entry i matches page i and ImagesBitmaps entry i.
	 */
	ArrayList<String> imgFilePaths;
	/**
	 * Original image paths from the launching intent; when null, the pager gets no pages.
	 */
	private ArrayList<String> ImagesPaths;
	/**
	 * Images backing the pager, one per page; getItem leaves a fragment's bitmap unset for a null
	 * entry.
	 */
	private ArrayList<Bitmap> ImagesBitmaps;

	private MainPagerAdapter mPagerAdapter;

	/**
	 * Album names shown in the spinner; value holds the matching album IDs at the same positions,
	 * so spinner position 2 uploads value.get(2). Both stay null until a successful album
	 * response.
	 */
	public List<String> name;
	public List<Integer> value;

	@Override
	public void setContentView() {
		setContentView(R.layout.camera_confirmphotoactivity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		// When the application's isApplicationVariableFresh flag is set, control passes to
		// passToInitialPage and none of the screen setup or listeners run.
		if (application.isApplicationVariableFresh) {
			passToInitialPage();
			return;
		}

		// The locale is applied before the title is set and before the album request, which sends
		// the same stored language.
		preserveLanguage();
		setCustomTitle(R.string.app_name);
		getAlbums();
		childrenTags = getIntent().getStringExtra(ConstantStrings.INTENT_KEY_CHILDREN_TAGS);
		ImagesPaths = getIntent().getStringArrayListExtra(ConstantStrings.INTENT_KEY_IMAGE_PATHS);

		// The approve button's initial enabled state follows the PHOTO_APPROVE provider power.
		if (application.cachingPreferences.getProviderPowerStatus(ConstantStrings.PROVIDER_POWERS.PHOTO_APPROVE)) {
			btnApprovePhoto.setEnabled(true);
		} else {
			btnApprovePhoto.setEnabled(false);
		}

		ImagesBitmaps = new ArrayList<>();
		imgFilePaths = new ArrayList<>();

		// Arrow and remove-button states are recomputed on every page change, swipes included.
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				renderPagerButtons(position);

			}
		});

		btnCancel.setOnClickListener(this);
		btnUpload.setOnClickListener(this);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		btnRemove.setOnClickListener(this);
		btnApprovePhoto.setOnClickListener(this);
	}

	/**
	 * Passing true disables both upload buttons so a second tap cannot queue another job while the
	 * first is being built.
	 */
	private void toggleActionButtons(boolean mustDeactivate) {
		btnUpload.setEnabled(!mustDeactivate);
		btnApprovePhoto.setEnabled(!mustDeactivate);
	}

	/**
	 * approveStatus is 1 from the approve button and 0 from the plain upload button, and is passed
	 * to the service unchanged.
	 */
	private void uploadPhotos(int approveStatus) {
		toggleActionButtons(true);
		// The spinner reports a negative position when it has no adapter or no items, which covers
		// both a failed album request and an empty album list; the buttons are then re-enabled.
		if (albumSpinner.getSelectedItemPosition() < 0) {
			Toast.makeText(this, getString(R.string.alertnoalbums), Toast.LENGTH_SHORT).show();
			toggleActionButtons(false);
		} else {
			PhotoUploadDataBean photoUploadDataBean = new PhotoUploadDataBean();
			// value is index-aligned with the spinner's names, so the selected position maps
			// directly to the album ID.
			photoUploadDataBean.albumID = value.get(albumSpinner.getSelectedItemPosition());
			photoUploadDataBean.providerID = application.preferenceAccess.getProviderId();
			// The re-saved copies are sent, so pages removed with btnRemove are left out.
			photoUploadDataBean.imagePaths = imgFilePaths;
			photoUploadDataBean.childrenTags = childrenTags;
			photoUploadDataBean.description = tvCaption.getText().toString();

			Random r = new Random();
			// Notification ID is drawn from 0 through 999.
			int randomNotificationId = r.nextInt(1000);

			Intent intent = new Intent(getApplicationContext(), FileUploadService.class);
			intent.putExtra(ConstantStrings.INTENT_KEY_PHOTO_APPROVE_STATUS, approveStatus);
			intent.putExtra(ConstantStrings.INTENT_KEY_NOTIFICATION_ID, randomNotificationId);
			intent.putExtra(ConstantStrings.INTENT_KEY_IMAGE_UPLOAD_DATA, photoUploadDataBean);

			// The job is queued with FileUploadService and the screen closes at once; upload
			// progress is not followed here.
			FileUploadService.enqueueWork(this, intent);

			Toast.makeText(this, getString(R.string.alertImageuploading), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * Fetches albums for the current class and provider in the stored language. Both the response
	 * and failure paths dismiss the progress indicator and schedule renderImages 50 ms later, so
	 * the photos appear whether or not albums loaded.
	 */
	private void getAlbums() {
		showProgress();
		String classID = application.preferenceAccess.getCurrentClassID();
		String providerID = application.preferenceAccess.getProviderId();
		String lang = application.preferenceAccess.getLang();
		HttpUtils httpUtils = retrofit.create(HttpUtils.class);
		httpUtils.getAlbums(classID, providerID, lang).
				enqueue(new Callback<AlbumBeanMini[]>() {
					@Override
					public void onResponse(Call<AlbumBeanMini[]> call, Response<AlbumBeanMini[]> response) {
						dismissProgress();
						int statusCode = response.code();
						// Only an HTTP 200 fills the spinner; any other status shows the retrieval
						// error and leaves the spinner without an adapter.
						if (response.isSuccessful() && statusCode == 200) {
							List<AlbumBeanMini> albumBeanMini = Arrays.asList(response.body());
							renderAlbumsData(albumBeanMini);
						} else {
							Toast.makeText(getApplicationContext(), (getResources().getString(R.string.errorretrieve)), Toast.LENGTH_LONG).show();
						}
						loadDataWithDelay(50);

					}

					@Override
					public void onFailure(Call<AlbumBeanMini[]> call, Throwable t) {
						dismissProgress();
						Toast.makeText(getApplicationContext(), (getResources().getString(R.string.errorretrieve)), Toast.LENGTH_LONG).show();
						loadDataWithDelay(50);
					}
				});
	}

	/**
	 * Builds the parallel name and value lists in response order and binds the names to the
	 * spinner; an empty array gives an empty spinner, whose position then reads as negative.
	 */
	private void renderAlbumsData(List<AlbumBeanMini> albums) {

		name = new ArrayList<>();
		value = new ArrayList<>();
		for (AlbumBeanMini album : albums) {
			name.add(album.albumName);
			value.add(album.albumID);
		}

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, name);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		albumSpinner.setAdapter(arrayAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnApprovePhoto:
				uploadPhotos(1);
				break;
			case R.id.btnupload:
				uploadPhotos(0);
				break;
			case R.id.btnRemove:
				removeCurrent();
				break;
			case R.id.btncancel:
				finish();
				break;
			case R.id.leftArrowBtn:
				previousPage();
				break;
			case R.id.rightArrowBtn:
				nextPage();
				break;
		}
	}

	/**
	 * Advances one page with animation and wraps from the last page to the first: with three
	 * pages, page 2 goes to page 0.
	 */
	private void nextPage() {

		if (mPager == null || mPager.getAdapter() == null) {
			return;
		}

		int currentItem = mPager.getCurrentItem();
		int nextItem = currentItem + 1;
		int count = mPager.getAdapter().getCount();
		if (nextItem >= count) {
			nextItem = 0;
		}

		mPager.setCurrentItem(nextItem, true);

	}

	/**
	 * Removes the shown page from imgFilePaths and from the adapter's bitmaps at the same index,
	 * keeping both aligned. With only one page, nothing is removed.
	 */
	private void removeCurrent() {
		if (mPager == null || mPager.getAdapter() == null) {
			return;
		}
		int currentItem = mPager.getCurrentItem();
		int count = mPager.getAdapter().getCount();
		if (count > 1) {
			imgFilePaths.remove(currentItem);
			mPagerAdapter.removeAtPosition(currentItem);
			// The pager keeps the same index after removal, so the buttons are refreshed for that
			// index.
			renderPagerButtons(currentItem);
		}
	}

	/**
	 * Shows the remove button only when there is more than one page, and shows each arrow only
	 * where a page lies in that direction. With three pages, position 0 hides left and shows
	 * right, 1 shows both, and 2 shows left and hides right; with one page both arrows are hidden.
	 */
	private void renderPagerButtons(int position) {

		if (mPager == null || mPager.getAdapter() == null) {
			return;
		}

		int count = mPager.getAdapter().getCount();
		if (count > 1) {
			btnRemove.setVisibility(View.VISIBLE);
			btnRemove.setEnabled(true);
		} else {
			btnRemove.setVisibility(View.GONE);
			btnRemove.setEnabled(false);
		}

		if (position <= count && position != 0) {
			if (position == (count - 1)) {
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.GONE);

			} else if (position < (count - 1) && position > 0) {
				rightArrow.setVisibility(View.VISIBLE);
				leftArrow.setVisibility(View.VISIBLE);
			}
		} else {
			leftArrow.setVisibility(View.GONE);
			if (count > 1) {
				rightArrow.setVisibility(View.VISIBLE);
			} else {
				rightArrow.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Moves back one page and wraps from the first page to the last: with three pages, page 0 goes
	 * to page 2.
	 */
	private void previousPage() {

		if (mPager == null || mPager.getAdapter() == null) {
			return;
		}

		int currentItem = mPager.getCurrentItem();
		int previousItem = currentItem - 1;
		int count = mPager.getAdapter().getCount();
		if (previousItem < 0) {
			previousItem = count - 1;
		}

		mPager.setCurrentItem(previousItem, true);

	}

	/**
	 * Serves one PhotoFragment per ImagesBitmaps entry, building a fresh fragment for each
	 * requested position.
	 */
	private class MainPagerAdapter extends FragmentStatePagerAdapter {

		MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			PhotoFragment photoFragment = new PhotoFragment();
			if (ImagesBitmaps.get(position) != null) {
				photoFragment.photoBitmap = ImagesBitmaps.get(position);
			}
			return photoFragment;
		}

		@Override
		public int getCount() {
			return ImagesBitmaps.size();
		}

		void removeAtPosition(int position) {
			ImagesBitmaps.remove(position);
			notifyDataSetChanged();
		}

		/**
		 * Returning POSITION_NONE makes the ViewPager discard and rebuild every page on
		 * notifyDataSetChanged, so after a removal each page shows the bitmap now at its index
		 * rather than a stale one.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	/**
	 * Posts the work to the calling thread's looper after the given delay; the loading text is
	 * hidden once the images are rendered.
	 */
	private void loadDataWithDelay(int milliSeconds) {

		new Handler().postDelayed(() -> {
			renderImages();
			tv_Loading.setVisibility(View.GONE);
		}, milliSeconds);
	}

	/**
	 * For each intent path, decodes with a sample size from BitmapUtils.GetScale, applies
	 * BitmapUtils.rotateImage, writes a JPEG at quality 80 into the app's files directory, and
	 * records both the new path and the bitmap. Afterwards the pager is created and the buttons
	 * are set for page 0.
	 */
	private void renderImages() {
		if (ImagesPaths != null) {
			String filenamePrefix = GeneralUtils.getFilingPrefix(this, application.preferenceAccess.getProviderId());
			int imageIndex = 0;
			Bitmap bitmap;
			String imageLoc;
			for (String path : ImagesPaths) {
				// Incremented before use, so file numbering starts at 1: three photos give indexes
				// 1, 2 and 3.
				imageIndex++;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = BitmapUtils.GetScale(path);
				bitmap = BitmapFactory.decodeFile(path, options);
				bitmap = BitmapUtils.rotateImage(path, bitmap);

				imageLoc = new File(getFilesDir(), GeneralUtils.getFormedPhotoFileName(filenamePrefix, imageIndex)).getPath();
				// The path is recorded before writing, so it stays in the upload list even when
				// the write fails or the bitmap is null, keeping indexes aligned with
				// ImagesBitmaps.
				imgFilePaths.add(imageLoc);

				try {
					// try-with-resources closes the stream even if compress throws; the outer
					// catch logs any failure and the loop moves on to the next photo.
					try (FileOutputStream fi = new FileOutputStream(imageLoc)) {
						if (bitmap != null) {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fi);
						}
					}

				} catch (Exception e) {
					Log.e("Camera", "Conpress ex:" + e.getMessage());
				}
				ImagesBitmaps.add(bitmap);
			}
		}

		mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		renderPagerButtons(0);
	}

	/**
	 * Makes the stored language the default locale and applies it to the application context's
	 * resources, then writes locale.toString() back to preferences.
	 */
	public void preserveLanguage() {

		Locale locale = new Locale(application.preferenceAccess.getLang());
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getApplicationContext().getResources().updateConfiguration(config, null);
		application.preferenceAccess.setLang(locale.toString());

	}
}

/*
 * Static helpers shared across the app: text and number checks that defer to StringUtils,
 * English-locale date strings, Joda-Time age and birthday checks, resolving content URIs to file
 * paths and sizes, permission and network checks, intents for sharing, store updates and the
 * update screen, and dialog and view sizing. The class holds no state besides three date patterns,
 * so each method stands alone and can be called in any order. The date helpers share
 * month-day-year order, so a string from getCurrentDate() can be passed straight to
 * dateStringToCalendar and isDatePresent.
 */
package com.raltazo.kidsprovider.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.notification.RegistrationBean;
import com.zenmevan.icareteachersc.BuildConfig;
import com.zenmevan.icareteachersc.update.UpdateActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class GeneralUtils {

	/**
	 * Private so the class is used only through its static members.
	 */
	private GeneralUtils(){}

	/**
	 * Month-day-year without zero padding; parsing with it also accepts zero-padded months and
	 * days.
	 */
	public static final String DATE_FORMAT_1 = "M-d-yyyy";
	public static final String DATE_FORMAT_2 = "M/d/yyyy";
	public static final String DETAILED_DATE_FORMAT = "EEEE, MMMM d, yyyy";

	public static boolean isNullOrEmpty(String text) {
		return StringUtils.isNullorEmpty(text);
	}

	public static boolean isNumeric(String text) {
		return StringUtils.isNumeric(text);
	}

	/**
	 * 0 when the text is not a whole number, e.g. empty.
	 */
	public static int getIntegerValue(String text) {
		return isNumeric(text) ? Integer.parseInt(text.trim()) : 0;
	}

	/**
	 * A whole value loses its ".0" (7.0 gives "7"); others keep up to two decimals (7.25).
	 */
	public static String formatFloatValues(double value) {
		// Locale.ENGLISH fixes the decimal separator as a dot whatever the device locale, so 7.25
		// never becomes 7,25; rounding past two places uses DecimalFormat's default half-even
		// mode, so 0.125 gives 0.12.
		return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
	}

	public static boolean isDeveloperVersion() {
		return BuildConfig.DEBUG;
	}

	public static void initializeRecyclerView(Context context, RecyclerView recyclerView, int columns) {
		recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
	}

	public static void checkOrientation(Activity activity){
		// Portrait is locked on every API level except 26, where the orientation request is
		// skipped and left as it is.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public static RequestOptions defaultImageOptions(){
		// Delegates with 0 as the placeholder resource id; both variants show R.drawable.noimage
		// when loading fails.
		return defaultImageOptions(0);
	}

	public static RequestOptions defaultImageOptions(final @DrawableRes int DRAWABLE_ID){
		return  new RequestOptions()
				.placeholder(DRAWABLE_ID)
				.error(R.drawable.noimage);
	}

	public static int getVersionCode(Context context){
		int f;
		try {
			// Reads this app's own package info; versionCode is the integer build number, and -1
			// is returned when the lookup fails.
			final PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
			f = pInfo.versionCode;

		} catch (final PackageManager.NameNotFoundException e) {
			f = -1;
		}
		return f;
	}

	public static String getFilingPrefix(Context context, String addedText){
		// With version code 42, addedText note and API level 30 this gives Android_42_note_OS30_
		// followed by the current epoch milliseconds.
		return "Android_" + getVersionCode(context) + "_" + addedText + "_OS" + android.os.Build.VERSION.SDK_INT + "_" + System.currentTimeMillis();
	}

	public static String getFormedPhotoFileName(String prefix, int suffix){
		// A prefix of Android_42_x and a suffix of 3 give Android_42_x_3.jpg.
		return prefix + "_" + suffix + ".jpg";
	}

	public static RegistrationBean getDeviceRegistrationData(){
		final RegistrationBean r = new RegistrationBean();
		r.deviceType = "2";
		r.deviceToken = FirebaseInstanceId.getInstance().getToken();
		return r;
	}

	public static void shareApp(final Context context) {
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The shared text is the store page link built from this app's package name, and the
		// subject comes from a string resource.
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName(context));
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_share_title));
		context.startActivity(shareIntent);
	}

	public static Boolean checkStoragePermission(final Context context){
		// Returns a boxed Boolean that is true only when the permission is already granted;
		// nothing is requested from the user here.
		return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	public static Boolean checkCameraPermission(final Context context){
		return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Walks a view tree depth-first, detaching each background drawable and each ImageView
	 * drawable from its view and clearing it, so that none of these drawables keeps a callback
	 * pointing into the views.
	 */
	public static void unbindIterator(View view) {
		try {
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
				view.setBackgroundDrawable(null);
			}
			// An ImageView is not a ViewGroup, so recursion happens only through the ViewGroup
			// branch.
			if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
				((ImageView) view).getDrawable().setCallback(null);
				((ImageView) view).setImageDrawable(null);

			}
			else if (view instanceof ViewGroup){
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					// Each child runs inside its own try/catch, so an exception in one subtree is
					// logged and its siblings are still visited.
					unbindIterator(((ViewGroup) view).getChildAt(i));
				}
			}
		}
		catch (Exception e){ Log.e("Bind", "Binding exception: " + e.getMessage()); }
	}

	/**
	 * Maps a URI to a file system path: document URIs from the external storage, downloads and
	 * media providers are decoded from their document id, other content URIs are queried for the
	 * _data column, and file URIs give their own path; anything else gives null.
	 */
	public static String getPath(final Context context, final Uri uri) {
		Uri contentUri = null;
		String selection = null;
		String[] selectionArgs = null;
		// Uri is different in versions after KITKAT (Android 4.4), we need to
		// deal with different Uris.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// Document ids have the form type:path, so primary:DCIM/a.jpg resolves to
				// DCIM/a.jpg under the external storage directory; other volume types fall through
				// to null.
				final String[] split = docId.split(":");
				final String type = split[0];
				if ("primary".equalsIgnoreCase(type)) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if (isDownloadsDocument(uri)) {
				final String imageId = DocumentsContract.getDocumentId(uri);
				try {
					contentUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.valueOf(imageId));
				} catch (final NumberFormatException e) {
					// A non-numeric document id cannot be mapped to a downloads row.
					return null;
				}
				return getDataColumn(context, contentUri, null, null);
			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				final String type = split[0];
				// For image:42 the images table is chosen and the row with _id 42 is queried.
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				selection = "_id=?";
				selectionArgs = new String[]{split[1]};
				return getDataColumn(context, contentUri, selection, selectionArgs);
			} // MediaProvider
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	/**
	 * Queries only the _data column and returns its value from the first row, or null when the
	 * cursor is null or empty; the finally block closes the cursor on both the return path and the
	 * exception path.
	 */
	public static String getDataColumn(final Context context, final Uri uri, final String selection, final String[] selectionArgs) {
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Throws IllegalArgumentException if the provider's cursor has no _data column.
				final int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	public static boolean isExternalStorageDocument(final Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	public static boolean isDownloadsDocument(final Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	public static boolean isMediaDocument(final Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static String getJSONfromFile(final Context context, final int JSON) {
		// Copies the raw resource into memory one byte at a time and decodes it with the platform
		// default charset; on an IOException the bytes read so far are returned.
		final InputStream inputStream = context.getResources().openRawResource(JSON);
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int ctr;
		try {
			ctr = inputStream.read();
			while (ctr != -1) {
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return byteArrayOutputStream.toString();
	}

	public static Double getFileSize(Context context, Uri uri){
		double mbSize = 0;
		try{
			// Queries all columns and reads OpenableColumns.SIZE from the first row; the byte
			// count is divided by 1,000,000, so 2,500,000 bytes gives 2.5.
			Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
			if (returnCursor != null) {
				try {
					int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
					returnCursor.moveToFirst();
					mbSize = returnCursor.getLong(sizeIndex) / 1000000d;
				} finally {
					returnCursor.close();
				}
			}
		}
		catch (final Exception e){
			// size cannot be read, the value read so far is returned
		}
		return mbSize;
	}

	public static String getFilePath(final Uri uri, final Context context) {
			// Prefers the path resolved by getPath and falls back to the URI's own path component
			// when that resolution gives null.
			String filePath = uri.getPath();
			final String imPath = getPath(context, uri);
			if (imPath != null) {
				filePath = imPath;
			} else if (filePath == null) {
				filePath = null;
			}
			return filePath;
	}

	/**
	 * A list of a, b and c joined with ", " gives "a, b, c"; an empty collection gives an empty
	 * string, and null elements appear as the text null.
	 */
	public static String join(Collection<?> col, String delim) {
		StringBuilder sb = new StringBuilder();
		Iterator<?> iter = col.iterator();
		if (iter.hasNext())
			sb.append(iter.next());
		while (iter.hasNext()) {
			sb.append(delim);
			sb.append(iter.next());
		}
		return sb.toString();
	}

	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// False when there is no active network; a network that is still connecting counts as
		// available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * timeOfStart is an epoch-millisecond string, and the elapsed time is cut down to whole days:
	 * after 36 hours days is 1, so numberOfDaysUpTo 1 gives true and 2 gives false. Non-numeric
	 * text throws NumberFormatException.
	 */
	public static boolean ifXDaysLater(int numberOfDaysUpTo, String timeOfStart) {
		final Long startAt = Long.parseLong(timeOfStart);
		final Long currentDate = new Date().getTime();

		final Long difference = currentDate - startAt;
		final Long longDays = difference / (1000*60*60*24);
		int days = (int) longDays.longValue();
		return days >= numberOfDaysUpTo;
	}
	/**
	 * Text shorter than DESIRED_LENGTH is returned whole; otherwise the first DESIRED_LENGTH - 1
	 * characters are kept and "..." is added, so a 12-character text with length 10 gives 9
	 * characters and the dots.
	 */
	public static String summarizeText(final int DESIRED_LENGTH, final String TEXT) {
		if(TEXT.length() < DESIRED_LENGTH)
			return TEXT;
		return TEXT.substring(0, DESIRED_LENGTH - 1) + "...";
	}

	public static String getCurrentDate() {
		Date today = new Date();
		// Zero-padded month and day; the M-d-yyyy parsers in this class can still read this form.
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
		return formatter.format(today);
	}

	public static String getCurrentDate(String format) {
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
		return formatter.format(today);
	}

	/**
	 * Today in the numbered date format: 2 gives DATE_FORMAT_2, any other number DATE_FORMAT_1.
	 */
	public static String getCurrentDate(int dateFormat) {
		return getCurrentDate(dateFormat == 2 ? DATE_FORMAT_2 : DATE_FORMAT_1);
	}

	/**
	 * Reads a date such as "3-5-2024" (month-day-year, as getCurrentDate and the date pickers write
	 * it); text it cannot read gives today.
	 */
	public static Calendar dateStringToCalendar(String date) {
		return dateStringToCalendar(date, -1, -1, -1);
	}

	/**
	 * As dateStringToCalendar(String), but unreadable text gives today with each of year, month
	 * (0-11) and day that is not -1 put in its place.
	 */
	public static Calendar dateStringToCalendar(String date, int year, int month, int day) {
		// Starts from the current date and time; a successful parse replaces the whole value, so
		// the year, month and day arguments only matter when parsing fails.
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("M-d-yyyy", Locale.ENGLISH).parse(date));
		} catch (Exception e) {
			if (year != -1) calendar.set(Calendar.YEAR, year);
			if (month != -1) calendar.set(Calendar.MONTH, month);
			if (day != -1) calendar.set(Calendar.DAY_OF_MONTH, day);
		}
		return calendar;
	}

	/**
	 * Text that does not match the format gives today.
	 */
	public static Calendar dateStringToCalendar(String date, String format) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat(format, Locale.ENGLISH).parse(date));
		} catch (Exception e) {
			Log.d("GeneralUtils", "Unreadable date: " + date);
		}
		return calendar;
	}

	/**
	 * True when a month-day-year date is today or later; false when it is earlier or unreadable.
	 */
	public static boolean isDatePresent(String date) {
		SimpleDateFormat formatter = new SimpleDateFormat("M-d-yyyy", Locale.ENGLISH);
		try {
			// Both sides are parsed with the same pattern, so each one is midnight of its day, and
			// a date equal to today is not before today.
			return !formatter.parse(date).before(formatter.parse(getCurrentDate()));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Rewrites a date from one format into another; text that does not match fromFormat is
	 * returned as it is.
	 */
	public static String dateChangeFormat(String date, String fromFormat, String toFormat) {
		try {
			return new SimpleDateFormat(toFormat, Locale.ENGLISH).format(new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date));
		} catch (Exception e) {
			return date;
		}
	}

	public static void showAlertDialog(final Context context, String title, String alertMessage, final boolean finishOnOk) {
		// With finishOnOk the context must be an Activity, because the OK button casts it and
		// finishes it after dismissing the dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(alertMessage);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.alertOkay),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(finishOnOk)
							((Activity)context).finish();
					}
				});
		alertDialog.show();
	}

	public static String getDeviceLang() {
		// Takes the first two characters of the default locale string, so en_US gives en.
		return Locale.getDefault().toString().substring(0,2);
	}

	/**
	 * dob is in epoch milliseconds; the period is split into years, months and days, and each
	 * label string follows its number, giving "5 years 3 months 2 days" when the labels are years,
	 * months and days.
	 */
	public static String getAge(long dob, String day, String month, String year) {
		LocalDate birthdate = new LocalDate (dob);
		LocalDate now = new LocalDate();
		Period period = new Period(birthdate, now, PeriodType.yearMonthDay());

		return period.getYears() + " " + year + " " +
				period.getMonths() + " " + month + " " + period.getDays() + " " + day;
	}

	public static boolean isBirthday(long dob) {
		LocalDate birthdate = new LocalDate (dob);
		LocalDate now = new LocalDate();
		Period period = new Period(birthdate, now, PeriodType.yearMonthDay());

		// Zero months and zero days in the year-month-day period mean today falls on the birth
		// month and day; years are ignored, so a dob of today also returns true.
		return period.getMonths() == 0 && period.getDays() == 0;
	}

	public static Drawable getImageDrawable(Context context, int img) {
		// The themed overload exists from API 21 on; older versions use the unthemed call.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			return context.getResources().getDrawable(img, context.getTheme());
		return context.getResources().getDrawable(img);
	}

	public static String getPackageName(Context context) {
		String packageName = "";
		try {
			// An empty string is returned if the lookup fails.
			packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;

		} catch (PackageManager.NameNotFoundException e) {
			Log.d("Alex", e.getMessage());
		}
		return packageName;
	}

	public static void updateApp(Context context) {
		// The market scheme opens this package's page in the store app.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName(context))));
	}

	public static void showUpdatePopup(Context context) {
		context.startActivity(new Intent(context, UpdateActivity.class));
	}

	static int BoolToInt(boolean b) {
		return b ? 1 : 0;
	}

	public static void setDialogDimensions(Dialog dialog, int backgroundResId) {
		// The two-argument form asks for a square dialog with dialog_max_width on each side; the
		// size is then clamped to the screen.
		int w = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_max_width);
		setDialogDimensions(dialog, w, w, backgroundResId);
	}

	public static void setDialogDimensions(Dialog dialog, int w, int h, int backgroundResId) {
		if (dialog != null && dialog.getWindow() != null) {

			final DialogDimensions dimensions = new DialogDimensions(dialog, w, h);

			dialog.getWindow().setLayout(dimensions.width, dimensions.height);

			// A background id of zero or less leaves the window's background unchanged.
			if(backgroundResId > 0) dialog.getWindow().setBackgroundDrawableResource(backgroundResId);
		}
	}

	/**
	 * Holds a requested dialog size and clamps it to the current display as soon as it is
	 * constructed.
	 */
	public static class DialogDimensions
	{
		public int width = 0, height = 0;

		DialogDimensions ( Dialog dialog, int w, int h ){

			width = w;  height = h;

			validateDimensions(dialog);
		}

		void validateDimensions(Dialog dialog){

			final DisplayMetrics metrics = new DisplayMetrics();

			dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

			final int MIN_PADDING = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_minimum_margin);

			// A square request stays square: once width is clamped, height copies it instead of
			// being clamped on its own. On a 1080-pixel-wide screen with a 48-pixel margin,
			// 1200x1200 becomes 1032x1032; 800x2000 on a 1920-pixel-high screen becomes 800x1872.
			final boolean sameDimensions = width == height;

			width = Math.min(metrics.widthPixels - MIN_PADDING, width);

			height = sameDimensions ? width : Math.min(metrics.heightPixels - MIN_PADDING, height);
		}
	}

	public static void dimBackground(Window window){

		// Applies only below API 23 and only when a window is given: it sets a dim of 0.75, adds
		// FLAG_DIM_BEHIND and writes the changed attributes back to the window.
		if(Build.VERSION.SDK_INT < 23 && window != null) {

			final WindowManager.LayoutParams params = window.getAttributes();

			params.dimAmount = 0.75f;

			params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			window.setAttributes(params);
		}
	}
}

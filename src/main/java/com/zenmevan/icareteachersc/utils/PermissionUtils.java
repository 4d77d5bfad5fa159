/*
 * Wraps Android runtime-permission checks and requests for notifications, camera, microphone and
 * storage, plus URI grants to other apps. The check methods only read the current state. The
 * camera, storage and microphone require methods check first, show a Toast when the system reports
 * that no rationale is due, and then ask. The result arrives later in the Activity's or Fragment's
 * onRequestPermissionsResult under the matching request code. Variants that take a Context cast it
 * to Activity, and the storage and notification checks depend on the Android version.
 */
package com.zenmevan.icareteachersc.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenmevan.icareteachersc.R;

import java.util.List;

/**
 * Permission Utility Class
 */
public class PermissionUtils {
    /**
     * Request codes tell onRequestPermissionsResult which request a result belongs to; all seven
     * values differ, so results cannot be confused.
     */
    public static final int REQUEST_MICROPHONE_PERMISSIONS = 102;
    public static final int REQUEST_DOWNLOAD_PERMISSIONS = 144;
    public static final int REQUEST_ATTACHMENT_DOWNLOAD = 522;
    public static final int REQUEST_GALLERY_PERMISSION = 155;
    public static final int REQUEST_STORAGE_PERMISSIONS = 101;
    public static final int REQUEST_CAMERA_PERMISSIONS = 100;
    /**
     * Private; only requestNotificationPermission uses it.
     */
    private static final int REQUEST_NOTIFICATION_PERMISSION = 1001;

    /**
     * Bitwise OR of the read and write grant flags, so one grant or revoke covers both kinds of
     * access.
     */
    private static final int URI_READ_WRITE_FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

    /**
     * Returns a boxed Boolean, which is never null here.
     */
    public static Boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasNotificationPermission(Context context) {
        // The POST_NOTIFICATIONS runtime permission exists only from Android 13 (TIRAMISU); on
        // older versions the method reports true without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestNotificationPermission(Activity activity) {
        // Returns without asking when permission is already granted, and also when the system says
        // a rationale should be shown; in that second case this method neither prompts nor shows
        // anything.
        if (hasNotificationPermission(activity) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            return;
        }

        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATION_PERMISSION);
    }

    public static Boolean checkStoragePermission(Context context) {
        boolean permissionCheck = true;
        // WRITE_EXTERNAL_STORAGE is checked only up to Android 10 (Q). On later versions the
        // result stays true, so the require-storage methods never prompt there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            final int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED)
                permissionCheck = false;
        }
        return permissionCheck;
    }

    public static void requireCameraPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user chose not to be asked again, so the Toast appears in both cases; the
            // request is made either way. Casting a non-Activity context throws
            // ClassCastException.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)) {
                Toast.makeText(context, context.getString(R.string.camera_permission_request), Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);
        }
    }

    public static void requireStoragePermission(Context context) {
        if (!checkStoragePermission(context)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(context, context.getString(R.string.storage_permission_request), Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSIONS);
        }
    }

    public static void requireCameraPermission(Fragment fragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        // fragment.requestPermissions delivers the result to the fragment's own
        // onRequestPermissionsResult, not the activity's.
        Activity activity = fragment.requireActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                Toast.makeText(activity, activity.getString(R.string.camera_permission_request), Toast.LENGTH_SHORT).show();
            }
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);
        }
    }

    public static void requireStoragePermission(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        if (!checkStoragePermission(activity)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, activity.getString(R.string.storage_permission_request), Toast.LENGTH_SHORT).show();
            }
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSIONS);
        }
    }

    public static void requireRecordAudioPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(context, context.getString(R.string.record_audio_permission_request), Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MICROPHONE_PERMISSIONS);
        }
    }

    public static void requireRecordAudioPermission(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(activity, activity.getString(R.string.record_audio_permission_request), Toast.LENGTH_SHORT).show();
            }
            fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MICROPHONE_PERMISSIONS);
        }
    }

    /**
     * Makes no state check and always asks, unlike the require methods above.
     */
    public static void requirePermission(Activity activity, String permission, int requestCode) {
            requirePermission(activity, new String[]{permission}, requestCode);
    }

    public static void requirePermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void grantUriPermission(Context context, Intent intent, Uri fileUri) {
        // Acts only on API 19 and lower with a non-null URI; elsewhere it does nothing. Every
        // activity that can handle the intent gets read and write access to the URI through its
        // package name.
        if (Build.VERSION.SDK_INT <= 19 && fileUri != null) {
            try {
                final PackageManager resolveManager = context.getPackageManager();
                List<ResolveInfo> resInfoList = resolveManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, fileUri, URI_READ_WRITE_FLAGS);
                }
            }
            catch (Exception exception) {
                // Because the catch sits outside the loop, an exception ends the loop, so packages
                // after the failing one get no grant; the error is only logged.
                Log.e("Permission Exception", exception.toString());
            }
        }
    }

    public static void revokeUriPermission(Context context, Uri fileUri) {
        try {
            // Same version and null checks as grantUriPermission; removes both flags from every
            // package that was granted them for this URI.
            if (Build.VERSION.SDK_INT <= 19 && fileUri != null) {
                context.revokeUriPermission(fileUri, URI_READ_WRITE_FLAGS);
            }
        }
        catch (Exception exception) {
            Log.e("Permission Exception", exception.toString());
        }
    }
}

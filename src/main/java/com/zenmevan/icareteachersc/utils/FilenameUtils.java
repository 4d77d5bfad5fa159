package com.zenmevan.icareteachersc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * File name Utility Class
 */
public class FilenameUtils {

    public enum Extensions {
        JPG("jpg"), MP4("mp4");

        public final String value;

        Extensions(String value) {
            this.value = value;
        }
    }

    /**
     * For example, version 30012001, text "5" and SDK 34 give "Android_30012001_5_OS34_<millis>";
     * the milliseconds keep names from two uploads apart.
     */
    public static String getFilingPrefix(Context context, String addedText) {
        long versionCode;
        try {
            versionCode = PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = -1;
        }
        return "Android_" + versionCode + "_" + addedText + "_OS" + android.os.Build.VERSION.SDK_INT + "_" + System.currentTimeMillis();
    }

    /**
     * For example, prefix "p" and index 3 give "p_3.jpg".
     */
    public static String getFormedPhotoFileName(String prefix, int index) {
        return getFormedPhotoFileName(prefix + "_" + index, Extensions.JPG.value);
    }

    public static String getFormedPhotoFileName(String prefix, String extension) {
        return prefix + "." + extension;
    }

    /**
     * The text after the last dot of the last path segment, e.g. "pdf" for "a/b.pdf"; "" when
     * there is none.
     */
    public static String getExtension(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        return dot > fileName.lastIndexOf('/') ? fileName.substring(dot + 1) : "";
    }

    public static String removeExtension(String fileName) {
        if (fileName == null) return null;
        int dot = fileName.lastIndexOf('.');
        return dot > fileName.lastIndexOf('/') ? fileName.substring(0, dot) : fileName;
    }
}

package com.zenmevan.icareteachersc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

/**
 * Bitmap Utility Class. No method throws: an image that cannot be read gives null, and one whose
 * orientation cannot be read is returned unrotated.
 */
public class BitmapUtils {

    /**
     * Decodes the image at uri, halving its size while both sides stay at least reqSize.
     */
    public static Bitmap decodeSampledBitmapFromStream(Context context, Uri uri, int reqSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = getSampleSize(options, reqSize);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The inSampleSize that decodes the file at path with both sides at least reqSize.
     */
    public static int GetScale(String path, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return getSampleSize(options, reqSize);
    }

    private static int getSampleSize(BitmapFactory.Options options, int reqSize) {
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqSize && options.outHeight / (sampleSize * 2) >= reqSize)
            sampleSize *= 2;
        return sampleSize;
    }

    /**
     * Turns the bitmap upright as the image's EXIF orientation says.
     */
    public static Bitmap rotateImage(Context context, Uri uri, Bitmap bitmap) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return rotate(bitmap, new ExifInterface(in));
        } catch (Exception e) {
            return bitmap;
        }
    }

    public static Bitmap rotateImage(String path, Bitmap bitmap) {
        try {
            return rotate(bitmap, new ExifInterface(path));
        } catch (Exception e) {
            return bitmap;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, ExifInterface exif) {
        int degrees = exif.getRotationDegrees();
        if (bitmap == null || degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap down, keeping its proportions, so its longer side is at most maxSize. A
     * smaller bitmap is returned as it is.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) <= maxSize) return bitmap;
        float scale = (float) maxSize / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }
}

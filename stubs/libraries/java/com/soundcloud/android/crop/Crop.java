// Stand-in for the android-crop library's Crop: the members this app calls. The served version
// doesn't fit the calls (no androidx Fragment).
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/** Starts CropImageActivity, which writes the cropped image to the output Uri. */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    static final String EXTRA_SQUARE = "com.soundcloud.android.crop.extra.SQUARE";
    static final String EXTRA_ERROR = "com.soundcloud.android.crop.extra.ERROR";

    private final Intent intent = new Intent();

    private Crop(Uri source, Uri output) {
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    public static Crop of(Uri source, Uri output) {
        return new Crop(source, output);
    }

    /**
     * CropImageActivity cuts a centred square without asking, unlike the library, whose crop
     * screen keeps a 1:1 box that the user places.
     */
    public Crop asSquare() {
        intent.putExtra(EXTRA_SQUARE, true);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    private Intent getIntent(Context context) {
        return new Intent(intent).setClass(context, CropImageActivity.class);
    }

    @SuppressWarnings("deprecation")
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    @SuppressWarnings("deprecation")
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}

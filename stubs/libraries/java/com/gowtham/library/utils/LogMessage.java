// Stand-in for the android-video-trimmer library's LogMessage: the members this app calls. No
// registry serves that library in a form that fits the calls.
package com.gowtham.library.utils;

import android.util.Log;

public class LogMessage {

    private static final String TAG = "VideoTrimmer";

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

// Stand-in for the android-video-trimmer library's TrimmerUtils: the members this app calls. No
// registry serves that library in a form that fits the calls.
package com.gowtham.library.utils;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public class TrimmerUtils {

    /** The video's duration in whole seconds, or 0 when it can't be read. */
    public static long getDuration(Activity activity, Uri videoUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(activity, videoUri);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0 : Long.parseLong(millis) / 1000;
        } catch (RuntimeException e) {
            LogMessage.e(e.getMessage());
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free.
            }
        }
    }
}

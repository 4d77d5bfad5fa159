// Stand-in for the android-video-trimmer library's TrimVideo: the members this app calls. No
// registry serves that library in a form that fits the calls.
package com.gowtham.library.utils;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

/** Starts TrimmerActivity; its result carries the trimmed file's path. */
public class TrimVideo {

    static final String EXTRA_VIDEO_URI = "com.gowtham.library.extra.VIDEO_URI";
    static final String EXTRA_TRIM_TYPE = "com.gowtham.library.extra.TRIM_TYPE";
    static final String EXTRA_MIN_SECONDS = "com.gowtham.library.extra.MIN_SECONDS";
    static final String EXTRA_MAX_SECONDS = "com.gowtham.library.extra.MAX_SECONDS";
    public static final String TRIMMED_VIDEO_PATH = "com.gowtham.library.extra.TRIMMED_VIDEO_PATH";

    public static ActivityBuilder activity(String uri) {
        return new ActivityBuilder(uri);
    }

    public static String getTrimmedVideoPath(Intent intent) {
        return intent == null ? null : intent.getStringExtra(TRIMMED_VIDEO_PATH);
    }

    public static class ActivityBuilder {
        private final String uri;
        private TrimType trimType = TrimType.DEFAULT;
        private long minSeconds;
        private long maxSeconds;

        ActivityBuilder(String uri) {
            this.uri = uri;
        }

        public ActivityBuilder setTrimType(TrimType trimType) {
            this.trimType = trimType;
            return this;
        }

        public ActivityBuilder setMinToMax(long min, long max) {
            minSeconds = min;
            maxSeconds = max;
            return this;
        }

        public void start(Fragment fragment, ActivityResultLauncher<Intent> launcher) {
            launcher.launch(new Intent(fragment.requireContext(), TrimmerActivity.class)
                    .putExtra(EXTRA_VIDEO_URI, uri)
                    .putExtra(EXTRA_TRIM_TYPE, trimType.name())
                    .putExtra(EXTRA_MIN_SECONDS, minSeconds)
                    .putExtra(EXTRA_MAX_SECONDS, maxSeconds));
        }
    }
}

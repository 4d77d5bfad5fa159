// Stand-in for the Dropbox Chooser SDK's DbxChooser: the members this app calls. No registry serves
// that SDK in a form that fits the calls.
package com.dropbox.chooser.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Asks a Dropbox chooser app, through an intent started for result, to pick a file. The answer
 * carries the link as EXTRA_LINK or as the intent's data.
 */
public class DbxChooser {

    public static final String ACTION_CHOOSE = "com.dropbox.chooser.android.action.CHOOSE";
    public static final String EXTRA_APP_KEY = "com.dropbox.chooser.android.extra.APP_KEY";
    public static final String EXTRA_RESULT_TYPE = "com.dropbox.chooser.android.extra.RESULT_TYPE";
    public static final String EXTRA_LINK = "com.dropbox.chooser.android.extra.LINK";

    public enum ResultType { PREVIEW_LINK, DIRECT_LINK, FILE_CONTENT }

    private final String appKey;
    private ResultType resultType = ResultType.FILE_CONTENT;

    public DbxChooser(String appKey) {
        this.appKey = appKey;
    }

    public DbxChooser forResultType(ResultType resultType) {
        this.resultType = resultType;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void launch(Fragment fragment, int requestCode) {
        Intent intent = new Intent(ACTION_CHOOSE)
                .putExtra(EXTRA_APP_KEY, appKey)
                .putExtra(EXTRA_RESULT_TYPE, resultType.name());
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("DbxChooser", "No Dropbox chooser is installed", e);
        }
    }

    public static class Result {
        private final Intent intent;

        public Result(Intent intent) {
            this.intent = intent;
        }

        @SuppressWarnings("deprecation")
        public Uri getLink() {
            Uri link = intent.getParcelableExtra(EXTRA_LINK);
            return link != null ? link : intent.getData();
        }
    }
}

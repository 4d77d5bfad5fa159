package com.zenmevan.icareteachersc.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.RecognizerIntent;

import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.login.AccountLockActivity;
import com.zenmevan.icareteachersc.login.LoginActivity;
import com.zenmevan.icareteachersc.main.MainActivity;

/**
 * Intent Utility Class
 */
public class IntentUtils {

    public static void moveToMain(Activity activity) {
        startNewTask(activity, new Intent(activity, MainActivity.class));
    }

    public static void moveToLockScreen(Activity activity) {
        startNewTask(activity, new Intent(activity, AccountLockActivity.class));
    }

    /**
     * Signs out locally: the stored account is cleared, so the entry screen routes to login too.
     */
    public static void moveToLogin(Activity activity, CustomApplication application) {
        application.preferenceAccess.clearPreferences();
        startNewTask(activity, new Intent(activity, LoginActivity.class));
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to the previous screens.
     */
    private static void startNewTask(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Picks one or more images; several come back in the result's clipData.
     */
    public static Intent getGalleryIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    public static Intent getFileChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    public static Intent getVoiceRecognitionIntent(Context context, String language, String prompt) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
        return intent;
    }

    /**
     * FLAG_IMMUTABLE from API 23; Android 12 and later refuse a PendingIntent without a mutability
     * flag.
     */
    public static int getMutabilityFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    public static int getMutabilityFlag(int flags) {
        return flags | getMutabilityFlag();
    }
}

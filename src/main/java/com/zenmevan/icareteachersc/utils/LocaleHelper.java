package com.zenmevan.icareteachersc.utils;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

/**
 * Locale Utility Class
 */
public class LocaleHelper {

    /**
     * The device's language code, e.g. "en", whatever language the app itself shows.
     */
    public static String getCurrentSystemLanguage() {
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
    }
}

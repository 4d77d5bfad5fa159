package com.zenmevan.icareteachersc.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * Language Utility Class
 */
public class LangUtils {

    /**
     * Shows the app in the language stored under "LANG" (written by the settings screen), or in the
     * device's language when none is stored.
     */
    public static void updateLanguage(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("LANG", "");
        Locale locale = language.isEmpty()
                ? ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0)
                : new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

/*
 * Process-wide object holding state shared by all screens: captured image URIs, class data, the
 * selected child id and several flags. onCreate runs before any activity, so the language list and
 * both preference wrappers exist by the time screens read them, as CustomActivity does with
 * preferenceAccess. It also gives Firebase its Android context and registers itself as a listener
 * on the default shared preferences. After each configuration change it reapplies the language
 * stored in preferenceAccess through LangUtils.
 */
package com.raltazo.kidsprovider;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import androidx.multidex.MultiDexApplication;

import com.firebase.client.Firebase;
import com.raltazo.kidsprovider.beans.ClassBean;
import com.raltazo.kidsprovider.beans.ClassDataBean;
import com.raltazo.kidsprovider.preferences.CachingPreferences;
import com.raltazo.kidsprovider.preferences.PreferenceAccess;
import com.raltazo.kidsprovider.utils.LangUtils;

public class CustomApplication extends MultiDexApplication implements SharedPreferences.OnSharedPreferenceChangeListener {

    //Uri to store the image uri
    public Uri outputFileUri;

    //Uri to store the profile picture
    public Uri profilePicURI;

    //ClassBean to store the class list
    public ClassBean classList;

    //ClassDataBean to store the class data
    public ClassDataBean ClassData;

    public PreferenceAccess preferenceAccess;

    public CachingPreferences cachingPreferences;

    public String[] langs;

    public SparseArray<String> toggleSelection;

    /**
     * Selected child id.
     */
    public String childID;

    public Boolean childPreviewOnTop = false;

    public Boolean childImageUpdated = false;

    /**
     * Boolean variable to denote whether the application variables are fresh or not
     */
    public Boolean isApplicationVariableFresh = true;

    @Override
    public void onCreate() {
        super.onCreate();
        Firebase.setAndroidContext(this);
        langs = getResources().getStringArray(R.array.settings_lang_value);
        // The application context is passed rather than this, so the wrappers hold a context that
        // lives as long as the process.
        preferenceAccess = new PreferenceAccess(getApplicationContext());
        cachingPreferences = new CachingPreferences(getApplicationContext());
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The language comes from stored preferences rather than newConfig, so the app keeps its
        // chosen language across configuration changes.
        LangUtils.updateLanguage(getApplicationContext(), preferenceAccess.getLang(), preferenceAccess);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {

    }
}

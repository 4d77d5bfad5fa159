/*
 * Application subclass that stores itself in a static field when constructed, so getContext
 * returns the application from anywhere. Its onCreate initializes Firebase, creates the two
 * preference helpers from the application context and then calls LangUtils.updateLanguage.
 */
package com.zenmevan.icareteachersc.common;

import androidx.multidex.MultiDexApplication;

import com.raltazo.kidsprovider.beans.ChildBean;
import com.zenmevan.icareteachersc.preferences.CachingPreferences;
import com.zenmevan.icareteachersc.preferences.PreferenceAccess;
import com.zenmevan.icareteachersc.utils.LangUtils;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;

public class CustomApplication extends MultiDexApplication {
    private static CustomApplication instance;
    public PreferenceAccess preferenceAccess;
    public CachingPreferences cachingPreferences;
    public ArrayList<ChildBean> childrenList;

    public CustomApplication() {
        // The constructor runs before onCreate, so getContext can return this object while
        // preferenceAccess and cachingPreferences are still null.
        instance = this;
    }

    public static CustomApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);

        preferenceAccess = new PreferenceAccess(getApplicationContext());
        cachingPreferences = new CachingPreferences(getApplicationContext());
        LangUtils.updateLanguage(getApplicationContext());
    }
}

/*
 * Wraps the app's default SharedPreferences in typed getters and setters for account, session,
 * class selection, update and language settings. Each setter opens its own editor and calls apply,
 * so writes are asynchronous and each value is committed separately. Getters supply defaults when
 * a key is absent: "" for most ids and names, 1 for center type and "1" for report type. The
 * center type also chooses between two fixed service addresses for the API and the notification
 * server.
 */
package com.raltazo.kidsprovider.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltazo.kidsprovider.beans.user.UserDataBean;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.update.VersionBean;

import java.lang.reflect.Type;
import java.util.Map;

public class PreferenceAccess {
    private SharedPreferences preferences;
    /**
     * Created only when version info is written or read, so it is null until then.
     */
    private Gson gson;
    public PreferenceAccess(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Removes a single key; removing an absent key has no effect.
     */
    public void clearPreference(String preference) {
        Editor editor = preferences.edit();
        editor.remove(preference);
        editor.apply();
    }

    /**
     * Removes every key except "LANG", "PREF_VERSION_INFO" and "PREF_UPDATE_ALERT". All removals
     * go into one editor and are applied together.
     */
    public void clearPreference()
    {
        Editor editor = preferences.edit();
        Map<String, ?> allEntries = preferences.getAll();
        // Language and update settings survive a reset
        for (Map.Entry<String, ?> entry : allEntries.entrySet())
        {
            String key = entry.getKey();
            if(key.equals("LANG"))
                continue;

            if(key.equals("PREF_VERSION_INFO"))
                continue;

            if(key.equals("PREF_UPDATE_ALERT"))
                continue;

            editor.remove(key);
        }

        editor.apply();
    }

    public void clearLoggedInAccountData(){
        // After the wipe the three account keys are written back as "", so they exist with empty
        // values rather than being absent; their getters return "" in both cases.
        clearPreference();
        setUsername("");
        setProviderId("");
        setUserPassword("");
    }

    public String getReportType() {
        return preferences.getString("PREF_REPORT_TYPE", "1");
    }

    public void setReportType(String reportType)
    {
        Editor editor = preferences.edit();
        editor.putString("PREF_REPORT_TYPE", reportType);
        editor.apply();
    }

    /**
     * Defaults to false. MyFirebaseMessagingService resets this flag on each new token and sets it
     * true only after the server accepts the registration.
     */
    public Boolean isDeviceRegistered() {

        return preferences.getBoolean("PREF_DEVICE_REGISTRATION", false);
    }

    public void setDeviceRegistrationStatus(Boolean status) {

        Editor editor = preferences.edit();
        editor.putBoolean("PREF_DEVICE_REGISTRATION", status);
        editor.apply();
    }

    /**
     * Saves login results; userID goes under "PROVIDEDID", the same key getProviderId and
     * setProviderId use.
     */
    public void setUserData(UserDataBean data) {

        Editor editor = preferences.edit();
        editor.putString("PROVIDEDID", data.userID);
        editor.putString(ConstantStrings.PREF_API_ADDRESS, data.baseUrl);
        editor.putInt("PREF_CENTER_TYPE", data.centerType);
        editor.putString(ConstantStrings.PREF_ACCESS_TOKEN, data.accessToken);
        editor.putString(ConstantStrings.PREF_CARE_CENTER_ID, data.centerID);
        editor.apply();
    }

    /**
     * Falls back to getDefaultApiUrl when no address was saved, so the default follows the current
     * center type.
     */
    public String getBaseUrl() {
        return preferences.getString(ConstantStrings.PREF_API_ADDRESS, getDefaultApiUrl());
    }

    public void setBaseUrl(String url) {
        Editor editor = preferences.edit();
        editor.putString(ConstantStrings.PREF_API_ADDRESS, url);
        editor.apply();
    }

    private String getDefaultApiUrl() {
        // Center type 4 selects the school service address; any other value, including the default
        // 1, selects the nursery service address.
        return (getCenterType() == 4) ?
                "https://backend.example/SchoolAppServices/MobileServices.svc/" : "https://backend.example/NurseryAppServices/AppServices.svc/";
    }

    public int getCenterType() {
        return preferences.getInt("PREF_CENTER_TYPE", 1);
    }

    public void setCenterType(int type) {
        Editor editor = preferences.edit();
        editor.putInt("PREF_CENTER_TYPE", type);
        editor.apply();
    }

    public String getAccessToken() {
        // Returns null when no token was stored, unlike most string getters here, which default to
        // "".
        return preferences.getString(ConstantStrings.PREF_ACCESS_TOKEN, null);
    }

    public void setAccessToken(String token) {
        Editor editor = preferences.edit();
        editor.putString(ConstantStrings.PREF_ACCESS_TOKEN, token);
        editor.apply();
    }

    public String getProviderId() {
        // Returns "" when no account is stored, and sendRegistrationToServer skips registration on
        // that value.
        return preferences.getString("PROVIDEDID", "");
    }

    public void setProviderId(String name) {
        Editor editor = preferences.edit();
        editor.putString("PROVIDEDID", name);
        editor.apply();
    }

    public String getProviderName() {
        return preferences.getString(ConstantStrings.PREF_PROVIDER_NAME, "");
    }

    public boolean getAccountActivity() {
        // Defaults to true when never set.
        return preferences.getBoolean(ConstantStrings.PREF_ACCOUNT_ACTIVITY, true);
    }

    public void setAccountActivity(boolean name) {
        Editor editor = preferences.edit();
        editor.putBoolean(ConstantStrings.PREF_ACCOUNT_ACTIVITY, name);
        editor.apply();
    }

    public String getLang() {
        return preferences.getString("LANG", "");
    }

    public void setLang(String name) {
        Editor editor = preferences.edit();
        editor.putString("LANG", name);
        editor.apply();
    }

    public String getCareCenterId() {
        return preferences.getString(ConstantStrings.PREF_CARE_CENTER_ID, "");
    }

    public void setCareCenterId(String name) {
        Editor editor = preferences.edit();
        editor.putString(ConstantStrings.PREF_CARE_CENTER_ID, name);
        editor.apply();
    }
    public String getUsername() {
        return preferences.getString(ConstantStrings.PREF_USER_NAME, "");
    }

    public void setUsername(String name) {
        Editor editor = preferences.edit();
        editor.putString(ConstantStrings.PREF_USER_NAME, name);
        editor.apply();
    }

    public String getUserPassword() {
        // Reads the "PHONENUMBER" key, which setUserPassword writes.
        return preferences.getString("PHONENUMBER", "");
    }

    public void setUserPassword(String password) {
        Editor editor = preferences.edit();
        editor.putString("PHONENUMBER", password);
        editor.apply();
    }

    public String getCurrentClassID() {
        return preferences.getString("CURRENTCLASSID", "");
    }

    public void setCurrentClassID(String id) {
        Editor editor = preferences.edit();
        editor.putString("CURRENTCLASSID", id);
        editor.apply();
    }

    public void setCurrentClassName(String name) {
        Editor editor = preferences.edit();
        editor.putString("CURRENTCLASSNAME", name);
        editor.apply();
    }

    public String getCurrentClassName() {
        return preferences.getString("CURRENTCLASSNAME", "");
    }

    public void setCurrentClassSelected(int id) {
        Editor editor = preferences.edit();
        editor.putInt("CURRENTCLASSSELECTED", id);
        editor.apply();
    }

    public int getCurrentClassSelected() {
        // Defaults to 0 when no class has been selected.
        return preferences.getInt("CURRENTCLASSSELECTED", 0);
    }

    public Boolean getUpdateAlertPreference() {

        // The default comes from ConstantStrings.DEFAULT_SHOWALERTS, and this key survives
        // clearPreference.
        return preferences.getBoolean("PREF_UPDATE_ALERT", ConstantStrings.DEFAULT_SHOWALERTS);
    }

    public void setUpdateAlertPreference(Boolean isChecked) {

        Editor editor = preferences.edit();
        editor.putBoolean("PREF_UPDATE_ALERT", isChecked);
        editor.apply();
    }

    /**
     * With the entry removed, getNewVersionInfo returns null.
     */
    public void clearNewVersion(){
        Editor editor = preferences.edit();
        editor.remove("PREF_VERSION_INFO");
        editor.apply();
    }

    public void setNewVersionInfo(VersionBean data) {

        Editor editor = preferences.edit();
        gson = new Gson();
        String json = gson.toJson(data);
        editor.putString("PREF_VERSION_INFO", json);
        editor.apply();
    }

    public VersionBean getNewVersionInfo() {

        // Returns null when nothing is stored; otherwise the TypeToken supplies the VersionBean
        // type for Gson to parse into.
        if (preferences.contains("PREF_VERSION_INFO")) {
            gson = new Gson();
            String json = preferences.getString("PREF_VERSION_INFO", "");
            Type type = new TypeToken<VersionBean>() {
            }.getType();
            return gson.fromJson(json, type);
        }

        return null;
    }

    /**
     * Applies the same center-type rule as getDefaultApiUrl, but any saved base URL has no effect
     * here.
     */
    public String getNotificationBaseUrl(){
        return (getCenterType() == 4) ?
                "https://backend.example/node/notification_server/api/school/" : "https://backend.example/node/notification_server/api/";
    }
}

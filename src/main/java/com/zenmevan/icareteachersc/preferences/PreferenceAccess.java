/*
 * Wraps the default shared preferences in typed getters and setters for the logged-in user's
 * session, server settings, device registration and cached version info. Each setter opens its own
 * editor and commits with apply, so writes are asynchronous but later reads in the same process
 * already see them. Getters return fixed defaults when a key is absent, and callers rely on them:
 * for example, an empty provider id means nobody is logged in. Server URLs come from the stored
 * center type when no address is saved.
 */
package com.zenmevan.icareteachersc.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenmevan.icareteachersc.beans.VersionBean;
import com.raltazo.kidsprovider.beans.user.UserDataBean;
import com.zenmevan.icareteachersc.common.AppConstants;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class PreferenceAccess {

    private final SharedPreferences preferences;

    public PreferenceAccess(Context context) {

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    /**
     * Removes every key except the speech recognizer language. After this, getProviderId returns
     * an empty string and isDeviceRegistered returns false, while the language choice survives.
     */
    public void clearPreferences() {
        SharedPreferences.Editor edit = preferences.edit();
        Map<String, ?> preferenceToWipe = preferences.getAll();
        // Clear preferences but skip Speech Recognition preferences.
        for(Map.Entry<String, ?> entry : preferenceToWipe.entrySet()) {
            String key = entry.getKey();
                if(!key.equals("PREF_SPEECH_RECOGNIZER_LANG")) {
                    edit.remove(key);
                }
        }
        edit.apply();
    }

    public void setUserData(UserDataBean userData) {
        SharedPreferences.Editor edit = preferences.edit();
        // Uses the same key as setProviderId, so logging in with a user bean also sets the
        // provider id that the messaging service checks before it shows notifications or registers
        // a token.
        edit.putString("PREF_PROVIDED_ID", userData.userID);
        edit.putString(ConstantValues.PREF_API_ADDRESS, userData.baseUrl);
        edit.putInt(ConstantValues.PREF_CENTER_TYPE, userData.centerType);
        edit.putString(ConstantValues.PREF_ACCESS_TOKEN, userData.accessToken);
        edit.putString(ConstantValues.PREF_CARE_CENTER_ID, userData.centerID);
        edit.apply();
    }

    public void setProviderId(String providerId) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("PREF_PROVIDED_ID", providerId);
        edit.apply();
    }

    public String getProviderId() {
        return preferences.getString("PREF_PROVIDED_ID", "");
    }

    public String getUsername() {
        return preferences.getString(ConstantValues.PREF_USER_NAME, "");
    }

    public void setUsername(String username) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ConstantValues.PREF_USER_NAME, username);
        edit.apply();
    }

    public void setProviderPassword(String password) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("PREF_PROVIDED_PIN", password);
        edit.apply();
    }

    public String getProviderPin() {
        return preferences.getString("PREF_PROVIDED_PIN", "");
    }

    /**
     * Defaults to true, so an account counts as active until false is stored.
     */
    public boolean getAccountActivity(){
        return preferences.getBoolean(ConstantValues.PREF_ACCOUNT_ACTIVITY, true);
    }

    public void setAccountActivity(boolean active){
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(ConstantValues.PREF_ACCOUNT_ACTIVITY, active);
        edit.apply();
    }

    public String getBaseUrl() {
        // A developer build ignores any stored address; otherwise the stored address wins and the
        // center-type default is only the fallback.
        return GeneralUtils.isDeveloperVersion()? getDefaultApiUrl(): preferences.getString(ConstantValues.PREF_API_ADDRESS, getDefaultApiUrl());
    }

    /**
     * SCHOOL selects the school service path, and every other center type selects the nursery
     * service path.
     */
    private String getDefaultApiUrl() {
        return (getCenterType() == AppConstants.CenterType.SCHOOL)?
                "https://service.example/SchoolAppServices/MobileServices.svc/":
                "https://service.example/NurseryAppServices/iCareAppsServices.svc/";
    }

    public String getCareCenterId() {
        return preferences.getString(ConstantValues.PREF_CARE_CENTER_ID, "");
    }

    public AppConstants.CenterType getCenterType() {
        // When no type is stored, the integer 1 is passed to fromInt, so the default center type
        // is whatever fromInt maps 1 to.
        return AppConstants.CenterType.Companion.fromInt(preferences.getInt(ConstantValues.PREF_CENTER_TYPE, 1));
    }

    public void setCenterType(int type) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(ConstantValues.PREF_CENTER_TYPE, type);
        edit.apply();
    }

    public String getAccessToken() {
        // Unlike the other string getters, this returns null rather than an empty string when no
        // token has been stored.
        return preferences.getString(ConstantValues.PREF_ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ConstantValues.PREF_ACCESS_TOKEN, accessToken);
        edit.apply();
    }

    public int getSelectedClassID() {
        return preferences.getInt("PREF_SELECTED_CLASS_ID", 0);
    }

    public void setSelectedClassID(int selectedClassID) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("PREF_SELECTED_CLASS_ID", selectedClassID);
        edit.apply();
    }

    public String getSpeechRecognizerLanguage() {
        return preferences.getString("PREF_SPEECH_RECOGNIZER_LANG", "en");
    }

    /**
     * Writes a string under the same key that the int overload and getSelectedClassID use.
     */
    public void setSelectedClassID(String selectedClassID) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("PREF_SELECTED_CLASS_ID", selectedClassID);
        edit.apply();
    }

    public String getReportType(){
        return preferences.getString("PREF_REPORT_TYPE", "1");
    }

    public void setReportType(String type){
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("PREF_REPORT_TYPE", type);
        edit.apply();
    }

    /**
     * Defaults to false. The messaging service sets it to true only after the server answers a
     * token registration with response code 200 or 202, and resets it to false on every new token.
     */
    public Boolean isDeviceRegistered() {
        return preferences.getBoolean("PREF_DEVICE_REGISTRATION", false);
    }

    public void setDeviceRegistrationStatus(Boolean b){
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("PREF_DEVICE_REGISTRATION", b);
        edit.apply();
    }

    public Boolean getUpdateAlertPreference(){
        return preferences.getBoolean("PREF_UPDATE_ALERT", ConstantValues.DEFAULT_SHOW_ALERTS);
    }

    /**
     * The messaging service stores each new token here before it checks login, so the token is
     * kept even when no provider is logged in.
     */
    public void setDeviceToken(String deviceToken){
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("PREF_DEVICE_TOKEN", deviceToken);
        edit.apply();
    }

    public String getDeviceToken(){
        return preferences.getString("PREF_DEVICE_TOKEN", "");
    }

    public void setDeviceUUID(String uuid){
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("PREF_DEVICE_UUID", uuid);
        edit.apply();
    }

    public String getDeviceUUID(){
        return preferences.getString("PREF_DEVICE_UUID", "");
    }

    public void setUpdateAlertPreference(Boolean b){
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("PREF_UPDATE_ALERT", b);
        edit.apply();
    }

    public void clearNewVersion() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("PREF_VERSION_INFO");
        editor.apply();
    }

    public void setNewVersionInfo(VersionBean versionBean) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();

        String serializedObject = gson.toJson(versionBean);
        editor.putString("PREF_VERSION_INFO", serializedObject);
        editor.apply();
    }

    public VersionBean getNewVersionInfo() {
        // Checks presence first, so a missing entry yields null instead of parsing a default;
        // clearNewVersion removes the key so this returns null again.
        if(preferences.contains("PREF_VERSION_INFO")) {
            Gson gson = new Gson();
            Type type = new TypeToken<VersionBean>(){}.getType();

            String jsonStored = preferences.getString("PREF_VERSION_INFO", "");
            return gson.fromJson(jsonStored, type);
        }
        return null;
    }

    public String getNotificationBaseUrl() {
        // Unlike getBaseUrl, this never reads a stored address and skips the developer-version
        // check, choosing the URL only from the center type.
        return (getCenterType().isSchool())?
                "https://service.example/node/notification_server/api/school/":
                "https://service.example/node/notification_server/api/";
    }
}

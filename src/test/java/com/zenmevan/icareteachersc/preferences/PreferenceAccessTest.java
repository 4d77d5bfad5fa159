/*
 * Checks that clearing the stored preferences after a login drops the provider id, which then
 * reads back as an empty string, while the speech recognizer language survives the clear.
 */
package com.zenmevan.icareteachersc.preferences;

import static org.junit.Assert.assertEquals;

import com.raltazo.kidsprovider.beans.user.UserDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceAccessTest {

    @Test
    public void logoutClearsTheLoginButKeepsTheSpeechLanguage() {
        PreferenceAccess preferences = new PreferenceAccess(RuntimeEnvironment.getApplication());
        UserDataBean user = new UserDataBean();
        user.userID = "7";
        preferences.setUserData(user);
        // The language is written straight into the default shared preferences, not through
        // PreferenceAccess, so the last assertion passes only if the getter reads this key and the
        // clear leaves it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("PREF_SPEECH_RECOGNIZER_LANG", "fr").apply();
        assertEquals("7", preferences.getProviderId());

        preferences.clearPreferences();

        assertEquals("", preferences.getProviderId());
        assertEquals("fr", preferences.getSpeechRecognizerLanguage());
    }
}

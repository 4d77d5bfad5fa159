// Stand-in for Firebase Instance ID (firebase-iid): the members this app calls. Push delivery is a
// cloud service these machines can't reach, so the id and the token are issued here, on the device.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

/**
 * The id and the messaging token of this installation: random, kept in the app's own preferences
 * file, so they stay the same until the app's data is cleared.
 */
public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN = "token";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static FirebaseInstanceId instance;

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    /** Throws IllegalStateException when FirebaseApp.initializeApp was not called. */
    public static synchronized FirebaseInstanceId getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    public String getId() {
        return stored(KEY_ID, "", 16);
    }

    /** The token push messages are addressed to: the id and a random part. */
    public String getToken() {
        return stored(KEY_TOKEN, getId() + ":", 96);
    }

    private synchronized String stored(String key, String prefix, int randomBytes) {
        SharedPreferences prefs = app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            byte[] bytes = new byte[randomBytes];
            RANDOM.nextBytes(bytes);
            value = prefix + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}

// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the members this app calls.
// Push delivery is a cloud service these machines can't reach; messages and new tokens reach a
// subclass only through these methods.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

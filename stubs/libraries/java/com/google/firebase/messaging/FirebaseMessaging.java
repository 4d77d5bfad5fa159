// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the members this app calls. Push
// delivery is a cloud service these machines can't reach, so the token is the one issued on the
// device by the instance id stand-in.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {

    private final FirebaseInstanceId instanceId;

    private FirebaseMessaging(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }

    /** Throws IllegalStateException when FirebaseApp.initializeApp was not called. */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseInstanceId.getInstance());
    }

    /** A task completed with this installation's token. */
    public Task<String> getToken() {
        return Tasks.forResult(instanceId.getToken());
    }
}

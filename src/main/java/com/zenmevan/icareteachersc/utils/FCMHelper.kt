package com.zenmevan.icareteachersc.utils

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single

/**
 * The device's push registration values. Nothing runs until a Single is subscribed, and a
 * Firebase failure, including one thrown by getInstance(), reaches the subscriber as an error.
 */
object FCMHelper {

    /**
     * The Firebase instance id of this installation.
     */
    fun getId(): Single<String> = Single.fromCallable { FirebaseInstanceId.getInstance().id }

    /**
     * The messaging token that push messages are addressed to.
     */
    fun getToken(): Single<String> = Single.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.onError(it) }
    }
}

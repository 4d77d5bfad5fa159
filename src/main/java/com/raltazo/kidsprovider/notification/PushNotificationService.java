/*
 * Started service that sends the PushNotificationBean carried in its start Intent through the
 * Retrofit instance from RetrofitUtils.getNotificationRetrofit. Each start sends one asynchronous
 * request, and both the reply and any failure are ignored.
 */
package com.raltazo.kidsprovider.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.beans.pushnotification.PushNotificationBean;
import com.zenmevan.icareteachersc.utils.HttpUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PushNotificationService extends Service {
    /**
     * Senders must use this constant as the extra key and put a Serializable PushNotificationBean
     * as its value.
     */
    public static final String TAG_NOTIFICATION_DATA = "TAG_NOTIFICATION_ID";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // a sticky service may be restarted by the system with a null intent
        if (intent != null) {
            final PushNotificationBean notificationBean = (PushNotificationBean) intent.getSerializableExtra(TAG_NOTIFICATION_DATA);

            postMessage(notificationBean);
        }

        // START_STICKY keeps the service eligible for restart after its process is killed, and
        // nothing here stops it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    private void postMessage(PushNotificationBean notificationBean) {
        // A Retrofit instance is obtained for every message instead of being kept in a field.
        Retrofit retrofit = RetrofitUtils.getNotificationRetrofit(this);
        HttpUtils httpUtils = retrofit.create(HttpUtils.class);
        Call<Void> voidCall = httpUtils.sendPushNotification(notificationBean);
        voidCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }
}

/*
 * Shows the provider's notifications grouped under sticky date headers. onCreate binds the views
 * and attaches an empty NotificationAdapter together with a StickyHeaderDecoration. Each onResume
 * requests the list by provider ID and passes a 200 reply to the adapter, which assigns group IDs
 * before redrawing.
 */
package com.raltazo.kidsprovider.notification;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.notification.NotificationBean;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.rvNotification)
    RecyclerView rvNotification;

    private ArrayList<NotificationBean> notificationsList;
    private NotificationAdapter notificationAdapter;
    private CustomApplication app;
    private Retrofit retrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        // bind must come after setContentView so that rvNotification can be found.
        ButterKnife.bind(this);

        app = (CustomApplication) getApplicationContext();
        retrofit = RetrofitUtils.getRetrofit(this);

        //initialize notifications recycler view
        notificationAdapter = new NotificationAdapter(this, new ArrayList<>());
        rvNotification.setAdapter(notificationAdapter);
        // The decoration asks this adapter for header IDs and header views, so it must wrap the
        // same instance the list uses.
        StickyHeaderDecoration decor = new StickyHeaderDecoration(notificationAdapter, false);
        // Index 0 places this decoration first among the list's decorations.
        rvNotification.addItemDecoration(decor, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getProviderNotifications();
    }

    private void getProviderNotifications() {
        HttpUtils httpUtils = retrofit.create(HttpUtils.class);
        Call<ArrayList<NotificationBean>> notificationsListCall = httpUtils.getProviderNotifications(app.preferenceAccess.getProviderId());
        notificationsListCall.enqueue(new Callback<ArrayList<NotificationBean>>() {
            @Override
            public void onResponse(Call<ArrayList<NotificationBean>> call, Response<ArrayList<NotificationBean>> response) {
                int responseCode = response.code();

                // Any other code, including other 2xx codes, leaves the current rows unchanged.
                if (responseCode == 200) {
                    notificationsList = response.body();

                    notificationAdapter.updateData(notificationsList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NotificationBean>> call, Throwable t) {

            }
        });

    }

}

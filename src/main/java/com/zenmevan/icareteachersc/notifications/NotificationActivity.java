/*
 * Shows the provider's notifications in a list with sticky date-group headers. onCreate wires up
 * the binding, the application, a Retrofit instance and the adapter. Each onResume requests the
 * notifications for the stored provider id. A 200 response hands the body to the adapter, which
 * groups it by date before display. Network failures only show a toast.
 */
package com.zenmevan.icareteachersc.notifications;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.raltazo.kidsprovider.beans.notification.NotificationBean;
import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.databinding.ActivityNotificationsBinding;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NotificationActivity extends AppCompatActivity {

    private CustomApplication application;
    private Retrofit retrofit;
    private ArrayList<NotificationBean> notificationsList;
    private NotificationAdapter notificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityNotificationsBinding binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The cast expects the app's Application to be CustomApplication, whose preferenceAccess
        // supplies the provider id for the request.
        application = (CustomApplication) getApplicationContext();
        retrofit = RetrofitUtils.getRetrofit(this);

        // Starts with an empty list so the adapter has something to count before the first
        // response.
        notificationAdapter = new NotificationAdapter(this, new ArrayList<NotificationBean>());
        binding.rvNotification.setAdapter(notificationAdapter);

        // The same adapter supplies both the rows and the headers, and the decoration asks it for
        // a header id at each position.
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(notificationAdapter, false);
        // Index 0 puts this decoration first in the RecyclerView's decoration list.
        binding.rvNotification.addItemDecoration(decoration, 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getProviderNotifications();
    }

    private void getProviderNotifications() {
        HttpUtils httpUtils = retrofit.create(HttpUtils.class);
        Call<ArrayList<NotificationBean>> call = httpUtils.getProviderNotifications(application.preferenceAccess.getProviderId());
        call.enqueue(new Callback<ArrayList<NotificationBean>>() {
            @Override
            public void onResponse(Call<ArrayList<NotificationBean>> call, Response<ArrayList<NotificationBean>> response) {
                int statusCode = response.code();
                // Only a 200 updates the list. Any other code is ignored without a message, unlike
                // a network failure.
                if (statusCode == 200) {
                    notificationsList = response.body();
                    notificationAdapter.updateData(notificationsList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NotificationBean>> call, Throwable t) {
                Toast.makeText(NotificationActivity.this, R.string.servererror, Toast.LENGTH_SHORT).show();
            }
        });
    }

}

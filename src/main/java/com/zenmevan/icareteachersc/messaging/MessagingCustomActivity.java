/*
 * Base for the messaging screens. onCreate has the subclass inflate its layout, then looks up the
 * shared refresh, loading and title views by id and prepares the application and Retrofit
 * references used for requests. Swipe-to-refresh calls the subclass's refreshData, and showLoading
 * and dismissLoading drive both indicators. The navigation callbacks do nothing by default, so
 * each screen overrides only the ones it needs.
 */
package com.zenmevan.icareteachersc.messaging;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.messaging.MessagingNavigator;
import com.zenmevan.icareteachersc.common.CustomApplication;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Retrofit;

public abstract class MessagingCustomActivity extends AppCompatActivity implements MessagingNavigator {

    protected boolean allDataLoaded = false;
    protected SwipeRefreshLayout refreshLayout;
    protected ContentLoadingProgressBar loadingIndicator;
    protected TextView tvMessagingTitle;
    protected CustomApplication application;
    protected Retrofit retrofit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before the lookups below. Because the subclass inflates its layout here,
        // its binding already exists once super.onCreate returns.
        setContentView();

        // Any of these is null when a layout lacks that id, which is why later methods check
        // before use.
        refreshLayout = findViewById(R.id.refreshLayout);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        tvMessagingTitle = findViewById(R.id.tvMessagingTitle);

        application = (CustomApplication) getApplicationContext();
        retrofit = RetrofitUtils.getRetrofit(this);

        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(this::refreshData);
    }

    public abstract void setContentView();

    public void showLoading() {
        if (loadingIndicator != null)
            loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Also stops the swipe spinner, so one call ends either kind of load.
     */
    public void dismissLoading() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);

        if (loadingIndicator != null)
            loadingIndicator.setVisibility(View.GONE);
    }

    public abstract void refreshData();


    @Override
    public void openContactsActivity() {

    }

    @Override
    public void openChatMessages(ChatBean chat) {

    }
}

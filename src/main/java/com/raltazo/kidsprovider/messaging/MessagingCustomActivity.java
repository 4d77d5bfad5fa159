/*
 * Provides the shared setup for messaging screens. The subclass inflates its layout, then views
 * are bound, the application object and a Retrofit client are fetched, and swipe-to-refresh is
 * routed to the subclass's refreshData. showLoading and dismissLoading toggle the progress
 * indicator and stop the swipe spinner. The two navigator callbacks are overridden with empty
 * bodies, so they do nothing unless a subclass overrides them.
 */
package com.raltazo.kidsprovider.messaging;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Retrofit;

public abstract class MessagingCustomActivity extends AppCompatActivity
        implements MessagingNavigator {
    @BindView(R.id.loadingIndicator)
    protected ContentLoadingProgressBar loadingIndicator;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tvMessagingTitle)
    protected TextView tvMessagingTitle;
    protected Retrofit retrofit;
    protected boolean allDataLoaded = false;

    protected CustomApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before ButterKnife.bind, because binding searches the inflated layout for the
        // annotated ids.
        setContentView();

        ButterKnife.bind(this);
        application = (CustomApplication) getApplicationContext();
        retrofit = RetrofitUtils.getRetrofit(this);

        // The refresh layout is bound as optional, so screens whose layout lacks it skip the
        // listener.
        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(this::refreshData);
    }

    public abstract void setContentView();

    public void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    public void dismissLoading() {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        loadingIndicator.setVisibility(View.GONE);
    }

    public abstract void refreshData();

    @Override
    public void openChatMessages(ChatBean chat) {}

    @Override
    public void openContactsActivity() { }
}

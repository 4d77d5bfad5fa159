package com.zenmevan.icareteachersc.common;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Retrofit;

/**
 * Base activity that wires up the toolbar, pull-to-refresh and loading bar, when the subclass
 * layout contains them.
 */
public abstract class CustomActivity extends AppCompatActivity {
    public CustomApplication application;
    public Retrofit retrofit;
    Toolbar toolbar;
    protected ContentLoadingProgressBar loadingProgressBar;
    protected SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the lookups below, otherwise every findViewById returns
        // null.
        setContentView();

        // The toolbar, refresh layout and progress bar are optional. Each is null when the layout
        // lacks its id, which is why every use checks for null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);

        loadingProgressBar = (ContentLoadingProgressBar) findViewById(R.id.loadingProgressBar);

        // This cast fails with ClassCastException unless the manifest declares CustomApplication
        // as the application.
        application = (CustomApplication) getApplicationContext();

        retrofit = RetrofitUtils.getRetrofit(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                // getActivityTitle runs inside super.onCreate, so fields a subclass assigns after
                // that call are not yet set here.
                getSupportActionBar().setTitle(getActivityTitle());
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(this::refreshData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A callback method created to disable the loading state on a loading view.
     */
    public void dismissLoading() {
        if (loadingProgressBar != null)
            loadingProgressBar.setVisibility(View.GONE);

        // Refreshing is only turned off if it is active, so calling this when nothing is loading
        // changes nothing.
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    /**
     * {@link #showLoading()} called when the layout starts loading.
     */
    public void showLoading() {
        if (loadingProgressBar != null)
            loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * @param messageResourceID The message to display in the toast.
     */
    public void showShortToast(@StringRes int messageResourceID) {
        showShortToast(getString(messageResourceID));
    }

    /**
     * @param message The message to display in the toast.
     */
    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the layout of this {@link android.app.Activity}.
     */
    protected abstract void setContentView();

    /**
     * @return The text to be placed as the {@link android.app.Activity} title.
     */
    protected abstract String getActivityTitle();

    /**
     * Gets called when a refresh operation is initiated by the user through the {@code R.id.refreshLayout}.
     */
    protected void refreshData() {
    }
}

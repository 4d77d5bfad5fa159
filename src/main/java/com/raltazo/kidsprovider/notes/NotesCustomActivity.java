/*
 * Base screen for the notes activities: it has the subclass set the layout, binds the views, and
 * provides loading, refresh and toast helpers. onCreate runs setContentView, then
 * ButterKnife.bind, then reads the application, a Retrofit instance and the title, so a subclass
 * layout must contain tvActivityTitle. The refresh layout and the progress bar are optional, and
 * when the refresh layout exists a pull calls refreshData.
 */
package com.raltazo.kidsprovider.notes;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.CustomApplication;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Retrofit;

public abstract class NotesCustomActivity extends FragmentActivity {
    /**
     * Cast from getApplicationContext, so the app's application class must be CustomApplication.
     */
    public CustomApplication application;
    public Retrofit retrofit;

    @BindView(R.id.tvActivityTitle)
    TextView tvActivityTitle;
    @Nullable
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout refreshLayout;
    @Nullable
    @BindView(R.id.loadingProgressBar)
    protected ContentLoadingProgressBar loadingProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before binding, because ButterKnife looks up views in the content set here.
        setContentView();
        ButterKnife.bind(this);
        application = (CustomApplication) getApplicationContext();
        retrofit = RetrofitUtils.getRetrofit(this);
        tvActivityTitle.setText(getActivityTitle());

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::refreshData);
        }
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitle();

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void refreshData() { }

    /**
     * Hides the progress bar and also stops the pull-to-refresh spinner, so one call ends both
     * kinds of loading display.
     */
    public void dismissLoading() {
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.GONE);
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void showLoading() {
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void showShortToast(int textId) {
        showShortToast(getString(textId));
    }

    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

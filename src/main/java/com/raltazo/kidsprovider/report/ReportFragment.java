/*
 * Base for the report fragments hosted by ChildReportActivity. On creation it reads the class,
 * provider and child ids that the activity placed in its arguments, then takes preferences and a
 * Retrofit instance from that activity for subclasses to use.
 */
package com.raltazo.kidsprovider.report;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.raltazo.kidsprovider.preferences.PreferenceAccess;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Retrofit;

public abstract class ReportFragment extends Fragment {
    protected PreferenceAccess preferenceAccess;
    public ChildReportActivity reportActivity;
    public String classID;
    public String className;
    public String providerID;
    public String childID;
    public Retrofit retrofit;
    protected boolean dataUpdated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay null.
        if (getArguments() != null) {
            classID = getArguments().getString("ARG_CLASS_ID");
            className = getArguments().getString("ARG_CLASS_NAME");
            providerID = getArguments().getString("ARG_PROVIDER_ID");
            childID = getArguments().getString("ARG_SELECTED_CHILD_ID");
        }
        // The cast means the fragment must be hosted by ChildReportActivity; any other host throws
        // ClassCastException here.
        reportActivity = (ChildReportActivity) getActivity();
        preferenceAccess = reportActivity.getPreferenceAccess();
        retrofit = RetrofitUtils.getRetrofit(reportActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drop the listener reference held by the report activity
        reportActivity.setReportActionsListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

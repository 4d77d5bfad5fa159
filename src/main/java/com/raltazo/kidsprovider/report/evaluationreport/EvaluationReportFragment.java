/*
 * Shows one evaluation report for the current child and lets the user edit and save its values.
 * Two swipe choosers pick a report from the class's list and a term within that report. Loading is
 * chained: getReportElements fetches the layout, then getChildData fetches the child's values.
 * Only after both does updateElementsAdapter bind or refresh the adapter. childValues is the same
 * SparseIntArray the adapter reads, so picker edits and reset change it in place and then redraw.
 * Save turns the array into a ChildEvaluationReportDataBean and posts it with the selected report,
 * term and child. A term id of -1 means the report has no terms, and save is then refused.
 */
package com.raltazo.kidsprovider.report.evaluationreport;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportDataBean;
import com.raltazo.kidsprovider.beans.evaluationreport.ChildEvaluationReportItemBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportDataBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportElementBean;
import com.raltazo.kidsprovider.customwidgets.HorizontalSwipe;
import com.raltazo.kidsprovider.report.ChildReportActivity;
import com.raltazo.kidsprovider.report.ReportActionListener;
import com.raltazo.kidsprovider.report.ReportFragment;
import com.raltazo.kidsprovider.report.evaluationreport.remarks.EvaluationReportsRemarksActivity;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.ItemValueUtils;
import com.raltazo.kidsprovider.utils.ReportUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts on the activity's menu actions through ReportActionListener, and on row taps from the
 * adapter through its request interface, which opens the value picker.
 */
public class EvaluationReportFragment extends ReportFragment implements ReportActionListener,
        EvaluationReportElementsAdapter.onEvaluationReportItemValueRequest {

    /**
     * These keys are used both for this fragment's arguments and as extras for the remarks screen.
     */
    public static final String ARG_EVAL_REPORT_ID = "ARG_EVAL_REPORT_ID";
    public static final String ARG_EVAL_REPORT_TERM_ID = "ARG_EVAL_REPORT_TERM_ID";
    public static final String ARG_CLASS_EVALUATION_REPORTS = "ARG_CLASS_EVALUATION_REPORTS";
    public static final String ARG_CHILD_ID = "ARG_CHILD_ID";
    private ArrayList<EvaluationReportBean> classReports; //Holds a list of all reports of the class
    private EvaluationReportBean currentReport;
    /**
     * -1 until a report or term is selected; initTerms sets the term back to -1 when the current
     * report has no terms.
     */
    private int selectedReportID = -1; //ID of selected report
    private int selectedReportTermID = -1; //ID of selected report term
    private EvaluationReportDataBean reportData; //Holds report layout and elements

    private HorizontalSwipe termChooser;

    private EvaluationReportElementsAdapter reportElementsAdapter;
    private RecyclerView rvReportElements; //Recycler view holding the elements
    /**
     * Null until the first child-data response arrives; after that it is the array shared with the
     * adapter.
     */
    private SparseIntArray childValues; //To track the changes in the child values

    /**
     * The list is stored as a Serializable argument and read back in onCreate.
     */
    public static EvaluationReportFragment newInstance(ArrayList<EvaluationReportBean> classReports) {
        EvaluationReportFragment fragment = new EvaluationReportFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CLASS_EVALUATION_REPORTS, classReports);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preselects the first report; the term id stays -1 until initTerms runs in onCreateView.
        classReports = (ArrayList<EvaluationReportBean>) getArguments()
                .getSerializable(ARG_CLASS_EVALUATION_REPORTS);
        if (classReports != null) {
            currentReport = classReports.get(0);
            selectedReportID = classReports.get(0).evaluationReportID;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_term_report, container, false);
        ButterKnife.bind(this, rootView);

        termChooser = rootView.findViewById(R.id.termChooser);
        rvReportElements = rootView.findViewById(R.id.rvTermReport);
        HorizontalSwipe evalReportChooser = rootView.findViewById(R.id.evaluationReportChooser);

        // initTerms must run after termChooser is looked up, because it fills or clears that
        // chooser.
        evalReportChooser.initSwipe(ItemValueUtils.getEvaluationReportsItemValue(classReports));

        initTerms();

        termChooser.setOnSwipeListener(new HorizontalSwipe.OnSwipeListener() {
            @Override
            public void onValueChange(int position) {
                // position indexes currentReport.termsList; changing the term reloads only the
                // child values and keeps the loaded layout.
                selectedReportTermID = currentReport.termsList.get(position).termID;
                getChildData();
            }
        });

        evalReportChooser.setOnSwipeListener(new HorizontalSwipe.OnSwipeListener() {
            @Override
            public void onValueChange(int position) {
                // Changing the report drops and detaches the adapter so updateElementsAdapter
                // builds a new one. It then resets the term to the report's first one and reloads
                // the layout, which chains to the child values.
                currentReport = classReports.get(position);
                selectedReportID = currentReport.evaluationReportID;
                reportElementsAdapter = null;
                rvReportElements.setAdapter(null);
                initTerms();
                getReportElements();
            }
        });

        // Initial load of the layout, which then triggers the first child-data request.
        getReportElements();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reportActivity.setTitle(R.string.title_activity_evaluation_report);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume so the activity's menu actions go to this fragment while it
        // is shown.
        reportActivity.setReportActionsListener(this);
    }

    @Override
    public void onRemarkClicked() { //Open the remarks screen for the selected report and term
        Intent showRemarks = new Intent(reportActivity, EvaluationReportsRemarksActivity.class);
        showRemarks.putExtra(ARG_CHILD_ID, childID);
        showRemarks.putExtra(ARG_EVAL_REPORT_ID, selectedReportID);
        // The term id here comes from the chooser's current selection, not from
        // selectedReportTermID.
        showRemarks.putExtra(ARG_EVAL_REPORT_TERM_ID, termChooser.getSelectedID());
        showRemarks.putExtra(ARG_CLASS_EVALUATION_REPORTS, classReports);
        startActivity(showRemarks);
    }

    //Handles menu button click
    @Override
    public void onSaveClicked() { //Save: Save the report to the server
        // Checks run in order: a term must exist, and then the adapter must exist, which happens
        // only after both layout and child data have loaded.
        if (selectedReportTermID != -1) {
            if (reportElementsAdapter != null)
                postChildReport();
            else
                Toast.makeText(reportActivity, getResources().getString(R.string.evaluationReportSaveFail), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(reportActivity, getResources().getString(R.string.evaluationReportTermNotAssigned), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResetClicked() { //Reset all values of the report

        // Clearing the shared array makes every row show the -1 default. A save after this posts
        // an empty item list.
        if (childValues != null)
            childValues.clear();

        if (reportElementsAdapter != null)
            reportElementsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRetryClicked() { //Reload the report elements and then the child data
        // Restarts the whole chain: layout first, then child values.
        getReportElements();
    }

    @Override
    public void onChildChanged(int newChildIndex, String childID) {
        // The layout does not depend on the child, so only the values are reloaded.
        this.childID = childID;
        getChildData();
    }

    @Override
    public void requestSelectChildren(int forActionID) {

    }

    private void getChildData() {
        // Shows the loading state; the response sets idle, or error when the status is not 200,
        // and a failure sets error.
        reportActivity.updateState(ChildReportActivity.REPORT_ACTIVITY_STATE.STATE_LOADING);
        retrofit.create(HttpUtils.class).getChildEvaluationReportItems(childID, String.valueOf(selectedReportID),
                String.valueOf(selectedReportTermID), providerID).enqueue(new Callback<ArrayList<ChildEvaluationReportItemBean>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<ChildEvaluationReportItemBean>> call, @NonNull Response<ArrayList<ChildEvaluationReportItemBean>> response) {
                reportActivity.updateState(ChildReportActivity.REPORT_ACTIVITY_STATE.STATE_IDLE);
                int code = response.code();
                // Only status 200 is accepted here; other 2xx codes take the error branch.
                if (response.isSuccessful() && code == 200) {
                    // Freshly loaded values match the server, so they count as unchanged.
                    dataUpdated = false;
                    // Replaces the array reference, so unsaved edits to the previous array are
                    // discarded; the adapter receives the new array in updateElementsAdapter.
                    childValues = ReportUtils.convertChildData(response.body());
                    updateElementsAdapter();
                } else {
                    reportActivity.updateState(ChildReportActivity.REPORT_ACTIVITY_STATE.STATE_ERROR);
                }

                Log.e("Error Report Data", response.message());
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<ChildEvaluationReportItemBean>> call, @NonNull Throwable t) {
                reportActivity.updateState(ChildReportActivity.REPORT_ACTIVITY_STATE.STATE_ERROR);
                Log.e("Error Report Data", t.toString());
            }
        });
    }

    //Create a new Evaluation Report Adapter if it was null
    //Otherwise, update its data adapter
    private void updateElementsAdapter() {
        // Skipped while no layout is loaded. On the normal path getReportElements sets reportData
        // before it calls getChildData.
        if (reportData != null) {
            if (reportElementsAdapter == null) {
                // Created again after a report change; other loads reuse it through updateData.
                reportElementsAdapter = new EvaluationReportElementsAdapter(reportActivity, reportData,
                        currentReport.evaluationReportRemarks, childValues, this);
                rvReportElements.setAdapter(reportElementsAdapter);
            } else {
                reportElementsAdapter.updateData(reportData, childValues);
            }
        }
    }

    private void getReportElements() {
        reportActivity.updateState(ChildReportActivity.REPORT_ACTIVITY_STATE.STATE_LOADING);
        // The loading state set above stays until getChildData's response, because a successful
        // layout load chains straight into that request.
        retrofit.create(HttpUtils.class).getEvaluationReportElements(selectedReportID, providerID, classID).enqueue(new Callback<EvaluationReportDataBean>() {
            @Override
            public void onResponse(@NonNull Call<EvaluationReportDataBean> call, @NonNull Response<EvaluationReportDataBean> response) {
                int code = response.code();
                if (response.isSuccessful() && code == 200) {
                    reportData = response.body();
                    getChildData();
                } else {
                    reportActivity.updateState(ChildReportActivity.REPORT_ACTIVITY_STATE.STATE_ERROR);
                }
            }

            @Override
            public void onFailure(@NonNull Call<EvaluationReportDataBean> call, @NonNull Throwable t) {
                reportActivity.updateState(ChildReportActivity.REPORT_ACTIVITY_STATE.STATE_ERROR);
            }
        });
    }

    @Override
    public void onReportElementValueRequest(EvaluationReportElementBean reportElement) {
        // Row taps from the adapter open the picker for the tapped element.
        openGradePicker(reportElement);
    }

    //Shows the picker fragment that allows the user to pick a value to set for the report item
    private void openGradePicker(EvaluationReportElementBean reportElement) {
        final FragmentManager fm = getFragmentManager();
        // Removes any picker already shown under the same tag so only one is open at a time.
        Fragment prevTermPicker = fm.findFragmentByTag("FRAGMENT_TAG_EVALUATION_REPORT_ITEM_VALUE_PICKER");
        if (prevTermPicker != null) {
            fm.beginTransaction().remove(prevTermPicker).commit();
        }

        // The current value defaults to -1 when the item has none. The picker checks the legend
        // entry whose id equals this value.
        ReportItemValuePickerFragment fragment = ReportItemValuePickerFragment.newInstance(
                reportData.legendList, reportElement.itemID, childValues.get(reportElement.itemID, -1));

        fragment.setOnValueChangeFragmentInteractionListener(new ReportItemValuePickerFragment.OnValueChangeFragmentInteractionListener() {
            @Override
            public void onItemValueSet(int itemID, int itemValue) {
                // put overwrites any earlier value for the item; dataUpdated marks the report as
                // having unsaved changes until a successful reload or save.
                if (childValues != null){
                    childValues.put(itemID, itemValue);
                    dataUpdated = true;
                }
                reportElementsAdapter.notifyDataSetChanged();
            }
        });
        // The target fragment links the picker back to this fragment; the picked value itself
        // arrives through the listener set above.
        fragment.setTargetFragment(this, 20);
        fragment.show(fm, "FRAGMENT_TAG_EVALUATION_REPORT_ITEM_VALUE_PICKER");
    }

    private void postChildReport() {
        // Saving uses a progress indicator instead of the activity state used by the loads.
        reportActivity.showProgress();
        retrofit.create(HttpUtils.class).postChildEvaluationReport(buildChildReport(), providerID).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                reportActivity.dismissProgress();
                if (response.isSuccessful()){
                    // Any successful status counts here, unlike the loads, which require 200.
                    dataUpdated = false;
                    Toast.makeText(reportActivity, getResources().getString(R.string.evaluationReportSaveSuccess), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(reportActivity, getResources().getString(R.string.evaluationReportSaveFail), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                reportActivity.dismissProgress();
                // A network failure shows a different message than a rejected save.
                Toast.makeText(reportActivity, getResources().getString(R.string.reportsavefailed), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Selects the report's first term and fills the chooser with its terms. With no terms, it sets
     * -1 and clears the chooser, so a later save shows the not-assigned message.
     */
    private void initTerms() {
        if (currentReport.termsList != null && currentReport.termsList.size() > 0) {
            selectedReportTermID = currentReport.termsList.get(0).termID;
            //Prepare first item as selected
            termChooser.initSwipe(ItemValueUtils.getTermsItemValue(currentReport.termsList));
        } else {
            selectedReportTermID = -1;
            termChooser.clearElements();
        }
    }

    /**
     * Called only after onSaveClicked has confirmed the adapter exists. childID is stored as a
     * String and parsed to an Integer, and the items come from the adapter's shared array.
     */
    private ChildEvaluationReportDataBean buildChildReport() {
        ChildEvaluationReportDataBean childEvalReport = new ChildEvaluationReportDataBean();
        childEvalReport.academicTermID = selectedReportTermID;
        childEvalReport.academicReportID = selectedReportID;
        childEvalReport.childID = Integer.valueOf(childID);
        childEvalReport.reportItems = reportElementsAdapter.getChildReportItems();
        return childEvalReport;
    }
}

/*
 * Lets a provider choose which children of the current class a report applies to, then sends the
 * report for them. On start it reads the report and an approve flag from the launching intent. It
 * then fetches each child's report status for the class and hands the list to
 * ReportChildrenSelectionAdapter, which owns the selection and calls back onSelectionChange with
 * the count. The select-all checkbox works through the adapter, and swipe-to-refresh runs the
 * fetch again. Pressing proceed posts the report with the selected children's ids as one
 * comma-joined string and, on success, returns to MainActivity.
 */
package com.raltazo.kidsprovider.report.childrenselection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.raltazo.kidsprovider.CustomActivity;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.report.ChildReportBean;
import com.raltazo.kidsprovider.beans.report.ChildReportStatusBean;
import com.raltazo.kidsprovider.commons.ConstantStrings;
import com.raltazo.kidsprovider.main.MainActivity;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.ProviderUtils;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportChildrenSelectionActivity extends CustomActivity implements View.OnClickListener, ChildrenSelectionListener {

    @BindView(R.id.rvChildren)
    RecyclerView rvChildren;

    @BindView(R.id.chkChildrenAll)
    CheckBox chkAll;
    @BindView(R.id.tvSelectionCount)
    TextView tvSelectionCount;
    @BindView(R.id.btnProceed)
    ImageButton btnProceed;
    @BindView(R.id.childrenRefreshLayout)
    protected SwipeRefreshLayout refreshLayout;


    private ReportChildrenSelectionAdapter selectionAdapter;
    /**
     * Set to 1 when the report is being approved as well as saved. It adds a confirmation dialog
     * and decides which result message appears. Read from the intent, and 0 when absent.
     */
    private int approveStatus;
    private ArrayList<ChildReportStatusBean> childrenList;
    /**
     * Report content sent as the body of the post call.
     */
    private ChildReportBean reportBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setCustomTitle(R.string.title_activity_reports);
        btnProceed.setOnClickListener(this);
        approveStatus = getIntent().getIntExtra("ARG_APPROVE_STATUS", 0);
        reportBean = (ChildReportBean) getIntent().getSerializableExtra(ConstantStrings.ARG_REPORT_OBJECT);
        // The adapter starts empty, and its constructor already reports a count of 0 back to this
        // activity.
        selectionAdapter = new ReportChildrenSelectionAdapter(this, new ArrayList<ChildReportStatusBean>(), this);
        rvChildren.setAdapter(selectionAdapter);
        // Passing true shows the blocking progress indicator for the first load. Pull-to-refresh
        // passes false because the refresh spinner is already visible.
        getChildrenData(true);
        chkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking selects every child whose report is not yet approved, and unchecking
                // clears the whole selection.
                selectionAdapter.updateCheck(isChecked);
            }
        });
        refreshLayout.setOnRefreshListener(() -> getChildrenData(false));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_report_children_selection);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnProceed:
                // Nothing is sent when the selection is empty. When approving, the post waits
                // until the user confirms in the dialog.
                if (selectionAdapter.anyChildrenSelected())
                    if (approveStatus == 1)
                        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                                .setTitle(getString(R.string.attention))
                                .setMessage(getString(R.string.approvereportconfirmation))
                                .setNegativeButton(getString(R.string.exit_no), null)
                                .setPositiveButton(getString(R.string.exit_yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        postReportBatch();
                                    }
                                })
                                .create().show();
                    else
                        postReportBatch();
                else
                    Toast.makeText(this, R.string.nochildselected, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Fetches report statuses for the class stored in preferences and replaces the adapter's rows.
     * A non-200 reply or a failure only stops the loading indicators, so the old rows stay in
     * place.
     */
    private void getChildrenData(boolean showLoading) {
        if (showLoading)
            showProgress();
        String providerName = application.preferenceAccess.getProviderId();
        String classID = application.preferenceAccess.getCurrentClassID();

        retrofit.create(HttpUtils.class)
                .getClassReportStatuses(classID, providerName)
                .enqueue(new Callback<ArrayList<ChildReportStatusBean>>() {
                    int responseCode;

                    @Override
                    public void onResponse(Call<ArrayList<ChildReportStatusBean>> call, Response<ArrayList<ChildReportStatusBean>> response) {
                        responseCode = response.code();
                        // Both indicators are stopped whatever the response code, since either one
                        // may be showing.
                        dismissProgress();
                        refreshLayout.setRefreshing(false);
                        if (responseCode == 200) {
                            childrenList = response.body();
                            // Unticked before the new data is applied, so select-all never appears
                            // checked over the selection that updateData is about to empty.
                            chkAll.setChecked(false);
                            selectionAdapter.updateData(childrenList);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ChildReportStatusBean>> call, Throwable t) {
                        dismissProgress();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Sends the report for the selected children and turns the server's answer into a message for
     * the user.
     */
    private void postReportBatch() {
        String classID = application.preferenceAccess.getCurrentClassID();
        String providerName = application.preferenceAccess.getProviderId();
        // Captured before the call so the parent notification uses the ids that were sent.
        String childrenList = selectionAdapter.getSelectedChildrenList();
        showProgress();
        retrofit.create(HttpUtils.class)
                .postChildrenReport(reportBean, providerName, selectionAdapter.getSelectedChildrenList(), approveStatus)
                .enqueue(new Callback<Void>() {
                    int responseCode;

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        dismissProgress();
                        responseCode = response.code();
                        // With approveStatus 1, a 201 notifies the parents and shows the approved
                        // message, while any other success code, such as 200, shows saved but not
                        // approved. With any other approveStatus, a success shows saved. Every
                        // success returns to the main screen, while 409 and other errors keep this
                        // screen open with the selection intact.
                        if(response.isSuccessful()) {
                            if (approveStatus == 1)
                                if(responseCode==201){
                                ProviderUtils.notifyParents(retrofit, classID, childrenList, "1");
                                    Toast.makeText(ReportChildrenSelectionActivity.this, R.string.reportapproved, Toast.LENGTH_LONG).show();
                                }
                                else
                                    Toast.makeText(ReportChildrenSelectionActivity.this, R.string.report_saved_not_approved, Toast.LENGTH_LONG).show();
                            else {

                                Toast.makeText(ReportChildrenSelectionActivity.this, R.string.reportsaved, Toast.LENGTH_LONG).show();
                            }


                            moveToMain();
                        }
                        else if(responseCode==409){
                            Toast.makeText(ReportChildrenSelectionActivity.this,getResources().getString(R.string.report_already_approved), Toast.LENGTH_LONG).show();

                        }
                        else{
                            Toast.makeText(ReportChildrenSelectionActivity.this, getResources().getString(R.string.reportsavefailed), Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        dismissProgress();
                        Toast.makeText(ReportChildrenSelectionActivity.this, getResources().getString(R.string.reportsavefailed), Toast.LENGTH_LONG).show();

                    }
                });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task.
     * Calling finish closes this screen so back does not return to it.
     */
    private void moveToMain() {
        Intent i = new Intent(ReportChildrenSelectionActivity.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void onSelectionChange(int selectionCount) {
        // Locale.ENGLISH keeps the count in ASCII digits whatever the device language.
        tvSelectionCount.setText(String.format(Locale.ENGLISH, "%d", selectionCount));
    }
}

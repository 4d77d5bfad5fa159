/*
 * Screen for editing the remarks of one evaluation report for one child and term, with three swipe
 * choosers that select the child, the report and the term. Changing the report rebuilds the term
 * choices and empties the list, and changing the child or term fetches that combination's remarks
 * from the server and hands them to the adapter, which edits them in place. Save posts the
 * adapter's current list together with the three selected ids. Reset blanks the text of every
 * loaded remark locally, without contacting the server. The choosers' selected ids are read at
 * request time, so the selection is the shared state behind loading, saving and the stale-response
 * check.
 */
package com.raltazo.kidsprovider.report.evaluationreport.remarks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.CustomActivity;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemark;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemarkPostData;
import com.raltazo.kidsprovider.customwidgets.HorizontalSwipe;
import com.raltazo.kidsprovider.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.ItemValueUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluationReportsRemarksActivity extends CustomActivity {

    @BindView(R.id.rvReportRemarks)
    RecyclerView rvReportRemarks;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.reportTermChooser)
    HorizontalSwipe termChooser;
    @BindView(R.id.childChooser)
    HorizontalSwipe childChooser;
    @BindView(R.id.reportChooser)
    HorizontalSwipe reportChooser;

    @BindView(R.id.pbLoading)
    ContentLoadingProgressBar loadingProgressBar;

    private EvaluationRemarksAdapter remarksAdapter;

    private ArrayList<EvaluationReportRemark> remarksList;
    private ArrayList<EvaluationReportBean> classReports;
    private EvaluationReportBean currentReport;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_evaluation_report_remarks);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application's shared data is flagged fresh, the screen leaves for the initial
        // page before binding views, skipping setupView, which reads application.ClassData.
        if (application.isApplicationVariableFresh) {
            passToInitialPage();
            return;
        }
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String childId = intent.getStringExtra("ARG_CHILD_ID");
        // Missing int extras fall back to -1, the same value buildRemarksData rejects as no
        // selection.
        int reportId = intent.getIntExtra("ARG_EVAL_REPORT_ID", -1);
        int reportTermId = intent.getIntExtra("ARG_EVAL_REPORT_TERM_ID", -1);
        // The report chooser's position indexes this list directly, so its order must match the
        // items built from it below.
        classReports = (ArrayList<EvaluationReportBean>) intent.getSerializableExtra("ARG_CLASS_EVALUATION_REPORTS");
        setupView(childId, reportId, reportTermId);
    }

    void setupView(String childId, int reportId, int reportTermId) {
        // Starts with an empty list so the adapter exists before any chooser listener can call
        // updateData.
        remarksAdapter = new EvaluationRemarksAdapter(this, new ArrayList<>());
        rvReportRemarks.setAdapter(remarksAdapter);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postChildReport();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetData();
            }
        });
        childChooser.initSwipe(ItemValueUtils.getChildrenData(application.ClassData.ChildrenData));
        // childId must be a numeric string, because Integer.valueOf throws NumberFormatException
        // on null or non-digit text.
        childChooser.setSelectedID(Integer.valueOf(childId));
        childChooser.setOnSwipeListener(new HorizontalSwipe.OnSwipeListener() {
            @Override
            public void onValueChange(int position) {
                getReportElements();
            }
        });
        reportChooser.initSwipe(ItemValueUtils.getEvaluationReportsItemValue(classReports));
        reportChooser.setOnSwipeListener(new HorizontalSwipe.OnSwipeListener() {
            @Override
            public void onValueChange(int position) {
                // The chooser position is used as an index into classReports, so the position must
                // stay in step with the order of getEvaluationReportsItemValue's items.
                currentReport = classReports.get(position);
                initTerms();
            }
        });
        // Each listener is registered before its chooser's selection is applied, so any change
        // notification raised by setSelectedID is handled; the report is selected before the term
        // so the term choices can exist first.
        reportChooser.setSelectedID(reportId);
        termChooser.setOnSwipeListener(new HorizontalSwipe.OnSwipeListener() {
            @Override
            public void onValueChange(int position) {
                getReportElements();
            }
        });
        termChooser.setSelectedID(reportTermId);
    }

    private void initTerms() {
        // A new empty list detaches the previous report's remarks from the adapter, so reset and
        // save see nothing until a term's remarks load.
        remarksList = new ArrayList<>();
        remarksAdapter.updateData(remarksList);
        if (currentReport.termsList != null && currentReport.termsList.size() > 0) {
            termChooser.initSwipe(ItemValueUtils.getTermsItemValue(currentReport.termsList));
        } else {
            // With a null or empty terms list, the term chooser is left with no elements.
            termChooser.clearElements();
        }
    }

    private void getReportElements() {
        setIsLoading(true);
        // The ids are captured as strings now so the response can be compared with the selection
        // at the moment it arrives.
        String reportId = String.valueOf(reportChooser.getSelectedID());
        String termId = String.valueOf(termChooser.getSelectedID());
        String childId = String.valueOf(childChooser.getSelectedID());
        String providerId = application.preferenceAccess.getProviderId();
        retrofit.create(HttpUtils.class).getChildEvaluationReportRemarks(childId, reportId, termId, providerId).enqueue(new Callback<ArrayList<EvaluationReportRemark>>() {
            @Override
            public void onResponse(Call<ArrayList<EvaluationReportRemark>> call, Response<ArrayList<EvaluationReportRemark>> response) {
                // Ignores an answer for a child, report or term that is no longer selected.
                if (!childId.equals(String.valueOf(childChooser.getSelectedID()))
                        || !reportId.equals(String.valueOf(reportChooser.getSelectedID()))
                        || !termId.equals(String.valueOf(termChooser.getSelectedID()))) {
                    // A stale answer leaves the loading indicator visible for the request that
                    // matches the current selection to clear.
                    return;
                }
                setIsLoading(false);
                int statusCode = response.code();
                // Only status 200 counts as success here; another 2xx code shows the retrieval
                // error.
                if (response.isSuccessful() && statusCode == 200) {
                    // The body becomes both remarksList and the adapter's list, so text typed into
                    // the rows shows in both.
                    remarksList = response.body();
                    remarksAdapter.updateData(remarksList);
                } else {
                    Toast.makeText(EvaluationReportsRemarksActivity.this, getString(R.string.errorretrieve), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EvaluationReportRemark>> call, Throwable t) {
                setIsLoading(false);
                Toast.makeText(EvaluationReportsRemarksActivity.this, getString(R.string.errorretrieve), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void resetData() {
        // Nothing loaded yet
        if (remarksList == null) {
            return;
        }
        // Blanks the text in the shared objects, then rebinds so each row shows the empty text.
        for (EvaluationReportRemark remark : remarksList) {
            remark.remarkText = "";
        }
        remarksAdapter.updateData(remarksList);
    }

    private void postChildReport() {
        EvaluationReportRemarkPostData remarksData = buildRemarksData();
        // A null result means at least one chooser reported -1.
        if (remarksData != null) {
            setIsLoading(true);
            String providerId = application.preferenceAccess.getProviderId();
            retrofit.create(HttpUtils.class).postChildEvaluationReportRemarks(remarksData, providerId)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            setIsLoading(false);
                            // Any 2xx code counts as saved, unlike loading, which needs exactly
                            // 200.
                            if (response.isSuccessful()) {
                                Toast.makeText(EvaluationReportsRemarksActivity.this, getString(R.string.evaluationReportSaveSuccess), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(EvaluationReportsRemarksActivity.this,
                                        getString(R.string.evaluationReportSaveFail),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            setIsLoading(false);
                            // Network or conversion failures use a separate message and a longer
                            // toast than a rejected response.
                            Toast.makeText(EvaluationReportsRemarksActivity.this, getResources().getString(R.string.reportsavefailed), Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            Toast.makeText(this, getResources().getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
        }
    }

    private EvaluationReportRemarkPostData buildRemarksData() {
        int childID = childChooser.getSelectedID();
        int termID = termChooser.getSelectedID();
        int reportID = reportChooser.getSelectedID();
        // A -1 from any chooser, the value also used for missing intent extras, stops the post
        // before any request is built.
        if (childID == -1 || termID == -1 || reportID == -1) {
            return null;
        }
        EvaluationReportRemarkPostData remarkPostData = new EvaluationReportRemarkPostData();
        remarkPostData.childID = String.valueOf(childID);
        remarkPostData.evaluationReportID = reportID;
        remarkPostData.evaluationReportTermID = termID;
        // Without an adapter, remarksList keeps whatever default EvaluationReportRemarkPostData
        // gives it.
        if (remarksAdapter != null) {
            remarkPostData.remarksList = remarksAdapter.getListData();
        }
        return remarkPostData;
    }

    private void setIsLoading(Boolean isLoading) {
        // GONE rather than INVISIBLE also frees the bar's layout space while idle.
        loadingProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

}

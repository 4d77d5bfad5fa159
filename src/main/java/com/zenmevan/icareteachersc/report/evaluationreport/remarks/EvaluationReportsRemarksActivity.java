/*
 * Screen for viewing and editing the remarks on a child's evaluation report for a single term.
 * Intent extras supply the starting child, report and term IDs, the provider ID, the children list
 * and the class reports. Three swipe choosers select the child, the report and the term. Changing
 * the report rebuilds the term chooser and clears the remarks, while changing the child or the
 * term fetches remarks through Retrofit into the adapter. Save posts the adapter's edited list,
 * and reset blanks every remark text.
 */
package com.zenmevan.icareteachersc.report.evaluationreport.remarks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.beans.evaluationreport.EvaluationReportBean;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemark;
import com.raltazo.kidsprovider.beans.evaluationreport.remarks.EvaluationReportRemarkPostData;
import com.zenmevan.icareteachersc.databinding.ActivityEvaluationReportRemarksBinding;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.zenmevan.icareteachersc.utils.ItemValueUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EvaluationReportsRemarksActivity extends Activity {
    /**
     * Set by the report chooser's swipe listener; initTerms reads its terms.
     */
    private EvaluationReportBean currentReport;
    /**
     * Points at the same list the adapter holds, so texts typed in the rows and blanks set by
     * reset are seen in both places.
     */
    private ArrayList<EvaluationReportRemark> remarksList;
    private ArrayList<ChildBean> childrenList;
    private ArrayList<EvaluationReportBean> classReports;
    private EvaluationRemarksAdapter remarksAdapter;
    private ActivityEvaluationReportRemarksBinding binding;
    private String providerID;
    private Retrofit retrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEvaluationReportRemarksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final Intent intent = getIntent();
        final String childID = intent.getStringExtra("ARG_CHILD_ID");
        // Missing IDs come in as -1, the value buildRemarksData treats as no selection.
        final int reportID = intent.getIntExtra("ARG_EVAL_REPORT_ID", -1);
        final int termID = intent.getIntExtra("ARG_EVAL_REPORT_TERM_ID", -1);

        this.providerID = intent.getStringExtra("ARG_PROVIDER_ID");
        this.childrenList = (ArrayList<ChildBean>) intent.getSerializableExtra("ARG_CHILDREN_LIST");
        this.classReports = (ArrayList<EvaluationReportBean>) intent.getSerializableExtra("ARG_CLASS_EVALUATION_REPORTS");
        this.retrofit = RetrofitUtils.getRetrofit(this);
        setupView(childID, reportID, termID);
    }

    void setupView(String childID, int reportID, int termID) {
        // The list stays empty until the first fetch returns.
        remarksAdapter = new EvaluationRemarksAdapter(this, new ArrayList<>());
        binding.rvReportRemarks.setAdapter(remarksAdapter);
        binding.btnSave.setOnClickListener(view -> postChildReport());
        binding.btnReset.setOnClickListener(view -> resetData());

        // Children swiper
        binding.childChooser.initSwipe(ItemValueUtils.getChildrenData(childrenList));
        // The child ID comes in as a String, but the chooser selects by int ID.
        binding.childChooser.setSelectedID(Integer.parseInt(childID));
        binding.childChooser.setOnSwipeListener(index -> getReportElements());

        binding.reportChooser.initSwipe(ItemValueUtils.getEvaluationReportsItemValue(classReports));
        binding.reportChooser.setOnSwipeListener(index -> {
            // The swipe index is used directly as a position in classReports, the list the chooser
            // was built from.
            currentReport = classReports.get(index);
            initTerms();
        });
        binding.reportChooser.setSelectedID(reportID);


        // A term change refetches, just as a child change does above.
        binding.reportTermChooser.setOnSwipeListener(index -> getReportElements());
        binding.reportTermChooser.setSelectedID(termID);
    }

    private void initTerms() {
        // Remarks from the previous report are cleared so they are not shown, reset or posted
        // against the new report's terms.
        remarksList = new ArrayList<>();
        remarksAdapter.updateData(remarksList);

        // A report with null or empty terms clears the term chooser.
        if(currentReport.termsList != null && currentReport.termsList.size() > 0) {
            binding.reportTermChooser.initSwipe(ItemValueUtils.getEvaluationTermsItemValue(currentReport.termsList));
        } else {
            binding.reportTermChooser.clearElements();
        }
    }

    private void getReportElements() {
        setIsLoading(true);
        // The selected IDs are captured when the request is made, so onResponse can compare them
        // with the current selection.
        final String childReportID = String.valueOf(binding.reportChooser.getSelectedID());
        final String termID = String.valueOf(binding.reportTermChooser.getSelectedID());
        final String childID = String.valueOf(binding.childChooser.getSelectedID());
        final Call<ArrayList<EvaluationReportRemark>> call = retrofit.create(HttpUtils.class).getChildEvaluationReportRemarks(childID, childReportID, termID, this.providerID);
        call.enqueue(new Callback<ArrayList<EvaluationReportRemark>>() {
            @Override
            public void onResponse(Call<ArrayList<EvaluationReportRemark>> call, Response<ArrayList<EvaluationReportRemark>> response) {
                // Ignores an answer for a child, report or term that is no longer selected.
                if (!childID.equals(String.valueOf(binding.childChooser.getSelectedID()))
                        || !childReportID.equals(String.valueOf(binding.reportChooser.getSelectedID()))
                        || !termID.equals(String.valueOf(binding.reportTermChooser.getSelectedID()))) {
                    return;
                }
                // The loading bar is hidden only for a response that is still current; a stale one
                // returns before this line.
                setIsLoading(false);
                final int statusCode = response.code();

                // Only status 200 counts as success, so any other 2xx such as 204 shows the error
                // toast.
                if(response.isSuccessful() && statusCode == HttpURLConnection.HTTP_OK) {
                    // The response list becomes both the activity's list and the adapter's, so
                    // later edits go into it.
                    remarksList = response.body();
                    remarksAdapter.updateData(remarksList);
                } else {
                    Toast.makeText(EvaluationReportsRemarksActivity.this, getString(R.string.data_retrieve_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EvaluationReportRemark>> call, Throwable t) {
                setIsLoading(false);
                Toast.makeText(EvaluationReportsRemarksActivity.this, getString(R.string.data_retrieve_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Texts are blanked on the same objects the adapter posts, so saving after reset sends empty
     * remarks.
     */
    private void resetData() {
        // Set remarks text to empty values
        if(this.remarksList != null) {
            for (EvaluationReportRemark item : this.remarksList)
                item.remarkText = "";

            remarksAdapter.updateData(this.remarksList);
        }
    }

    private void postChildReport() {
        EvaluationReportRemarkPostData postData = buildRemarksData();

        // null means one of the three choosers has no selection.
        if(postData == null) {
            Toast.makeText(this, getResources().getString(R.string.invalid_input), Toast.LENGTH_SHORT).show();
            return;
        }

        setIsLoading(true);
        final Call<Void> postCall = retrofit.create(HttpUtils.class).postChildEvaluationReportRemarks(postData, this.providerID);
        postCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                setIsLoading(false);

                // Any 2xx status counts as saved.
                if(response.isSuccessful()) {
                    Toast.makeText(EvaluationReportsRemarksActivity.this, getString(R.string.evaluationReportSaveSuccess), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EvaluationReportsRemarksActivity.this, getString(R.string.evaluationReportSaveFail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                setIsLoading(false);
                Toast.makeText(EvaluationReportsRemarksActivity.this, getResources().getString(R.string.evaluationReportSaveFail), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns null if any chooser's selected ID is -1, for example when the chosen report has no
     * terms.
     */
    private EvaluationReportRemarkPostData buildRemarksData() {
        int childID = binding.childChooser.getSelectedID();
        int termID = binding.reportTermChooser.getSelectedID();
        int evaluationReportID = binding.reportChooser.getSelectedID();

        if(childID != -1 && termID != -1 && evaluationReportID != -1) {
            EvaluationReportRemarkPostData evaluationData = new EvaluationReportRemarkPostData();

            evaluationData.childID = String.valueOf(childID);
            evaluationData.evaluationReportID = evaluationReportID;
            evaluationData.evaluationReportTermID = termID;

            if(this.remarksAdapter != null)
                evaluationData.remarksList = this.remarksAdapter.getListData();

            return evaluationData;
        } else {
            return null;
        }
    }

    /**
     * A Boolean is unboxed here, so a null argument would throw.
     */
    private void setIsLoading(final Boolean isLoading) {
        binding.pbLoading.setVisibility((isLoading) ? View.VISIBLE : View.GONE);
    }
}

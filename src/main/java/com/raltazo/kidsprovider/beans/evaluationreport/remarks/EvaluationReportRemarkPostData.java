/*
 * Request body grouping a list of remarks under a child ID, a report ID and a term ID.
 */
package com.raltazo.kidsprovider.beans.evaluationreport.remarks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EvaluationReportRemarkPostData {

    /**
     * A string here, while ChildEvaluationReportDataBean holds the child ID as an int.
     */
    @SerializedName("child_id")
    public String childID;

    @SerializedName("evaluation_report_id")
    public int evaluationReportID;

    @SerializedName("evaluation_report_term_id")
    public int evaluationReportTermID;

    @SerializedName("remarks_list")
    public ArrayList<EvaluationReportRemark> remarksList;

}

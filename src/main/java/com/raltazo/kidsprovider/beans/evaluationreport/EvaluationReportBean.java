/*
 * Describes an evaluation report: its ID, title, a remark-type code and the terms it covers, each
 * read from the JSON key in its annotation.
 */
package com.raltazo.kidsprovider.beans.evaluationreport;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EvaluationReportBean implements Serializable, Bean {

    @SerializedName("evaluation_report_id")
    public int evaluationReportID;

    @SerializedName("evaluation_report_title")
    public String evaluationReportTitle;

    /**
     * Despite the field name, this holds the integer remark-type code, not remark text.
     */
    @SerializedName("evaluation_report_remark_type")
    public int evaluationReportRemarks;

    /**
     * Null when the JSON omits the terms key.
     */
    @SerializedName("evaluation_report_terms")
    public ArrayList<EvaluationReportTermBean> termsList;

}

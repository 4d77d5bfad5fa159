/*
 * One term of an evaluation report: a term ID and its title, mapped by Gson.
 */
package com.raltazo.kidsprovider.beans.evaluationreport;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class EvaluationReportTermBean implements Bean, Serializable{

    /**
     * Defaults to 0 when missing.
     */
    @SerializedName("report_term_id")
    public int termID;

    @SerializedName("report_term_title")
    public String termTitle;

}

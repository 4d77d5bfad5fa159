/*
 * Report layout payload: the report's elements and its legend entries, both lists filled by Gson.
 */
package com.raltazo.kidsprovider.beans.evaluationreport;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EvaluationReportDataBean implements Serializable, Bean {

    /**
     * Null, not empty, if the JSON lacks the key; callers must check before iterating.
     */
    @SerializedName("report_elements_list")
    public ArrayList<EvaluationReportElementBean> elementsList;

    @SerializedName("report_legend_list")
    public ArrayList<EvaluationReportLegendItemBean> legendList;

}

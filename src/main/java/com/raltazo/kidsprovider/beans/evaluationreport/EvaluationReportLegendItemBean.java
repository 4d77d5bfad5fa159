/*
 * Legend entry pairing a legend ID with display text and a value, both kept as strings.
 */
package com.raltazo.kidsprovider.beans.evaluationreport;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class EvaluationReportLegendItemBean implements Serializable, Bean {

    /**
     * Read from report_legend_text; the field name says title.
     */
    @SerializedName("report_legend_text")
    public String reportLegendTitle;

    @SerializedName("report_legend_value")
    public String reportLegendValue;

    @SerializedName("report_legend_id")
    public int reportLegendID;

}

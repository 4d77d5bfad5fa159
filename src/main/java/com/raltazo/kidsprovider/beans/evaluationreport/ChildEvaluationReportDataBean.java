/*
 * Holds one child's evaluation answers for a report: child, term and report IDs plus a list of
 * item ID/value pairs, mapped to JSON by Gson.
 */
package com.raltazo.kidsprovider.beans.evaluationreport;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChildEvaluationReportDataBean implements Serializable, Bean {

    /**
     * Stays null when the JSON lacks this key; Gson does not supply an empty list.
     */
    @SerializedName("report_items")
    public ArrayList<ChildEvaluationReportItemBean> reportItems;

    /**
     * Primitive ints become 0 when their key is missing, so 0 cannot be told apart from absent.
     */
    @SerializedName("child_id")
    public int childID;

    @SerializedName("academic_term_id")
    public int academicTermID;

    @SerializedName("academic_report_id")
    public int academicReportID;

}

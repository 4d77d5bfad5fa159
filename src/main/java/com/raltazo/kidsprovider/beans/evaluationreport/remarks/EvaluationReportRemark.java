/*
 * A single remark with its own ID, a node level ID, a type code, a title and text.
 */
package com.raltazo.kidsprovider.beans.evaluationreport.remarks;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class EvaluationReportRemark implements Serializable, Bean {

    @SerializedName("remark_id")
    public int remarkID;

    /**
     * Integer read from node_level_id; 0 if the JSON lacks it.
     */
    @SerializedName("node_level_id")
    public int nodeLevelID;

    @SerializedName("remark_type")
    public int remarkType;

    @SerializedName("remark_title")
    public String remarkTitle;

    @SerializedName("remark_text")
    public String remarkText;

}

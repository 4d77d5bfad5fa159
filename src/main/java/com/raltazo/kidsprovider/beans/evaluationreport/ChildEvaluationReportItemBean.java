/*
 * One answered report item: an item ID and its integer value, mapped by Gson.
 */
package com.raltazo.kidsprovider.beans.evaluationreport;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ChildEvaluationReportItemBean implements Serializable, Bean {

    @SerializedName("report_item_id")
    public int reportItemID;

    /**
     * Defaults to 0 if the key is absent.
     */
    @SerializedName("report_item_value")
    public int reportItemValue;

}

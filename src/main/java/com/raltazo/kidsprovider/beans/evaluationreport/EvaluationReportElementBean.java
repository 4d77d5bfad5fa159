/*
 * One line of a report layout with its ID, text, level number and a flag marking whether it is an
 * item.
 */
package com.raltazo.kidsprovider.beans.evaluationreport;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class EvaluationReportElementBean implements Serializable, Bean {

    @SerializedName("item_id")
    public int itemID;

    @SerializedName("item_text")
    public String itemText;

    @SerializedName("item_level")
    public int itemLevel;

    /**
     * Keeps the JSON key's snake_case name; false when the key is missing.
     */
    @SerializedName("is_item")
    public boolean is_item;

}

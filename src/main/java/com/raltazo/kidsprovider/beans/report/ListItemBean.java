/*
 * Ordered list item with its text and group id.
 */
package com.raltazo.kidsprovider.beans.report;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ListItemBean implements Bean, Serializable {

    @SerializedName("item_id")
    public int listItemID;
    @SerializedName("item_order")
    public int listItemOrder;
    @SerializedName("group_id")
    public long itemGroupID;
    @SerializedName("item_text")
    public String listItemText;
    /**
     * Transient, so neither Gson nor Java serialization writes or reads these two, and they start
     * as false and 0.
     */
    public transient boolean isChecked;
    public transient int itemValue;
}

/*
 * Titled, ordered group of a list; its long id comes from group_id, the same key and type as
 * ListItemBean's itemGroupID.
 */
package com.raltazo.kidsprovider.beans.report;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ListGroupBean implements Bean, Serializable {
    @SerializedName("group_id")
    public long listGroupID;
    @SerializedName("group_order")
    public int listGroupOrder;
    @SerializedName("group_title")
    public String listGroupTitle;
    public ListGroupBean() {

    }
}

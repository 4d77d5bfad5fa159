/*
 * Request body that applies an action to a list of item IDs for a center.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateStatusBean implements Serializable {
    @SerializedName("action")
    public Integer action;
    @SerializedName("item_ids")
    public ArrayList<Integer> itemIDs;
    @SerializedName("center_id")
    public Integer centerID;

    /**
     * The string ID is parsed with Integer.valueOf, which throws NumberFormatException if it is
     * not numeric; upTo is stored as the action.
     */
    public UpdateStatusBean(String id, ArrayList<Integer> childIDs, Integer upTo) {
        this.action = upTo;
        itemIDs = childIDs;
        this.centerID = Integer.valueOf(id);
    }
}

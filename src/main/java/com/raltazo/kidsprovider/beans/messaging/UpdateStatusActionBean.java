/*
 * Asks for one action code to be applied to a list of item IDs within a center.
 */
package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateStatusActionBean implements Serializable{

    @SerializedName("center_id")
    public Integer centerID;

    /**
     * Stays null until set; an empty list is a distinct value.
     */
    @SerializedName("item_ids")
    public ArrayList<Integer> itemIDs;

    @SerializedName("action")
    public Integer action;

}

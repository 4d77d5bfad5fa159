package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A class that represents the response object that will hold the list of
 * parents for the center
 */

public class ParentContactsListResponseBean extends ResponseObjectBean implements Serializable {

    /**
     * The parents list
     */
    @SerializedName("data")
    public ArrayList<ParentContactBean> data;


}

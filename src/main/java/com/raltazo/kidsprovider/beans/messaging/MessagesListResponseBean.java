package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A class that represents the response object that will hold the list of
 * messages between the provider and a parent
 */

public class MessagesListResponseBean extends ResponseObjectBean implements Serializable {

    /**
     * The messages list between the provider and a parent
     */
    @SerializedName("data")
    public ArrayList<MessageBean> data;

}

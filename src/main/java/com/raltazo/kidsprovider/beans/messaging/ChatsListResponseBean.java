package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A class that represents the response object that will hold the list of
 * chats between the provider and different parents
 */

public class ChatsListResponseBean extends ResponseObjectBean implements Serializable {

    /**
     * The chats list
     */
    @SerializedName("data")
    public ArrayList<ChatBean> data;


}

package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;

import java.io.Serializable;

/**
 * Class to represent the unread messages count response object from server
 */
public class UnreadMessagesCountResponse extends ResponseObjectBean implements Serializable {

    /**
     * Integer, so null if data is absent; check before unboxing.
     */
    @SerializedName("data")
    public Integer data;

}

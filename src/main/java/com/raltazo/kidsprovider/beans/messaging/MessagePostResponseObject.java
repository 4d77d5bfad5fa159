package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;

import java.io.Serializable;

/**
 * Class to represent the full response object form server when submitting a request
 * to send message, which contains the message ID
 */
public class MessagePostResponseObject extends ResponseObjectBean implements Serializable {

    /**
     * Primitive int, so a missing or null data value reads as 0, the same as an ID of 0.
     */
    @SerializedName("data")
    public int data;

}

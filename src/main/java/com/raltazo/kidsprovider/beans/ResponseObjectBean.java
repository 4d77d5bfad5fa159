/*
 * Common response header: a numeric response code, which callers compare against HTTP status
 * values, and a message.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ResponseObjectBean implements Bean, Serializable {
    @SerializedName("response_code")
    public int responseCode;
    @SerializedName("response_message")
    public String responseMessage;

}

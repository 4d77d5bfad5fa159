/*
 * Generic response wrapper that adds a typed data payload to the inherited response code and
 * message.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponseObject<T> extends ResponseObjectBean implements Serializable {

    @SerializedName("data")
    public T data;
}

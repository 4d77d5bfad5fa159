/*
 * Key-value pair read from the JSON keys Key and Value; Value is a primitive int, so it reads 0
 * when missing.
 */
package com.raltazo.kidsprovider.beans.report;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class NumberListItemBean implements Bean, Serializable {
    @SerializedName("Key")
    public String itemKey;
    @SerializedName("Value")
    public int itemValue;
}

/*
 * Gson model that carries a single child ID as an Integer.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

public class ChildidBean implements Bean {
    @SerializedName("child_id")
    public Integer childid;
}

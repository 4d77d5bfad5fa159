/*
 * Three boolean flags read from JSON; as primitives, each is false when its key is missing, so an
 * absent flag reads as not granted.
 */
package com.raltazo.kidsprovider.beans.provider;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ProviderPowersBean implements Bean, Serializable {
    @SerializedName("photo_approve")
    public boolean photoApprove;
    @SerializedName("parent_messaging")
    public boolean parentMessaging;
    @SerializedName("report_approve")
    public boolean reportApprove;
}

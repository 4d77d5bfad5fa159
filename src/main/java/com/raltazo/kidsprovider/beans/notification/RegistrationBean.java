/*
 * Pairs a device type and token under the JSON keys device_type and device_token; both stay null
 * until set.
 */
package com.raltazo.kidsprovider.beans.notification;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class RegistrationBean implements Bean, Serializable {
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("device_token")
    public String deviceToken;

    public RegistrationBean() {

    }
}

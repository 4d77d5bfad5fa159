/*
 * One temperature reading with its id, numeric value and recorded time as a string.
 */
package com.raltazo.kidsprovider.beans.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ChildTemperatureBean implements Bean, Serializable {
    @SerializedName("ID")
    public Integer temperatureID;
    @SerializedName("temperature_value")
    public Double temperatureValue;
    @SerializedName("recorded_time")
    public String recordedTime;
    @Expose(deserialize = false, serialize = false)
    public boolean isEmpty = false;

    /**
     * The body runs after the isEmpty = false initializer, so every instance made with this
     * constructor ends with isEmpty true.
     */
    public ChildTemperatureBean() {
        isEmpty = true;
    }
}

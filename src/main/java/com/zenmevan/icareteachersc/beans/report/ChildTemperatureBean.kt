/*
 * Holds one child temperature reading that Gson maps from the ID, temperature_value and
 * recorded_time keys, each nullable.
 */
package com.zenmevan.icareteachersc.beans.report

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * isEmpty and temporaryID are JVM-transient, so Gson and Java serialization skip them, and each
 * instance gets a fresh random temporaryID.
 */
data class ChildTemperatureBean(
    @SerializedName("ID")
    var temperatureID: Int? = null,
    @SerializedName("temperature_value")
    var temperatureValue: Double? = null,
    @SerializedName("recorded_time")
    var recordedTime: String? = null,

    @Transient
    var isEmpty: Boolean = true,
    @Transient
    var temporaryID: String = UUID.randomUUID().toString()
) : Serializable

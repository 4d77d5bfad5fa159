/*
 * Gson fills a report's section-visibility flags, each from its own key and defaulting to false,
 * plus an optional list of ListBean variants.
 */
package com.zenmevan.icareteachersc.beans.report

import com.raltazo.kidsprovider.commons.Bean
import com.raltazo.kidsprovider.beans.report.ListBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * In getReportType, only the food and mood flags decide the type: sleep and milk visible give 4,
 * food and sleep give 1, and all flags false give 4.
 */
data class ReportVariants(
    @SerializedName("food_visible")
    var isFoodVisible: Boolean = false,
    @SerializedName("mood_visible")
    var isMoodVisible: Boolean = false,
    @SerializedName("sleep_visible")
    var isSleepVisible: Boolean = false,
    @SerializedName("milk_visible")
    var isMilkVisible: Boolean = false,
    @SerializedName("water_visible")
    var isWaterVisible: Boolean = false,
    @SerializedName("hygiene_visible")
    var isHygieneVisible: Boolean = false,
    @SerializedName("temperature_visible")
    var isTemperatureVisible: Boolean = false,

    @SerializedName("list_variants")
    var listVariants: java.util.ArrayList<ListBean>? = null)
    : Bean, Serializable {

    // 1 when food or mood is shown, otherwise 4
    fun getReportType(): Int = if (isFoodVisible || isMoodVisible) 1 else 4
}

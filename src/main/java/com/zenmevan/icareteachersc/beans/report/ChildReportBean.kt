/*
 * Carries one child's daily report as Gson-mapped fields: meal, drink and mood scores, pee and
 * poop counts, sleep, temperature readings, remarks and notes, two check lists, two number lists
 * and an approval flag.
 */
package com.zenmevan.icareteachersc.beans.report

import com.google.gson.annotations.SerializedName
import com.raltazo.kidsprovider.beans.report.NumberListItemBean
import java.io.Serializable

/**
 * Every property has a default, so a report can be built with no arguments. Meal, drink and mood
 * fields default to -1, pee, poop and sleep to 0, lists and text to null, and approval to false.
 * Sleep is a Double, so it can hold fractional values.
 */
data class ChildReportBean(
    @SerializedName("breakfast")
    var foodBreakfast: Int = -1,
    @SerializedName("lunch")
    var foodLunch: Int = -1,
    @SerializedName("snack")
    var foodSnack: Int = -1,
    @SerializedName("water")
    var water: Int = -1,
    @SerializedName("milk")
    var milk: Int = -1,
    @SerializedName("morning_mood")
    var moodMorning: Int = -1,
    @SerializedName("noon_mood")
    var moodNoon: Int = -1,
    @SerializedName("afternoon_mood")
    var moodAfternoon: Int = -1,
    @SerializedName("pee")
    var pee: Int = 0,
    @SerializedName("poop")
    var poop: Int = 0,
    @SerializedName("sleep")
    var sleep: Double = 0.0,
    @SerializedName("temperature_values")
    var temperatureValues: ArrayList<ChildTemperatureBean>? = null,
    @SerializedName("remarks")
    var remarks: String? = null,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("check_list1")
    var checkList1: ArrayList<String>? = null,
    @SerializedName("check_list2")
    var checkList2: ArrayList<String>? = null,
    @SerializedName("number_list1")
    var numberList1: ArrayList<NumberListItemBean>? = null,
    @SerializedName("number_list2")
    var numberList2: ArrayList<NumberListItemBean>? = null,
    @SerializedName("is_approved")
    var isReportApproved: Boolean = false
) : Serializable

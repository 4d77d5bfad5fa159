/*
 * One child's daily report as Gson maps it: meal, mood and drink values, sleep, poop and pee
 * counts, temperature readings, notes and remarks, two string check lists and two key-value number
 * lists.
 */
package com.raltazo.kidsprovider.beans.report;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChildReportBean implements Bean, Serializable {
    @SerializedName("is_approved")
    public boolean isReportApproved;
    @SerializedName("notes")
    public String notes;
    /**
     * Boxed Integer fields stay null when their key is absent, which keeps an unset value apart
     * from 0.
     */
    @SerializedName("breakfast")
    public Integer foodBreakfast;
    @SerializedName("noon_mood")
    public Integer mood_noon;
    @SerializedName("morning_mood")
    public Integer mood_morning;
    @SerializedName("check_list1")
    public ArrayList<String> checkList1;
    @SerializedName("check_list2")
    public ArrayList<String> checkList2;
    @SerializedName("number_list1")
    public ArrayList<NumberListItemBean> numberList1;
    @SerializedName("number_list2")
    public ArrayList<NumberListItemBean> numberList2;
    @SerializedName("lunch")
    public Integer foodLunch;
    @SerializedName("snack")
    public Integer foodSnack;
    /**
     * Double, so fractional values such as 1.5 are kept.
     */
    @SerializedName("sleep")
    public Double sleep;
    /**
     * Primitive ints, unlike the food and mood fields, so a missing poop or pee key reads as 0.
     */
    @SerializedName("poop")
    public int poop;
    @SerializedName("pee")
    public int pee;
    @SerializedName("temperature_values")
    public ArrayList<ChildTemperatureBean> temperatureValues;

    @SerializedName("afternoon_mood")
    public Integer mood_afternoon;

    @SerializedName("remarks")
    public String remarks;

    @SerializedName("milk")
    public Integer milk;

    @SerializedName("water")
    public Integer water;
    public ChildReportBean() {

    }

}

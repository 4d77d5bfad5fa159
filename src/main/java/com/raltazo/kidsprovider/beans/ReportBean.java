/*
 * Daily report for one child: drinks, meals, pee and poop counts, sleep, list entries, moods by
 * time of day, notes and remarks.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

public class ReportBean implements Bean {
    /**
     * Has no SerializedName, so it is sent under the key child_id.
     */
    public long child_id;
    @SerializedName("milk")
    public Integer milk;
    @SerializedName("water")
    public Integer water;
    @SerializedName("breakfast")
    public Integer foodBreakfast;
    @SerializedName("lunch")
    public Integer foodLunch;
    @SerializedName("snack")
    public Integer foodSnack;

    /**
     * pee and poop are primitives, so they default to 0 instead of null like the boxed fields.
     */
    public int pee;
    public int poop;
    public Double sleep;
    public String checklist1;
    public String checklist2;
    public String numberlist1;
    public String numberlist2;

    public Integer mood_morning;
    public Integer mood_noon;
    public Integer mood_afternoon;

    public String notes;
    public String remarks;


}

/*
 * Gson model of up to four configurable lists, two checklists and two number lists, each with a
 * title, a tab title and an item array.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

public class ListDataBean implements Bean {


    @SerializedName("checklist1title")
    public String List1Title;


    @SerializedName("checklist1tabtitle")
    public String List1tabTitle;

    @SerializedName("checklist2title")
    public String List2Title;


    @SerializedName("checklist2tabtitle")
    public String List2tabTitle;


    /**
     * List3 and List4 map to numberlist1 and numberlist2, not to a third and fourth checklist.
     */
    @SerializedName("numberlist1title")
    public String List3Title;

    @SerializedName("numberlist1tabtitle")
    public String List3tabTitle;

    @SerializedName("numberlist2title")
    public String List4Title;


    @SerializedName("numberlist2tabtitle")
    public String List4tabTitle;


    @SerializedName("checklist1")
    public String[] checklist1;


    @SerializedName("checklist2")
    public String[] checklist2;


    @SerializedName("numberlist1")
    public String[] numberlist1;


    @SerializedName("numberlist2")
    public String[] numberlist2;

    /**
     * legend and legend2 have no SerializedName, so they map to JSON keys with the same names.
     */
    public String[] legend;
    public String[] legend2;
}

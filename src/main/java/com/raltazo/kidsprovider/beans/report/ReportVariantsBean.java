/*
 * Report setup read from JSON, with one boolean per section saying whether it shows and the list
 * definitions under list_variants.
 */
package com.raltazo.kidsprovider.beans.report;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportVariantsBean implements Bean, Serializable {
    /**
     * Booleans default to false, so a section whose flag is absent reads as not visible.
     */
    @SerializedName("mood_visible")
    public boolean mood_visible;
    @SerializedName("food_visible")
    public boolean food_visible;
    @SerializedName("temperature_visible")
    public boolean temperature_visible;
    @SerializedName("sleep_visible")
    public boolean sleep_visible;
    @SerializedName("milk_visible")
    public boolean milk_visible;
    @SerializedName("water_visible")
    public boolean water_visible;
    @SerializedName("hygiene_visible")
    public boolean hygiene_visible;
    /**
     * Each ListBean carries its own items and groups; the field stays null when list_variants is
     * absent.
     */
    @SerializedName("list_variants")
    public ArrayList<ListBean> listVariants;

    public ReportVariantsBean() {

    }

}

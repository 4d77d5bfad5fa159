/*
 * Per-section visibility settings held as ints, plus a legend array; with no SerializedName
 * annotations, any Gson mapping uses the field names as keys, and ReportVariantsBean holds similar
 * flags as booleans.
 */
package com.raltazo.kidsprovider.beans.report;

import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ReportItemsVisibility implements Bean, Serializable{

    public int mood_visible;
    public int food_visible;
    public int temperature_visible;
    public int sleep_visible;
    public int numberlist1_visible;
    public int numberlist2_visible;
    public int milk_visible;
    public int water_visible;
    public int checklist1_visible;
    public int checklist2_visible;
    public int hygiene_visible;
    public String[] legend;
}

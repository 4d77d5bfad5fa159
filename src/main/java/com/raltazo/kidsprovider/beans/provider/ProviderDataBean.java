/*
 * Provider and center profile mapped from JSON by Gson, nesting a list of ProviderClassBean
 * entries and a ProviderPowersBean.
 */
package com.raltazo.kidsprovider.beans.provider;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;
import com.zenmevan.icareteachersc.beans.ProviderPowersBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProviderDataBean implements Bean, Serializable {
    /**
     * Ids here are strings, unlike the Integer class ids in ProviderClassBean.
     */
    @SerializedName("provider_id")
    public String providerID;
    @SerializedName("provider_name")
    public String providerName;
    @SerializedName("provider_photo")
    public String providerPhoto;
    @SerializedName("center_id")
    public String centerID;
    @SerializedName("current_academic_year")
    public String currentAcademicYear;
    @SerializedName("center_name")
    public String centerName;
    /**
     * Boxed, so a missing center_type stays null rather than 0.
     */
    @SerializedName("center_type")
    public Integer centerType;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList here; it stays null if classes is absent.
     */
    @SerializedName("classes")
    public ArrayList<ProviderClassBean> providerClasses;
    @SerializedName("provider_powers")
    public ProviderPowersBean providerPowers;
}

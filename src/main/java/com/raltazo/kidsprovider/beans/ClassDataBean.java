/*
 * Gson model of one class's data: broadcast text, children, report item visibility and provider
 * powers.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.zenmevan.icareteachersc.beans.ProviderPowersBean;
import com.raltazo.kidsprovider.beans.report.ReportItemsVisibility;
import com.raltazo.kidsprovider.commons.Bean;

import java.util.ArrayList;

public class ClassDataBean implements Bean {
    @SerializedName("class_broadcast")
    public String ClassBroadcast;
    @SerializedName("class_children")
    public ArrayList<ChildBean> ChildrenData;
    @SerializedName("report_variants_visibility")
    public ReportItemsVisibility VisibilityData;
    @SerializedName("provider_powers")
    public ProviderPowersBean providerPowers;

}

/*
 * Gson model of one child in a class roster, with attendance, daily report, photo permission,
 * special needs and birth date.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.zenmevan.icareteachersc.beans.report.ChildReportBean;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ChildBean implements Bean, Serializable {
    @SerializedName("child_id")
    public String childID;
    @SerializedName("child_name")
    public String childName;
    @SerializedName("child_photo")
    public String childPhoto;
    /**
     * Boxed, so a missing value stays null rather than false.
     */
    @SerializedName("child_attend")
    public Boolean isPresent;
    @SerializedName("child_report")
    public ChildReportBean childReport;
    @SerializedName("can_take_photo")
    public boolean canTakePhoto;
    @SerializedName("special_needs")
    public String specialNeeds;
    @SerializedName("child_dob")
    public String childDOB;
    /**
     * Local selection flag that starts false; it has no SerializedName, so Gson uses the field
     * name itself.
     */
    public boolean isSelected = false;
}

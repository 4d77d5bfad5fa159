/*
 * One child's report status row from JSON, where the keys use student_ names while the fields use
 * child names.
 */
package com.raltazo.kidsprovider.beans.report;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ChildReportStatusBean implements Bean, Serializable {
    @SerializedName("student_id")
    public Integer childID;
    @SerializedName("student_name")
    public String childName;
    @SerializedName("report_status")
    public Integer reportStatus;
    @SerializedName("student_photo")
    public String childPhoto;

    public ChildReportStatusBean() {

    }
}

/*
 * Gson model that pairs a class ID with the list of student IDs marked as attending in that class.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.util.List;

public class AttendanceBean implements Bean {
    @SerializedName("attending_student_id_list")
    public List<Integer> attendingChildren;
    @SerializedName("class_id")
    public Integer classID;
}

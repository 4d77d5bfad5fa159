package com.zenmevan.icareteachersc.beans.grading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * delegation marks a subject whose quizzes the provider may add.
 */
public class AcademicSubjectBean implements Serializable {
    @SerializedName("subject_id")
    public int subjectID;

    @SerializedName("subject_title")
    public String subjectTitle;

    @SerializedName("delegation")
    public boolean delegation;
}

package com.zenmevan.icareteachersc.beans.grading;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One quiz or exam with a grade row per child; assessmentID is the quiz ID the grades are saved
 * under.
 */
public class AssessmentDataBean {
    @SerializedName("assessment_id")
    public int assessmentID;

    @SerializedName("assessment_date")
    public String assessmentDate;

    @SerializedName("is_published")
    public boolean isPublished;

    @SerializedName("children_grade_list")
    public ArrayList<ChildQuizGradeBean> childrenGradeList;

    @SerializedName("max_grade")
    public int maxGrade;

    @SerializedName("pass_grade")
    public int passGrade;
}

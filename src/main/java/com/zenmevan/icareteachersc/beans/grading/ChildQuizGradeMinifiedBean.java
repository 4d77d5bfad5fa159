package com.zenmevan.icareteachersc.beans.grading;

import com.google.gson.annotations.SerializedName;

/**
 * The part of a ChildQuizGradeBean that is posted when grades are saved.
 */
public class ChildQuizGradeMinifiedBean {
    @SerializedName("child_id")
    public int childID;

    @SerializedName("quiz_grade")
    public double quizGrade;
}

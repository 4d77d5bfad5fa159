/*
 * One child's grade on a quiz, read by Gson. quizGrade is a double, so fractional grades such as
 * 7.5 are kept.
 */
package com.zenmevan.icareteachersc.beans.grading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildQuizGradeBean implements Serializable {
    @SerializedName("child_id")
    public int childID;

    @SerializedName("child_name")
    public String childName;

    @SerializedName("quiz_grade")
    public double quizGrade;
}

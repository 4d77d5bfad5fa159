/*
 * The body posted to save a quiz's grades: the quiz ID, its date as a string, and one minified
 * grade per child in gradesList.
 */
package com.zenmevan.icareteachersc.beans.grading.quizzes;

import com.zenmevan.icareteachersc.beans.grading.ChildQuizGradeMinifiedBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizDataPostBean {
    @SerializedName("quiz_id")
    public int quizID;

    @SerializedName("quiz_date")
    public String quizDate;

    @SerializedName("grades_list")
    public ArrayList<ChildQuizGradeMinifiedBean> gradesList;
}

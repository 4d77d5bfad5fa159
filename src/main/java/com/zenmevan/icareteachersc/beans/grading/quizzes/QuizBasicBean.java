/*
 * A quiz's ID, title, date and percentage as read by Gson. The date is a plain string, and the
 * percentage is a whole int.
 */
package com.zenmevan.icareteachersc.beans.grading.quizzes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizBasicBean implements Serializable {
    @SerializedName("quiz_id")
    public int quizID;

    @SerializedName("quiz_title")
    public String quizTitle;

    @SerializedName("quiz_date")
    public String quizDate;

    @SerializedName("quiz_percentage")
    public int quizPercentage;
}

/*
 * The data of a quiz being added: its subject, class and grading term, plus its date string,
 * title, maximum grade and percentage, each under its own JSON key.
 */
package com.zenmevan.icareteachersc.beans.grading.quizzes;

import com.google.gson.annotations.SerializedName;

public class QuizBean {
    @SerializedName("subject_id")
    public int subjectID;

    @SerializedName("class_id")
    public int classID;

    @SerializedName("academic_grading_term_id")
    public int academicGradingTermID;

    @SerializedName("quiz_date")
    public String quizDate;

    @SerializedName("quiz_title")
    public String quizTitle;

    @SerializedName("quiz_max_grade")
    public int quizMaxGrade;

    @SerializedName("quiz_percentage")
    public int quizPercentage;
}

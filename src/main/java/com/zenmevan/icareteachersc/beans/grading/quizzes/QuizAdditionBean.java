package com.zenmevan.icareteachersc.beans.grading.quizzes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A new quiz together with the sub-term's earlier quizzes and their re-weighted percentages.
 */
public class QuizAdditionBean {
    @SerializedName("added_quiz_info")
    public QuizBean addedQuizInfo;

    @SerializedName("quizzes_data")
    public ArrayList<QuizBasicBean> quizzesData;
}

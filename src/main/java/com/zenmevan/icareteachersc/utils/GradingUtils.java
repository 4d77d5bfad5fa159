package com.zenmevan.icareteachersc.utils;

import com.zenmevan.icareteachersc.beans.grading.ChildQuizGradeBean;
import com.zenmevan.icareteachersc.beans.grading.ChildQuizGradeMinifiedBean;

import java.util.ArrayList;

/**
 * Grading Utility Class
 */
public class GradingUtils {

    /**
     * The child id and grade of each entry, as posted when grades are saved.
     */
    public static ArrayList<ChildQuizGradeMinifiedBean> getMinifiedGradeList(ArrayList<ChildQuizGradeBean> grades) {
        ArrayList<ChildQuizGradeMinifiedBean> minifiedGrades = new ArrayList<>();
        for (ChildQuizGradeBean grade : grades) {
            ChildQuizGradeMinifiedBean minifiedGrade = new ChildQuizGradeMinifiedBean();
            minifiedGrade.childID = grade.childID;
            minifiedGrade.quizGrade = grade.quizGrade;
            minifiedGrades.add(minifiedGrade);
        }
        return minifiedGrades;
    }
}

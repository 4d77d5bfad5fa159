package com.zenmevan.icareteachersc.common;

public class Enums {

    /**
     * The two steps of adding a quiz: its information, then the quiz percentages.
     */
    public enum QUIZ_ADDITION_STATE {QUIZ_INFO, QUIZ_PERCENTAGE}
}

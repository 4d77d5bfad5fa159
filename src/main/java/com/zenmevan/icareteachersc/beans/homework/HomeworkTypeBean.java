/*
 * A homework type's ID and title as read by Gson. It is Serializable, like
 * AssigningHomeworkNeededDataBean, whose homeworkTypesList holds it.
 */
package com.zenmevan.icareteachersc.beans.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Type 2 is an exam.
 */
public class HomeworkTypeBean implements Serializable {
    @SerializedName("homework_type_id")
    public int homeworkTypeID;

    @SerializedName("homework_type_title")
    public String homeworkTypeTitle;
}

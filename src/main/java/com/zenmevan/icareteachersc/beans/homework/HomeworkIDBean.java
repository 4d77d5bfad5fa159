/*
 * Holds only homework_id, read by Gson as an int.
 */
package com.zenmevan.icareteachersc.beans.homework;

import com.google.gson.annotations.SerializedName;

public class HomeworkIDBean {
    @SerializedName("homework_id")
    public int homeworkID;
}

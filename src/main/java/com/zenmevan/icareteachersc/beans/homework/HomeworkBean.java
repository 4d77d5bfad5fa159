/*
 * A homework with its provider, class, subject, text, type, expected time, date and attachments,
 * each read and written by Gson under the JSON key shown. The IDs are held as strings here, while
 * HomeworkIDBean holds homework_id as an int.
 */
package com.zenmevan.icareteachersc.beans.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * homeworkID stays null until the server has saved the homework; expectedTime is in minutes and
 * homeworkType 2 is an exam.
 */
public class HomeworkBean implements Serializable {
    @SerializedName("homework_id")
    public String homeworkID;

    @SerializedName("provider_id")
    public String providerID;

    @SerializedName("class_id")
    public String classID;

    @SerializedName("subject_id")
    public String subjectID;

    @SerializedName("homework_type")
    public int homeworkType;

    @SerializedName("homework_text")
    public String homeworkText;

    @SerializedName("expected_time")
    public int expectedTime;

    @SerializedName("homework_date")
    public String homeworkDate;

    @SerializedName("subject_title")
    public String subjectTitle;

    @SerializedName("provider_name")
    public String providerName;

    /**
     * The list is null when the JSON has no homework_attachments key. Every element is
     * Serializable, so the whole bean serialises.
     */
    @SerializedName("homework_attachments")
    public ArrayList<HomeworkAttachmentBean> homeworkAttachments;
}

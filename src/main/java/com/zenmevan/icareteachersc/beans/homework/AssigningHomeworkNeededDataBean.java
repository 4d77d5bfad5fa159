package com.zenmevan.icareteachersc.beans.homework;

import com.zenmevan.icareteachersc.beans.grading.AcademicSubjectBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The subjects the provider teaches in the class and the homework types it may assign.
 */
public class AssigningHomeworkNeededDataBean implements Serializable {
    @SerializedName("assigned_subjects_list")
    public ArrayList<AcademicSubjectBean> assignedSubjectsList;

    @SerializedName("homework_types_list")
    public ArrayList<HomeworkTypeBean> homeworkTypesList;
}

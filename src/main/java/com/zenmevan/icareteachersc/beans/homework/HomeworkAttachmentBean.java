/*
 * A homework attachment as Gson reads it: its link, title and type as strings, plus the
 * is_uploaded flag. It is Serializable so it can travel inside HomeworkBean's attachment list.
 */
package com.zenmevan.icareteachersc.beans.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * attachmentType is "1" for an image and "2" for any other file.
 */
public class HomeworkAttachmentBean implements Serializable {
    @SerializedName("attachment_link")
    public String attachmentLink;

    @SerializedName("is_uploaded")
    public boolean isUploaded;

    @SerializedName("attachment_title")
    public String attachmentTitle;

    @SerializedName("attachment_type")
    public String attachmentType;
}

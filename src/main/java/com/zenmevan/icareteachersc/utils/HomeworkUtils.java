package com.zenmevan.icareteachersc.utils;

import android.content.Context;
import android.net.Uri;

import com.zenmevan.icareteachersc.beans.homework.AttachedObjectBean;
import com.zenmevan.icareteachersc.beans.homework.HomeworkBean;

/**
 * Homework Utility Class
 */
public class HomeworkUtils {

    /**
     * A provider may change or delete only the homework they assigned.
     */
    public static boolean isHomeworkUpdatable(HomeworkBean homework, String providerID) {
        return providerID != null && providerID.equals(homework.providerID);
    }

    /**
     * A new, not yet uploaded attachment for uri, with its file name and extension.
     */
    public static AttachedObjectBean getAttachmentObject(Context context, Uri uri, boolean isImage) {
        AttachedObjectBean attachment = new AttachedObjectBean();
        attachment.attachmentUri = uri;
        attachment.isImage = isImage;
        attachment.isUploaded = false;
        return FileUtils.getFileNameAndExtension(context, attachment);
    }
}

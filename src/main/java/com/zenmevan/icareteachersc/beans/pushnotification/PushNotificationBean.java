/*
 * Identifies notifications of one center, held both as a single id and as an id list under
 * snake_case Gson keys; each constructor fills both forms.
 */
package com.zenmevan.icareteachersc.beans.pushnotification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PushNotificationBean implements Serializable
{
    @SerializedName("center_id")
    public Integer centerID;

    @SerializedName("notification_id")
    public Integer notificationID;

    @SerializedName("notification_ids")
    public ArrayList<Integer> notificationIDsList;

    @SerializedName("notification_type")
    public Integer notificationType;

    public PushNotificationBean(String centerIDStr, Integer notificationID, Integer notificationType)
    {
        // Throws NumberFormatException unless centerIDStr parses as a decimal int.
        this.centerID = Integer.valueOf(centerIDStr);
        this.notificationID = notificationID;

        this.notificationIDsList = new ArrayList<>();
        this.notificationIDsList.add(notificationID);
        this.notificationType = notificationType;
    }

    public PushNotificationBean(Integer centerID, ArrayList<Integer> notificationIDs, Integer notificationType)
    {
        this.centerID = centerID;
        // An empty list gives -1 and [7, 9] gives 7; the caller's list is kept by reference.
        this.notificationID = notificationIDs.size() > 0 ? notificationIDs.get(0) : -1;

        this.notificationIDsList = notificationIDs;
        this.notificationType = notificationType;
    }
}

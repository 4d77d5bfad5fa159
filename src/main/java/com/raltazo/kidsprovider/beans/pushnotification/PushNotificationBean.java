/*
 * Carries a center id, a type and notification ids in both single and list form; both constructors
 * fill both forms.
 */
package com.raltazo.kidsprovider.beans.pushnotification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PushNotificationBean implements Serializable {

    @SerializedName("center_id")
    public Integer centerID;
    @SerializedName("notification_id")
    public Integer notificationID;
    @SerializedName("notification_ids")
    public ArrayList<Integer> notificationIDsList;

    @SerializedName("notification_type")
    public Integer notificationType;

    public PushNotificationBean(String centerIdText, Integer notificationId, Integer notificationType){
        // Throws NumberFormatException for null or non-numeric text.
        this.centerID = Integer.valueOf(centerIdText);
        this.notificationID = notificationId;
        ArrayList<Integer> ids = new ArrayList<>();
        // Wrap the single id so the list form agrees, e.g. 5 gives [5].
        ids.add(notificationId);
        this.notificationIDsList = ids;
        this.notificationType = notificationType;
    }

    public PushNotificationBean(Integer centerID,
                                ArrayList<Integer> notificationIDsList,
                                Integer notificationType){
        this.centerID = centerID;
        // First id, or -1 when empty: [7, 9] gives 7 and [] gives -1; the list itself is stored by
        // reference.
        this.notificationID = notificationIDsList.size() > 0 ? notificationIDsList.get(0) : -1;
        this.notificationIDsList = notificationIDsList;
        this.notificationType = notificationType;
    }
}

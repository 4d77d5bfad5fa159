/*
 * Gson-mapped record of one notification, where each annotated field reads and writes the JSON key
 * named in its SerializedName.
 */
package com.raltazo.kidsprovider.beans.notification;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class NotificationBean implements Bean, Serializable {
    @SerializedName("notification_id")
    public int notificationID;
    @SerializedName("notification_text")
    public String notificationMessage;

    @SerializedName("notification_date")
    public String notificationTime;
    @SerializedName("notification_icon")
    public String notificationLogo;
    /**
     * Unannotated, so Gson uses the key groupID.
     */
    public int groupID;

    public NotificationBean() {

    }

}

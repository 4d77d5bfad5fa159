package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class used to reflect a Chat entity, and used to present the Messages
 * between a provider and a parent
 */

public class ChatBean implements Serializable {

    @SerializedName("parent_name")
    public String parentName;

    @SerializedName("parent_id")
    public String parentID;

    /**
     * Boxed Integer, so null when the key is absent; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("unread_message_count")
    public Integer unreadCount;

    @SerializedName("latest_message")
    public MessageBean latestMessage;

    @SerializedName("center_id")
    public Integer centerID;


    public ChatBean() {}

    /**
     * Leaves latestMessage, unreadCount and centerID null.
     */
    public ChatBean(String parentID, String parentName) {

        this.parentID = parentID;

        this.parentName = parentName;

    }

}

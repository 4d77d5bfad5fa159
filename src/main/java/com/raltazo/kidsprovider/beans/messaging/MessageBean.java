package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class to represent the message entities, and used to present
 * the Messages between a provider and a parent
 */
public class MessageBean implements Serializable {

    @SerializedName("message_id")
    public Integer messageID;

    @SerializedName("parent_id")
    public String parentID;

    @SerializedName("center_id")
    public Integer centerID;

    @SerializedName("is_center")
    public boolean isCenter;

    @SerializedName("is_provider")
    public boolean isProvider;

    @SerializedName("sender_name")
    public String senderName;

    public String messageDate;

    @SerializedName("message_time")
    public String messageTime;

    @SerializedName("message_body")
    public String messageBody;

    public int groupID;

    @SerializedName("message_attachment")
    public MessageAttachmentBean messageAttachment;

    @SerializedName("is_read")
    public boolean isRead;

    /**
     * The package-private no-arg constructor lets Gson create instances when parsing.
     */
    MessageBean() {}

    /**
     * Always marks the message as sent by the provider; messageID, messageDate and the attachment
     * stay null, and isRead stays false.
     */
    public MessageBean(int centerID, String parentID, String messageTime, boolean isCenter, String messageBody, String senderName) {

        this.isProvider = true;

        this.centerID = centerID;

        this.parentID = parentID;

        this.isCenter = isCenter;

        this.senderName = senderName;

        this.messageBody = messageBody;

        this.messageTime = messageTime;

    }

    /**
     * Takes the center ID as the preferences store it; it must be numeric, or parseInt throws.
     */
    public MessageBean(String centerID, String parentID, String messageTime, boolean isCenter, String messageBody, String senderName) {
        this(Integer.parseInt(centerID), parentID, messageTime, isCenter, messageBody, senderName);
    }

}

/*
 * Message attachment carrying attachment and message IDs, a type code, a title and a link, read
 * and written by Gson.
 */
package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class to represent the message attachment, which could be an image
 */
public class MessageAttachmentBean implements Serializable{

    @SerializedName("attachment_id")
    public Integer attachmentID;

    @SerializedName("message_id")
    public Integer messageID;

    /**
     * Package-private no-arg constructor; Gson can use it through reflection when building
     * instances from JSON.
     */
    MessageAttachmentBean() {
    }

    /**
     * Sets only title and type, so both IDs and the link stay null after this constructor.
     */
    public MessageAttachmentBean(String attachmentTitle, int attachmentType) {

        this.attachmentTitle = attachmentTitle;

        this.attachmentType = attachmentType;

    }

    /**
     * Boxed Integer, so a missing key stays null rather than 0.
     */
    @SerializedName("attachment_type")
    public Integer attachmentType;

    @SerializedName("attachment_title")
    public String attachmentTitle;

    @SerializedName("attachment_link")
    public String attachmentLink;

}

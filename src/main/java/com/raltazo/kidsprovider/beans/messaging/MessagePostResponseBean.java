package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class to represent the sent message response object from server, which contains
 * an ID and optionally an attachment item (URL)
 */
public class MessagePostResponseBean implements Serializable {

    /**
     * Boxed Integers read as null, not 0, when the server omits them, so check before unboxing.
     */
    @SerializedName("message_id")
    public Integer messageID;

    @SerializedName("attachment_link")
    public String attachmentLink;

    /**
     * Optional attachment ID
     */
    @SerializedName("attachment_id")
    public Integer attachmentID;

}

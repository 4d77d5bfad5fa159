/*
 * Outgoing message body with center, parent and user IDs plus the text, all as strings.
 */
package com.raltazo.kidsprovider.beans.messaging;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessagePostObject implements Serializable {

    /**
     * A string here, while MessageBean holds the center ID as an Integer.
     */
    @SerializedName("center_id")
    public String centerID;

    @SerializedName("parent_id")
    public String parentID;

    @SerializedName("user_id")
    public String userID;

    @SerializedName("message_body")
    public String messageBody;
}

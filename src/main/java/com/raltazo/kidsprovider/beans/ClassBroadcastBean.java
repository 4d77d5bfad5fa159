/*
 * Gson model of a class's broadcast text along with its last saved value.
 */
package com.raltazo.kidsprovider.beans;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ClassBroadcastBean implements Bean, Serializable {
    @SerializedName("class_id")
    public String classID;
    @SerializedName("broadcast_text")
    public String broadcastText;
    @SerializedName("last_saved")
    public String lastSaved;
    /**
     * Sets only the class ID and text; lastSaved stays null until it is filled from a response.
     */
    public ClassBroadcastBean(String classID, String broadcastText) {
        this.broadcastText = broadcastText;
        this.classID = classID;
    }
}

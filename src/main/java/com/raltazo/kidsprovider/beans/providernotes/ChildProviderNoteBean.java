/*
 * A child as listed for a note: id, name, photo and report status, plus an is_selected flag, all
 * mapped by Gson.
 */
package com.raltazo.kidsprovider.beans.providernotes;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ChildProviderNoteBean implements Bean, Serializable {
    /**
     * Primitive, so a missing is_selected reads as false, while the Integer fields below read as
     * null.
     */
    @SerializedName("is_selected")
    public boolean isSelected;
    @SerializedName("child_id")
    public Integer childID;
    @SerializedName("child_name")
    public String childName;
    @SerializedName("report_status")
    public Integer reportStatus;
    @SerializedName("child_photo")
    public String childPhoto;

}

/*
 * Gson-mapped note with its text, a count of children and its last update time kept as a string.
 */
package com.raltazo.kidsprovider.beans.providernotes;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ProviderNoteBean implements Bean, Serializable {
    @SerializedName("note_id")
    public int noteID;
    @SerializedName("note_text")
    public String noteText;
    @SerializedName("children_count")
    public int childrenCount;
    @SerializedName("note_last_update")
    public String noteLastUpdate;
    /**
     * This key is classID, while ProviderNoteMinifiedBean reads class_id for the same value.
     */
    @SerializedName("classID")
    public int classID;

    public ProviderNoteBean() {

    }
}

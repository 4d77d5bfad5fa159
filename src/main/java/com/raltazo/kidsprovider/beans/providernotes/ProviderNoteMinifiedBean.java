/*
 * Compact note form naming its class and listing child ids under children_list.
 */
package com.raltazo.kidsprovider.beans.providernotes;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;
import java.util.List;

public class ProviderNoteMinifiedBean implements Bean, Serializable {
    @SerializedName("note_id")
    public int noteID;
    @SerializedName("note_text")
    public String noteText;
    @SerializedName("class_id")
    public int classID;
    /**
     * Declared as List, so Gson picks the concrete list type itself; null when children_list is
     * absent.
     */
    @SerializedName("children_list")
    public List<Integer> childrenIDs;
}

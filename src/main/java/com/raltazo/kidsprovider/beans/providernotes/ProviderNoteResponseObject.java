/*
 * Response wrapper whose data key is a plain int, 0 when absent; the rest comes from
 * ResponseObjectBean.
 */
package com.raltazo.kidsprovider.beans.providernotes;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;

public class ProviderNoteResponseObject extends ResponseObjectBean {
    @SerializedName("data")
    public int data;

    public ProviderNoteResponseObject() {

    }
}

/*
 * Summary of one class as mapped by Gson; the boxed Integer fields stay null, not zero, when their
 * keys are absent.
 */
package com.raltazo.kidsprovider.beans.provider;

import com.google.gson.annotations.SerializedName;

public class ProviderClassBean {
    @SerializedName("class_id")
    public Integer classID;
    @SerializedName("class_name")
    public String className;
    @SerializedName("class_logo")
    public String classPhoto;
    @SerializedName("children_number")
    public Integer childrenNumber;
}

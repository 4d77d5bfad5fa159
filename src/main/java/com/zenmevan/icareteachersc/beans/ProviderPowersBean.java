/*
 * Holds five boolean permission flags for a provider, filled by Gson from the snake_case JSON keys
 * named in each @SerializedName; a key missing from the JSON leaves its flag false.
 */
package com.zenmevan.icareteachersc.beans;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.commons.Bean;

import java.io.Serializable;

public class ProviderPowersBean implements Bean , Serializable
{
    @SerializedName("report_approve")
    public boolean reportApprove;

    @SerializedName("can_upload_video")
    public boolean canUploadVideo;

    @SerializedName("can_upload_photo")
    public boolean canUploadPhoto;

    @SerializedName("parent_messaging")
    public boolean parentMessaging;

    @SerializedName("photo_approve")
    public boolean photoApprove;
}

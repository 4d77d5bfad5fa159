package com.zenmevan.icareteachersc.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The newest version the update check reports; shouldUpdate marks an update the user must take.
 */
public class VersionBean {
    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("should_update")
    public boolean shouldUpdate;
}

/*
 * Gson response wrapper built on the shared response base; the JSON "data" object becomes a
 * version bean.
 */
package com.raltazo.kidsprovider.beans.appupdate;

import com.google.gson.annotations.SerializedName;
import com.raltazo.kidsprovider.beans.ResponseObjectBean;
import com.zenmevan.icareteachersc.beans.VersionBean;

import java.io.Serializable;

public class AppUpdateResponseObject extends ResponseObjectBean implements Serializable {

    /**
     * Gson matches the annotation's key, not the field name, so only the key string must stay in
     * step with the server.
     */
    @SerializedName("data")
    public VersionBean appVersion;

}

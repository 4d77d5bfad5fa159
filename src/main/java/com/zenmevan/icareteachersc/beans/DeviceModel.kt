/*
 * Builds a snapshot of the running device and app for Gson serialization, plus a response type
 * whose data payload is a String. UserPlatform sets every field once in its init block from the
 * Android Build constants, the default time zone, the system language and the package name. Its
 * values therefore reflect the moment of construction.
 */
package com.zenmevan.icareteachersc.beans

import android.os.Build
import com.zenmevan.icareteachersc.beans.base.BaseDataResponseObject
import com.zenmevan.icareteachersc.common.AppConstants
import com.zenmevan.icareteachersc.common.CustomApplication
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.zenmevan.icareteachersc.utils.LocaleHelper
import com.google.gson.annotations.SerializedName
import java.util.TimeZone

object DeviceModel {
    /**
     * uuid falls back to an empty string when omitted, while token is stored exactly as passed.
     */
    class UserPlatform(token: String, uuid: String = "") {
        @SerializedName("device_type")      var deviceType: Int = -1
        @SerializedName("device_token")     var deviceToken: String
        @SerializedName("device_uuid")      var deviceUUID: String
        @SerializedName("locale")           var locale: String
        @SerializedName("app_bundle")       var appBundle: String
        @SerializedName("device_model")     var deviceModel: String
        @SerializedName("time_zone")        var timeZone: String
        @SerializedName("constructor")      var constructor: String
        @SerializedName("os_version")       var osVersion: String
        @SerializedName("app_version")      var appVersion: String

        init {
            deviceToken = token
            deviceUUID = uuid
            locale = LocaleHelper.getCurrentSystemLanguage()
            appBundle = GeneralUtils.getPackageName(CustomApplication.getContext())
            deviceModel = Build.MODEL
            timeZone = TimeZone.getDefault().id
            deviceType = AppConstants.DEVICE_TYPE_ANDROID
            constructor = "${Build.BRAND} - ${Build.MANUFACTURER}"
            // osVersion joins SDK level, release and incremental build with hyphens, then appends
            // the security patch after a colon: SDK 33 with release 13 gives "33 - 13 -
            // <incremental> : <patch>".
            osVersion = "${Build.VERSION.SDK_INT} - ${Build.VERSION.RELEASE} - ${Build.VERSION.INCREMENTAL}"
            osVersion += " : ${Build.VERSION.SECURITY_PATCH}"

            appVersion = "3.0.12-b1 (30012001)"
        }
    }

    class ResponseObject : BaseDataResponseObject<String>()
}

package com.zenmevan.icareteachersc.beans.base

import com.google.gson.annotations.SerializedName

/**
 * responseCode is the code inside the body, read apart from the HTTP status; 0 when absent.
 */
open class BaseResponseObject {
    @SerializedName("response_code")
    var responseCode: Int = 0
}

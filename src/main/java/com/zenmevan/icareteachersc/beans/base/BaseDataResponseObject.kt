/*
 * Adds a nullable, type-parameterized data field under the key "data" to the base response.
 */
package com.zenmevan.icareteachersc.beans.base

import com.google.gson.annotations.SerializedName

open class BaseDataResponseObject<N> : BaseResponseObject() {
    @SerializedName("data")
    var data: N? = null
}

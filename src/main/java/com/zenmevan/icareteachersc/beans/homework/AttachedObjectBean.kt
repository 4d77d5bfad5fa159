/*
 * Holds one attachment's local URI, upload state, remote URL, title, extension and optional
 * bitmap, and implements Parcelable so Android can pass it between components. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, with booleans stored as
 * single bytes. Any added or reordered field must change both methods together. CREATOR lets the
 * framework rebuild single instances and arrays.
 */
package com.zenmevan.icareteachersc.beans.homework

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class AttachedObjectBean() : Serializable, Parcelable {
    @JvmField
    var attachmentUri: Uri? = null
    @JvmField
    var isUploaded: Boolean = false
    @JvmField
    var imgUrl: String? = null
    @JvmField
    var isImage: Boolean = false
    @JvmField
    var fileTitle: String? = null
    @JvmField
    var fileExtension: String? = null
    @JvmField
    var imageBitmap: Bitmap? = null

    constructor(parcel: Parcel) : this() {
        attachmentUri = parcel.readParcelable(Uri::class.java.classLoader)
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isUploaded = parcel.readByte() != 0.toByte()
        imgUrl = parcel.readString()
        isImage = parcel.readByte() != 0.toByte()
        fileTitle = parcel.readString()
        fileExtension = parcel.readString()
        imageBitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(attachmentUri, flags)
        parcel.writeByte(if (isUploaded) 1 else 0)
        parcel.writeString(imgUrl)
        parcel.writeByte(if (isImage) 1 else 0)
        parcel.writeString(fileTitle)
        parcel.writeString(fileExtension)
        parcel.writeParcelable(imageBitmap, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachedObjectBean> {
        override fun createFromParcel(parcel: Parcel): AttachedObjectBean {
            return AttachedObjectBean(parcel)
        }

        /**
         * The array starts filled with nulls, so the framework fills its slots afterwards.
         */
        override fun newArray(size: Int): Array<AttachedObjectBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Helpers that convert dp values to pixels using the system display density and read a content
 * Uri's size from its OpenableColumns.SIZE column, reported in decimal megabytes.
 */
package com.zenmevan.icareteachersc.extensions

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.provider.OpenableColumns

/** Extension to convert dp to its equivalent px. */
fun Int.toPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Extension to convert dp to its equivalent px. */
val Int.dp get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
/**
 * Adding 0.5f rounds to the nearest pixel, whereas toPx truncates; at density 2.625, 3 dp gives
 * 7.875, so toPx returns 7 and dp returns 8.
 */
val Float.dp get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Uri.fileSize(context: Context): Double {
    val returnCursor =
        context.contentResolver.query(this, null, null, null, null)
    var sizeInMb = 0.0
    returnCursor?.apply {
        try {
            val sizeIndex: Int = getColumnIndex(OpenableColumns.SIZE)
            moveToFirst()
            // Divides by 1,000,000, so 2,500,000 bytes gives 2.5.
            sizeInMb = getLong(sizeIndex).toDouble() / 1000000
        } catch (e: Exception) {
            // Any failure, such as an empty cursor, leaves the result at 0.0, which is also what a
            // null cursor gives.
            return@apply
        } finally {
            // The finally block closes the cursor on both the success and failure paths.
            close()
        }
    }

    return sizeInMb
}

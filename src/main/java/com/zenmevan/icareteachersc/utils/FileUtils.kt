package com.zenmevan.icareteachersc.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.zenmevan.icareteachersc.BuildConfig
import com.zenmevan.icareteachersc.beans.homework.AttachedObjectBean
import com.raltazo.kidsprovider.beans.files.FileBean
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * File Utility Class. Java calls the members as statics, e.g. FileUtils.getFileProviderName().
 */
object FileUtils {

    /**
     * Authority of the app's FileProvider; the manifest's provider declares the same one.
     */
    @JvmStatic
    val fileProviderName: String = BuildConfig.APPLICATION_ID + ".fileprovider"

    enum class SizeUnit(val bytes: Double) { MB(1000000.0) }

    @JvmStatic
    fun getFileSize(path: String?, unit: SizeUnit): Double = if (path == null) 0.0 else File(path).length() / unit.bytes

    /**
     * A file path for uri. A content uri is first copied into the cache directory. Null when it
     * cannot be read.
     */
    @JvmStatic
    fun getMediaPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val name = getDisplayName(context, uri)?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
        val file = File(context.cacheDir, name ?: "media_${System.currentTimeMillis()}")
        return if (copy(context, uri, file)) file.path else null
    }

    /**
     * Sets fileTitle to the file's name and fileExtension to its extension (from the type when the
     * name has none; "" when neither tells).
     */
    @JvmStatic
    fun getFileNameAndExtension(context: Context, bean: AttachedObjectBean): AttachedObjectBean {
        val uri = bean.attachmentUri ?: return bean
        val name = getDisplayName(context, uri) ?: uri.lastPathSegment ?: ""
        bean.fileTitle = name
        bean.fileExtension = FilenameUtils.getExtension(name).ifEmpty {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: ""
        }
        return bean
    }

    @JvmStatic
    fun getExtensionFromTitle(title: String?): String = FilenameUtils.getExtension(title)

    /**
     * Copies the attachment into the app's files directory for upload: an image as a JPEG at most
     * 1280 pixels on its longer side, any other file as it is. Null without an attachment or when
     * it cannot be written.
     */
    @JvmStatic
    fun prepareFile(context: Context, attachment: AttachedObjectBean?): FileBean? {
        val uri = attachment?.attachmentUri ?: return null
        val file = File(context.filesDir, "${System.currentTimeMillis()}." +
                if (attachment.isImage) FilenameUtils.Extensions.JPG.value else attachment.fileExtension)
        val written = if (!attachment.isImage) copy(context, uri, file) else try {
            val bitmap = BitmapUtils.rotateImage(context, uri, BitmapUtils.decodeSampledBitmapFromStream(context, uri, 1280))
            BitmapUtils.getResizedBitmap(bitmap, 1280)?.let { resized ->
                FileOutputStream(file).use { resized.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            } ?: false
        } catch (e: IOException) {
            false
        }
        if (!written) return null
        return FileBean().apply {
            filePath = file.path
            fileTitle = attachment.fileTitle
            isImage = attachment.isImage
        }
    }

    private fun getDisplayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    private fun copy(context: Context, uri: Uri, file: File): Boolean = try {
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        true
    } catch (e: Exception) {
        false
    }
}

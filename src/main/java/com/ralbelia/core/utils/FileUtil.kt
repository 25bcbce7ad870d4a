/*
 * Builds download paths for GIF, image and video files, named from a type tag, a date stamp, a
 * unique id and the URL's extension, and placed under a "Later media" folder on external storage
 * unless another folder is given. Deletion only touches files whose parent path contains that
 * folder name. Image files are copied into MediaStore; on Android Q and later the entry is
 * inserted as pending, written, and then marked done. The extension helpers read text after the
 * first dot of the last path segment.
 */
package com.ralbelia.core.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.Date

object FileUtil {

    const val LATER_MEDIA_DIR = "Later media"

    /**
     * Gives names like "IMG-<stamp>-<uniqueId>.jpg"; when the URL path has no dot or the URL is
     * malformed, the extension is empty and the name ends with a bare dot.
     */
    private fun createFileNameFromUrl(type: String, url: String, uniqueId: String) =
        "$type-${DateUtil.toFileName(Date())}-$uniqueId.${getUrlExtension(url)}"

    @JvmStatic
    fun delete(path: String?): Boolean {
        // Also defend not to delete any unduly files
        if (path != null) {
            val file = File(path)
            val parent = file.parent

            // The appended slash lets a parent ending in "/Later media" match as well as folders
            // below it, e.g. "/sdcard/Later media/a.jpg" has parent "/sdcard/Later media", which
            // becomes "/sdcard/Later media/".
            if (parent != null && "$parent/".contains("/Later media/") && file.exists()) {
                return file.delete()
            }
        }
        return false
    }

    @JvmStatic
    fun getExtension(filename: String?): String {
        var ext = ""

        // Return empty extension if there is no preceding filename
        if (filename != null) {
            try {
                // Only the part after the last slash is looked at. Uses its first dot, so "a.tar.gz"
                // gives "tar.gz". With no dot, the extension is empty.
                val name = filename.substringAfterLast('/')
                ext = if (name.contains('.')) name.substring(name.indexOf(".") + 1) else ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return ext
    }

    private fun getFileExtension(file: File): String {
        var extension = ""
        val path = file.name
        val i = path.indexOf(".")
        // A leading dot gives no extension, so ".nomedia" yields ""; the first dot is used, so
        // "a.b.jpg" yields "b.jpg" and isJpeg returns false for it.
        if (i != -1 && i != 0) {
            extension = path.substring(i + 1)
        }
        return extension
    }

    private fun getGifDownloadFilePath(url: String, uniqueId: String): String {
        return getLaterMediaDir() + File.separator + createFileNameFromUrl("GIF", url, uniqueId)
    }

    private fun getImageDownloadFilePath(url: String, uniqueId: String): String {
        return getLaterMediaDir() + File.separator + createFileNameFromUrl("IMG", url, uniqueId)
    }

    private fun getPathFromUrl(url: String): String? {
        var path: String? = null
        try {
            val mediaUrl = URL(url)
            path = mediaUrl.path
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        return path
    }

    @JvmStatic
    fun getUrlExtension(mediaUrl: String): String {
        // A malformed URL gives a null path, which getExtension turns into "".
        return FileUtil.getExtension(FileUtil.getPathFromUrl(mediaUrl))
    }

    private fun getVideoDownloadFilePath(url: String, uniqueId: String): String {
        return getLaterMediaDir() + File.separator + createFileNameFromUrl("VID", url, uniqueId)
    }

    /**
     * Insert image to MediaStore
     */
    @JvmStatic
    @SuppressLint("InlinedApi")
    fun insertImageToMediaStore(
        contentResolver: ContentResolver, file: File, relativePath: String
    ): Uri? {
        val values = ContentValues()
        values.put(
            MediaStore.MediaColumns.DISPLAY_NAME, file.name
        )

        // Kotlin's File.extension takes the text after the last dot and the match is
        // case-sensitive, so "photo.JPG" leads to a null return before anything is inserted.
        when (file.extension) {
            "jpg", "jpeg" -> values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            "png" -> values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            else -> return null
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            // The pending flag keeps the new entry hidden from other apps until the bytes are
            // written; it is cleared at the end.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        // A failed insert throws instead of returning null, so callers only see null for an
        // unsupported extension or a write error.
        val newImageUri = contentResolver.insert(uri, values)
            ?: throw RuntimeException("MediaStore failed for some reason")

        // write
        val outputStream = contentResolver.openOutputStream(newImageUri)
        outputStream.use {
            try {
                // A write error is logged, the entry is removed and null is returned.
                it?.write(file.readBytes())
                it?.close()
            } catch (e: Exception) {
                e.printStackTrace()
                contentResolver.delete(newImageUri, null, null)
                return null
            }
        }

        // clear the content values, and mark the image as no longer pending
        values.clear()
        // Before Q no pending flag was set, so there is nothing to clear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(newImageUri, values, null, null)
        }

        return newImageUri
    }

    @JvmStatic
    fun isJpeg(file: File): Boolean {
        val extension = getFileExtension(file)
        return extension.equals("jpg", ignoreCase = true) || extension.equals(
            "jpeg", ignoreCase = true
        )
    }

    fun getFileComponentsFrom(uri: Uri): MatchResult.Destructured {
        return Regex("(.+)/(.+)\\.(.+)").find(uri.toString())?.destructured
            ?: throw NullPointerException("Unable to find filename")
    }

    fun getLaterMediaDir() = Environment.getExternalStorageDirectory().toString() + File.separator + LATER_MEDIA_DIR

    @JvmStatic
    fun getGifDownloadFilePath(absolutePath: String?, url: String, uniqueId: String)
        = absolutePath?.let{
                "${it}${File.separator}${createFileNameFromUrl("GIF", url, uniqueId)}" } ?: getGifDownloadFilePath(url, uniqueId)

    @JvmStatic
    fun getImageDownloadFilePath(absolutePath: String?, url: String, uniqueId: String)
        = absolutePath?.let {
                "${it}${File.separator}${createFileNameFromUrl("IMG", url, uniqueId)}" } ?: getImageDownloadFilePath(url, uniqueId)

    @JvmStatic
    fun getVideoDownloadFilePath(absolutePath: String?, url: String, uniqueId: String)
        = absolutePath?.let {
                "${it}${File.separator}${createFileNameFromUrl("VID", url, uniqueId)}" } ?: getVideoDownloadFilePath(url ,uniqueId)

    @JvmStatic
    fun delete(uri: Uri?) = uri != null && delete(uri.path)
}

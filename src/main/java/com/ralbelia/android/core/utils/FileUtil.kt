/*
 * Builds local paths for downloaded media, publishes finished GIF, image and video files to the
 * shared MediaStore, and prunes cached media. Download paths get a generated name and are placed
 * under either a caller's directory or internalAppDir, which is cacheDir/Later media. That same
 * folder is what deleteLaterMediaCache prunes and what delete() accepts. The GIF, image and
 * stream-based video inserts follow one order on API 29 and up: insert a row marked IS_PENDING,
 * copy the bytes through openOutputStream, delete the source, then clear IS_PENDING. On a write
 * failure the row is removed and null is returned, and on API 23 videos are instead copied into
 * the public Movies folder and registered by file path.
 */
package com.ralbelia.android.core.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.ralbelia.android.core.errors.ExceptionHelper
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import java.util.Locale
import java.util.Objects

@SuppressLint("InlinedApi")
/**
 * Utilities for files
 */
object FileUtil {

    /**
     * Folder name reused in three places: the cache subfolder from internalAppDir, the subfolder
     * under Pictures or Movies in MediaStore rows, and the path segment delete() requires before
     * it removes anything.
     */
    const val LATER_MEDIA_DIR = "Later media"

    /**
     * Subfolders of filesDir, not cacheDir, pruned by deleteCachedMediaFiles; nothing in this
     * object writes into them.
     */
    private const val UPLOAD_PICS_DIR = "pictures"
    private const val UPLOAD_VIDEO_DIR = "movies"

    /**
     * Milliseconds in 24 hours (24 × 60 × 60 × 1000), compared against differences of
     * File.lastModified values.
     */
    private const val ONE_DAY = 86_400_000

    /**
     * Make filename
     */
    private fun createFileNameFromUrl(type: String, url: String?, uniqueId: String?): String =
        "$type-${DateUtil.toFileName(Date())}-$uniqueId.${getUrlExtension(url)}"

    /**
     * Deletes the file at [path] if it lies inside a Later media directory
     */
    @JvmStatic
    fun delete(path: String?): Boolean {
        if (path != null) {
            val file = File(path)
            val parentDir: String? = file.parent
            // Appending a slash lets the check match when Later media is the direct parent, e.g.
            // parent /x/cache/Later media becomes /x/cache/Later media/; deeper subfolders match
            // too. A null path, any other folder or a missing file returns false.
            if (parentDir != null && "$parentDir/".contains("/$LATER_MEDIA_DIR/")) {
                if (file.exists()) {
                    return file.delete()
                }
            }
        }
        return false
    }

    private fun deleteLaterMediaCache(context: Context) {
        // Removes only entries older than one day from cacheDir/Later media, the folder that
        // internalAppDir and the download paths point to.
        val laterMediaDir = File(context.cacheDir, LATER_MEDIA_DIR)
        deleteOldFiles(laterMediaDir.listFiles())
    }

    private fun deleteOldFiles(files: Array<File>?) {
        // listFiles returns null when the folder does not exist or cannot be read, and the ?. call
        // turns that into a no-op.
        files?.forEach {
            val now = Date().time
            val diff = now - it.lastModified()
            // Age is now minus lastModified in milliseconds: a file touched 25 hours ago gives
            // 90,000,000 > 86,400,000 and is deleted, while one touched 23 hours ago stays. The
            // delete result is ignored.
            if (diff > ONE_DAY)
                it.delete()
        }
    }

    private fun deleteUploadPictureCache(context: Context) {
        val uploadPicsDir = File(context.filesDir, UPLOAD_PICS_DIR)
        deleteOldFiles(uploadPicsDir.listFiles())
    }

    private fun deleteUploadVideoCache(context: Context) {
        val uploadVideosDir = File(context.filesDir, UPLOAD_VIDEO_DIR)
        deleteOldFiles(uploadVideosDir.listFiles())
    }

    @JvmStatic
    fun getExtension(filename: String?): String {
        var ext = ""
        if (filename != null) {
            try {
                // Strips any directory part first so a dot in a folder name is not taken as the
                // extension, then keeps the text after the last dot: a/b.v1/clip.tar.gz gives gz,
                // a/b.v1/readme gives an empty string. A null name also gives an empty string.
                val substring = filename.substringAfterLast('/').substringAfterLast('.', "")
                ext = substring ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ext
    }

    private fun getFileExtension(file: File): String {
        val filename = file.name
        var ext = ""
        // Unlike getExtension, this takes everything after the first dot and ignores names that
        // start with a dot: photo.edit.jpg gives edit.jpg, .jpg gives an empty string.
        if (((filename.indexOf(".") != -1) && (filename.indexOf(".") != 0))) {
            ext = filename.substring(filename.indexOf(".") + 1)
        }
        return ext
    }

    internal fun getGifDownloadFilePath(context: Context, url: String?, uniqueId: String?): String {
        // Names look like GIF-<DateUtil.toFileName of now>-<uniqueId>.<URL extension>. A null
        // uniqueId is written as the text null, and a URL without an extension leaves the name
        // ending in a dot.
        val filename = createFileNameFromUrl("GIF", url, uniqueId)
        return "${internalAppDir(context)}${File.separator}$filename"
    }

    internal fun getImageDownloadFilePath(context: Context, url: String?, uniqueId: String?): String {
        val filename = createFileNameFromUrl("IMG", url, uniqueId)
        return "${internalAppDir(context)}${File.separator}$filename"
    }

    private fun getPathFromUrl(url: String?): String? {
        return try {
            // URL.path drops the scheme, host and query, so a URL with path /a/b.png and query
            // size=2 yields /a/b.png. A malformed URL is logged and yields null, which
            // getExtension turns into an empty string.
            URL(url).path
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Get a file extension from its URL
     */
    @JvmStatic
    fun getUrlExtension(mediaUrl: String?): String = getExtension(getPathFromUrl(mediaUrl))

    internal fun getVideoDownloadFilePath(context: Context, url: String?, uniqueId: String?): String {
        val filename = createFileNameFromUrl("VID", url, uniqueId)
        return "${internalAppDir(context)}${File.separator}$filename"
    }


    @JvmStatic
    fun insertGifToMediaStore(contentResolver: ContentResolver, file: File): Uri? {
        val uri: Uri?

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        }

        // Lowercasing makes Clip.GIF match; any other extension skips the insert and returns null
        // without touching the file.
        val extension: String = file.extension.lowercase(Locale.ROOT)

        if (extension == "gif") {
            contentValues.apply {
                put(MediaStore.Images.Media.MIME_TYPE, "image/$extension")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // RELATIVE_PATH places the row under Pictures/Later media, and IS_PENDING 1
                    // keeps it hidden from other apps until the bytes are written and the flag is
                    // cleared below.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + LATER_MEDIA_DIR)
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }

            val collection =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    // GIFs use VOLUME_EXTERNAL, while the image and API 29+ video inserts use
                    // VOLUME_EXTERNAL_PRIMARY.
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                else
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            uri = contentResolver.insert(collection, contentValues)

            uri?.let {
                try {
                    // readBytes loads the whole GIF into memory. The source is deleted only after
                    // the write returns, so if the write throws, the source stays and the catch
                    // removes the half-written row. If openOutputStream yields null, nothing is
                    // copied and the source is kept.
                    contentResolver.openOutputStream(it)?.use { out ->
                        out.write(file.readBytes())
                        file.delete()
                    }
                } catch (e: Exception) {
                    ExceptionHelper.log(e)
                    contentResolver.delete(it, null, null)
                    return null
                }
                // Cleared so that the update below changes only IS_PENDING, not the name, type or
                // path.
                contentValues.clear()

                // The let block's last value is the update's Int on API 29+ or Unit below it,
                // never null, so the check after it fires only when insert returned null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                }
            }.also {
                // A null row from insert throws; a null result means the extension was not gif or
                // the write failed and the row was removed.
                if (it == null) {
                    throw RuntimeException("MediaStore failed for some reason")
                }
            }
            return uri
        }
        return null
    }

    @JvmStatic
    fun insertImageToMediaStore(contentResolver: ContentResolver, file: File): Uri? {
        val uri: Uri?
        val fileMimeType: String?
        val collection: Uri?

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        }

        val mimeType: String = file.extension.lowercase(Locale.ROOT)

        // jpg and jpeg both map to image/jpeg and png maps to image/png, so IMG.JPG is stored as
        // image/jpeg. Any other extension returns null before a row is inserted.
        when(mimeType) {
            "jpg" -> {
                fileMimeType = "jpeg"
            }
            "jpeg" -> {
                fileMimeType = "jpeg"
            }
            "png" -> {
                fileMimeType = "png"
            }
            else -> {
                return null
            }
        }

        contentValues.apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/$fileMimeType")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + LATER_MEDIA_DIR)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        collection =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        uri = contentResolver.insert(collection, contentValues)

        uri?.let {
            try {
                // Same write, rollback-on-exception and publish order as the GIF insert, including
                // loading the whole file with readBytes.
                contentResolver.openOutputStream(it)?.use { out ->
                    out.write(file.readBytes())
                    file.delete()
                }
            } catch (e: Exception) {
                ExceptionHelper.log(e)
                contentResolver.delete(it, null, null)
                return null
            }
            contentValues.clear()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                contentResolver.update(uri, contentValues, null, null)
            }
        }.also {
            if (it == null) {
                throw RuntimeException("MediaStore failed for some reason")
            }
        }
        return uri
    }

    private fun insertVideoMediaStoreAndroidM(contentResolver: ContentResolver, file: File): Uri? {
        // The file is copied into the public Movies/Later media folder, and copyTo creates missing
        // parent folders and throws if a file of that name is already there. The source is deleted
        // only after the copy succeeds.
        val mediaDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath + File.separator + LATER_MEDIA_DIR, file.name)
        file.copyTo(mediaDir)
        file.delete()

        val now: Long = Date().time
        // DATE_TAKEN is stored in milliseconds while DATE_ADDED and DATE_MODIFIED take seconds,
        // e.g. 5,500 ms becomes 5 s after integer division.
        val nowSeconds = now / 1000

        val contentValues = ContentValues(8).apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, mediaDir.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.DATE_TAKEN, now)
            put(MediaStore.Video.Media.DATE_MODIFIED, nowSeconds)
            put(MediaStore.Video.Media.DATE_ADDED, nowSeconds)
            // The row points at the copied file by absolute path through DATA. The MIME type is
            // video/mp4 whatever the file's extension, and size and duration are read from the
            // copy.
            put(MediaStore.Video.Media.DATA, mediaDir.absolutePath)
            put(MediaStore.Video.Media.SIZE, mediaDir.length())
            put(MediaStore.Video.Media.DURATION, retrieveVideoDurationMs(mediaDir.path))
        }

        return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
    }

    fun insertVideoToMediaStore(contentResolver: ContentResolver, file: File): Uri? {
        val uri: Uri?

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            // Only API 23 exactly takes the file-path route; every other level, lower or higher,
            // goes through the stream-based insert.
            uri = insertVideoMediaStoreAndroidM(contentResolver, file)
        } else {
            uri = insertVideoToMediaStoreAfterAndroidM(contentResolver, file)
        }
        return uri
    }

    private fun insertVideoToMediaStoreAfterAndroidM(contentResolver: ContentResolver, file: File): Uri? {
        val uri: Uri?

        val contentValues = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        }

        val extension: String = file.extension.lowercase(Locale.ROOT)

        // Only mp4, in any case, is inserted; other extensions return null and leave the file in
        // place.
        if (extension == "mp4") {
            contentValues.apply {
                put(MediaStore.Video.Media.MIME_TYPE, "video/$extension")
                // Duration and size are read from the source before the copy, since the source is
                // deleted once it has been streamed.
                put(MediaStore.Video.Media.DURATION, retrieveVideoDurationMs(file.path))
                put(MediaStore.Video.Media.SIZE, file.length())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + LATER_MEDIA_DIR)
                    put(MediaStore.Video.Media.IS_PENDING, 1)
                }
            }

            val collection =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                else
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            uri = contentResolver.insert(collection, contentValues)

            uri?.let {
                try {
                    // Streams with copyTo instead of readBytes, so the whole video is not held in
                    // memory; rollback and publishing match the GIF insert.
                    contentResolver.openOutputStream(it)?.use { out ->
                        file.inputStream().use { input -> input.copyTo(out) }
                        file.delete()
                    }
                } catch (e: Exception) {
                    ExceptionHelper.log(e)
                    contentResolver.delete(it, null, null)
                    return null
                }
                contentValues.clear()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                }
            }.also {
                if (it == null) {
                    throw RuntimeException("MediaStore failed for some reason")
                }
            }
            return uri
        }
        return null
    }

    @JvmStatic
    fun internalAppDir(context: Context): String {
        // This is the folder that deleteLaterMediaCache prunes and delete() accepts, so downloaded
        // files placed here are removed after a day or on request.
        return "${context.cacheDir.absolutePath}${File.separator}$LATER_MEDIA_DIR"
    }

    @JvmStatic
    fun isJpeg(file: File): Boolean {
        // Relies on getFileExtension's first-dot rule, so clip.v2.jpg gives v2.jpg and is not
        // reported as JPEG; the comparison ignores case.
        val extension = getFileExtension(file)
        return extension.equals("jpg", true) || extension.equals("jpeg", true)
    }

    private fun retrieveVideoDurationMs(videoUri: String): Int {
        val retriever = MediaMetadataRetriever()
        try {
            // setDataSource takes a file path here. METADATA_KEY_DURATION is a decimal millisecond
            // string; null becomes 0, and a non-numeric value makes parseInt throw. release runs
            // in finally even when reading fails.
            retriever.setDataSource(videoUri)
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            return if (time != null) Integer.parseInt(time) else 0
        } finally {
            retriever.release()
        }
    }

    /**
     * Call this method to delete cached media files which were downloaded from Media picker
     */
    fun deleteCachedMediaFiles(context: Context) {
        // Each call prunes only files older than one day, so recent media in filesDir/pictures,
        // filesDir/movies and cacheDir/Later media survive.
        deleteUploadPictureCache(context)
        deleteUploadVideoCache(context)
        deleteLaterMediaCache(context)
    }

    fun getFileComponentsFrom(uri: Uri): MatchResult.Destructured {
        val regex = Regex("(.+)/(.+)\\.(.+)")
        val matchResult = regex.find(uri.toString())
        return Objects.requireNonNull<MatchResult.Destructured>(matchResult?.destructured, "Unable to find filename")
    }

    @JvmStatic
    fun getGifDownloadFilePath(context: Context, absolutePath: String?, url: String?, uniqueId: String?): String {
        // A null absolutePath falls back to the cache Later media folder; otherwise the same
        // generated name is placed under the given directory. The image and video overloads below
        // follow the same rule.
        if (absolutePath == null)
            return getGifDownloadFilePath(context, url, uniqueId)
        else {
            val filename = createFileNameFromUrl("GIF", url, uniqueId)
            return "$absolutePath${File.separator}$filename"
        }
    }

    @JvmStatic
    fun getImageDownloadFilePath(context: Context, absolutePath: String?, url: String?, uniqueId: String?): String {
        if (absolutePath == null)
            return getImageDownloadFilePath(context, url, uniqueId)
        else {
            val filename = createFileNameFromUrl("IMG", url, uniqueId)
            return "$absolutePath${File.separator}$filename"
        }
    }

    @JvmStatic
    fun getVideoDownloadFilePath(context: Context, absolutePath: String?, url: String?, uniqueId: String?): String {
        if (absolutePath == null)
            return getVideoDownloadFilePath(context, url, uniqueId)
        else {
            val filename = createFileNameFromUrl("VID", url, uniqueId)
            return "$absolutePath${File.separator}$filename"
        }
    }

    /**
     * Deletes the file behind [uri] if it lies inside a Later media directory
     */
    @JvmStatic
    fun delete(uri: Uri?): Boolean {
        // Only the URI's path part is checked, so a file URI whose path runs through a Later media
        // folder can be deleted. A null URI, or one whose path is null, returns false.
        return uri != null && delete(uri.path)
    }
}

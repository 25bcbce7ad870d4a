package storage

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import com.ralbelia.android.core.models.Media
import java.io.File

/**
 * Puts a downloaded media item into the device's gallery (the camera roll): an entry in the
 * images or videos collection that names the file.
 */
object MediaSaver {

    fun saveFile(media: Media, resolver: ContentResolver, file: File): Uri? {
        val isVideo = media.isVideo
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo) "video/mp4" else if (media.isGif) "image/gif" else "image/jpeg")
            @Suppress("DEPRECATION")
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
        }
        return resolver.insert(collection, values)
    }
}

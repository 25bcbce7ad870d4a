package storage

import android.content.ContentResolver
import android.net.Uri
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.utils.FileUtil
import java.io.File

/**
 * Puts a downloaded media item into the device's gallery (the camera roll), through the media
 * store inserts FileUtil holds for each kind of media.
 */
object MediaSaver {

    fun saveFile(media: Media, resolver: ContentResolver, file: File): Uri? = when {
        media.isVideo -> FileUtil.insertVideoToMediaStore(resolver, file)
        media.isGif -> FileUtil.insertGifToMediaStore(resolver, file)
        else -> FileUtil.insertImageToMediaStore(resolver, file)
    }
}

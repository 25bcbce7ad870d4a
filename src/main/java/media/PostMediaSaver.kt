package media

import android.content.ContentResolver
import android.net.Uri
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.ralbelia.android.core.utils.FileUtil
import java.io.File

/**
 * Saves downloaded post media to the device's media store (the camera roll), where the
 * publishing app picks it up. The first of [sources] describes the file being saved.
 */
class PostMediaSaver(
    private val contentResolver: ContentResolver,
    private val sources: List<ChosenFile>,
) {
    /**
     * Inserts [file] as the type of the first source (video, gif or image); null when the media
     * store refuses it.
     */
    fun save(file: File): Uri? = when (sources.firstOrNull()?.type) {
        "video" -> FileUtil.insertVideoToMediaStore(contentResolver, file)
        "gif" -> FileUtil.insertGifToMediaStore(contentResolver, file)
        else -> FileUtil.insertImageToMediaStore(contentResolver, file)
    }

    /**
     * Inserts a marker (cover) picture, which shows where a post's media begin in the camera roll.
     */
    fun saveMarker(file: File): Uri? = FileUtil.insertImageToMediaStore(contentResolver, file)
}

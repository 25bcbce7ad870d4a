package media

import com.kbeanie.multipicker.api.entity.ChosenFile
import com.ralbelia.android.core.presentables.ResourceItem

/**
 * The media file of a post item as it is saved to the device: its type ("image", "video" or
 * "gif") and mime type, taken from the item; without an item, an image (a marker picture).
 */
class MediaSource @JvmOverloads constructor(item: ResourceItem? = null) : ChosenFile() {
    init {
        type = item?.type ?: "image"
        mimeType = when (type) {
            "video" -> "video/mp4"
            "gif" -> "image/gif"
            else -> "image/jpeg"
        }
        originalPath = item?.media?.url
    }
}

/**
 * The thumbnail picture of a post item.
 */
class ThumbnailSource(item: ResourceItem) : ChosenFile() {
    init {
        type = "image"
        mimeType = "image/jpeg"
        originalPath = item.thumbnails?.medium?.url
    }
}

/**
 * The preview (high resolution) picture of a post item.
 */
class PreviewSource(item: ResourceItem) : ChosenFile() {
    init {
        type = "image"
        mimeType = "image/jpeg"
        originalPath = item.resolutions?.high?.url
    }
}

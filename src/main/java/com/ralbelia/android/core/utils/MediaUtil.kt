package com.ralbelia.android.core.utils

import android.content.Context
import com.ralbelia.android.core.models.Media

/**
 * Where a media item is saved on the device when it is downloaded.
 */
object MediaUtil {

    /**
     * Videos are saved from their video url, gifs and images from their image url, each named by
     * type and the media id.
     */
    @JvmStatic
    fun getDownloadPath(context: Context, media: Media): String = when {
        media.isVideo -> FileUtil.getVideoDownloadFilePath(context, media.videoUrl, media.id)
        media.isGif -> FileUtil.getGifDownloadFilePath(context, media.imageUrl, media.id)
        else -> FileUtil.getImageDownloadFilePath(context, media.imageUrl, media.id)
    }
}

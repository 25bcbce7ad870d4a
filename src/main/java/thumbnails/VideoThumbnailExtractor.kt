package thumbnails

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

/**
 * Reads one frame of a (remote) video, the cover frame a post's video shows.
 */
object VideoThumbnailExtractor {

    /**
     * offsetMillis is the cover's offset into the video in milliseconds. Null when the video
     * has no frame there. Throws when the video cannot be read.
     */
    fun extractThumbnail(videoUrl: String, offsetMillis: Long): Bitmap? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoUrl, HashMap())
            return retriever.getFrameAtTime(offsetMillis * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } finally {
            retriever.release()
        }
    }
}

/*
 * Chooses an image or video-thumbnail URL for several media models by matching a requested pixel
 * width to the nearest fixed size, then falling back through the other sizes when a URL is
 * missing. Each width-based method calls nearInclusive on one of three width tables and switches
 * on the size it returns. The object holds no mutable state, so its methods can be called in any
 * order. Local thumbnail paths come from a MediaPathLocalMap lookup instead.
 */
package com.ralbelia.android.core.utils

import com.ralbelia.android.core.constants.MediaPathLocalMap
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import com.ralbelia.android.core.presentables.SizedMedia
import kotlin.math.abs

object ImageDimensionsHelper {
    private const val HIGH_RES_SIZE = 960
    private const val HIGH_THUMB_SIZE = 320
    private const val LOW_RES_SIZE = 480
    private const val LOW_THUMB_SIZE = 100
    private const val MED_RES_SIZE = 640
    private const val MED_THUMB_SIZE = 240
    private const val IG_HIGH_RES_SIZE = 640
    private const val IG_MED_RES_SIZE = 320
    private const val IG_LOW_RES_SIZE = 150

    /**
     * Instagram widths in ascending order; only the Instagram getResUrl overload uses them.
     */
    private val IG_RES_WIDTHS =
        doubleArrayOf(IG_LOW_RES_SIZE.toDouble(), IG_MED_RES_SIZE.toDouble(), IG_HIGH_RES_SIZE.toDouble())

    /**
     * Widths used by both Media and ResourceItem getResUrl overloads and by getAnyImageURL.
     */
    private val RES_WIDTHS = doubleArrayOf(LOW_RES_SIZE.toDouble(), MED_RES_SIZE.toDouble(), HIGH_RES_SIZE.toDouble())

    /**
     * Thumbnail widths used by the width-based getThumbUrl and by getAnyImageURL.
     */
    private val THUMB_WIDTHS =
        doubleArrayOf(LOW_THUMB_SIZE.toDouble(), MED_THUMB_SIZE.toDouble(), HIGH_THUMB_SIZE.toDouble())

    fun getLocalMediaThumbnailPath(media: Media): String? {
        // Yields null when no entry is mapped for the media's processing key.
        return MediaPathLocalMap.get(media.processingKey)?.originalPath
    }

    // Thumbnails first, then resolutions, then the media's own image URL.
    fun getBestAvailableImageURL(postMediaItem: PostMediaItem): String? {
        var imageURL: String? = null

        val thumbnails = postMediaItem.thumbnailUrl
        val resolutions = postMediaItem.mediaResolutionUrl

        // The elvis chain takes the first non-null thumbnail, so a blank medium URL does not fall
        // through to large or small; it sends control to the resolution fallback below.
        var imageUrl: String? = thumbnails?.mediumThumbnailUrl
            ?: thumbnails?.largeThumbnailUrl
            ?: thumbnails?.smallThumbnailUrl

        if (imageUrl.isNullOrBlank()) {
            imageUrl = resolutions?.lowResolutionUrl
                ?: resolutions?.mediumResolutionUrl
                ?: resolutions?.highResolutionUrl
        }

        // This is the last fallback, and its value is returned even if it is blank or null.
        if (imageUrl.isNullOrBlank()) {
            imageUrl = postMediaItem.mediaData?.imageUrl
        }

        imageUrl?.let { imageURL = it }

        return imageURL
    }

    /**
     * Returns the video URL with its thumbnail offset, or null when media data is missing or is
     * not a Video.
     */
    fun getVideoThumbnailData(postMediaItem: PostMediaItem): Pair<String, Long?>? {
        postMediaItem.mediaData?.run {
            if (this !is Video) {
                return null
            }

            return Pair(this.videoUrl, this.thumbOffset)
        }

        return null
    }



    /**
     * Prefers the smallest thumbnail, unlike the medium-first order of getBestAvailableImageURL,
     * and returns null only when all three are null.
     */
    fun getThumbUrl(media: Media): String? {
        var thumbUrl = media.smallThumbnailUrl
        if (thumbUrl != null) return thumbUrl

        thumbUrl = media.medThumbnailUrl
        if (thumbUrl != null) return thumbUrl

        return media.largeThumbnailUrl
    }

    fun getThumbUrl(media: Media, width: Int): String? {
        val defaultUrl = media.imageUrl
        // For example, width 200 gives differences 100, 40 and 120 against 100, 240 and 320, so
        // MED_THUMB_SIZE is chosen and the medium thumbnail is tried first.
        return when (nearInclusive(THUMB_WIDTHS, width.toDouble())) {
            LOW_THUMB_SIZE -> media.smallThumbnailUrl ?: media.medThumbnailUrl
            ?: media.largeThumbnailUrl
            ?: defaultUrl

            MED_THUMB_SIZE -> return media.medThumbnailUrl ?: media.smallThumbnailUrl
            ?: media.largeThumbnailUrl
            ?: defaultUrl

            else -> return media.largeThumbnailUrl ?: media.smallThumbnailUrl
            ?: media.medThumbnailUrl
            ?: defaultUrl
        }
    }

    /**
     * The high-resolution URL replaces the item's media URL whenever it is non-null, even if it is
     * blank.
     */
    fun getHighResUrl(item: ResourceItem): String? {
        var imageUrl = item.media?.url
        item.resolutions?.high?.url?.let {
            imageUrl = it
        }
        return imageUrl
    }

    fun getResUrl(media: Media, width: Int): String? {
        val defaultUrl = media.imageUrl
        // For example, width 560 is 80 from both 480 and 640, so the earlier 480 wins and the
        // low-resolution URL is tried first.
        return when (nearInclusive(RES_WIDTHS, width.toDouble())) {
            LOW_RES_SIZE -> media.lowResUrl ?: media.medResUrl ?: media.highResUrl ?: defaultUrl
            MED_RES_SIZE -> media.medResUrl ?: media.lowResUrl ?: media.highResUrl ?: defaultUrl
            HIGH_RES_SIZE -> media.highResUrl ?: media.lowResUrl ?: media.medResUrl ?: defaultUrl
            else -> defaultUrl
        }
    }

    /**
     * Falls back to the first media URL when there is no non-null high-resolution URL.
     */
    fun getHighResUrl(post: Publishable): String? {
        var url = post.mediaUrl(0)
        post.resolutions?.let {
            it.high?.url?.let { url = it }
        }
        return url
    }

    fun getAnyImageURL(post: Publishable, width: Int): String? {
        var calculatedURL: String?
        val resolutions = post.resolutions
        val thumbnails = post.thumbnails
        // This step does not try other resolution sizes; if the matched size has no URL, the
        // thumbnail table is consulted next.
        calculatedURL = when (nearInclusive(RES_WIDTHS, width.toDouble())) {
            LOW_RES_SIZE -> resolutions?.low?.url
            MED_RES_SIZE -> resolutions?.medium?.url
            else -> resolutions?.high?.url
        }
        if (calculatedURL.isNullOrBlank()) {
            // For example, width 560 gives differences 460, 320 and 240 here, so the large
            // thumbnail is used.
            calculatedURL = when (nearInclusive(THUMB_WIDTHS, width.toDouble())) {
                LOW_THUMB_SIZE -> thumbnails?.small?.url
                MED_THUMB_SIZE -> thumbnails?.medium?.url
                else -> thumbnails?.large?.url
            }
        }
        // For videos the computed value is returned even when it is null or blank, so they never
        // reach mediaUrl(0).
        if (post.isVideo() || !calculatedURL.isNullOrBlank()) {
            return calculatedURL
        } else {
            return post.mediaUrl(0)
        }
    }

    /**
     * Keeps the media URL unless the matched resolution has a non-null URL.
     */
    fun getResUrl(resourceItem: ResourceItem, width: Int): String? {
        var imageUrl = resourceItem.media?.url
        resourceItem.resolutions?.let {
            val size = nearInclusive(RES_WIDTHS, width.toDouble())
            val sized: SizedMedia? = when (size) {
                LOW_RES_SIZE -> it.low
                MED_RES_SIZE -> it.medium
                else -> it.high
            }
            sized?.url?.let {
                imageUrl = it
            }
        }
        return imageUrl
    }

    fun getResUrl(media: com.ralbelia.android.core.models.instagram.Media, width: Int): String? {
        val resolutions = media.images
        // For example, width 235 is 85 from both 150 and 320, so the thumbnail URL is tried first.
        return when (nearInclusive(IG_RES_WIDTHS, width.toDouble())) {
            IG_LOW_RES_SIZE -> resolutions?.thumbnail?.url ?: resolutions?.standardResolution?.url
            IG_MED_RES_SIZE -> resolutions?.lowResolution?.url ?: resolutions?.standardResolution?.url
            else -> resolutions?.standardResolution?.url
        }
    }

    // Returns the entry closest to value; on a tie the earlier entry wins.
    private fun nearInclusive(array: DoubleArray, value: Double): Int {
        var idx = 0
        // The array must be non-empty; every caller passes three entries and an Int width, so the
        // differences are whole numbers.
        var min = abs(array[0] - value).toInt()
        for (i in 1 until array.size) {
            val check = abs(array[i] - value).toInt()
            if (check < min) {
                min = check
                idx = i
            }
        }
        return array[idx].toInt()
    }
}

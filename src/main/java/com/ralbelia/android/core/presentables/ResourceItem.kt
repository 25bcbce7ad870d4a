/*
 * Holds one media entry of a post: an identifier plus mutable, initially null details (sized
 * media, thumbnails, resolutions, crop, user tags, video timing, alt text) and an ordering that
 * defaults to 0. Subclasses supply the type string and how a file path is resolved. The two helper
 * methods read through the nullable chain and fall back when a link is missing.
 */
package com.ralbelia.android.core.presentables

import android.content.Context
import com.ralbelia.android.core.models.CropRect
import org.parceler.Parcel

@Parcel
abstract class ResourceItem(
    var identifier: Long
) {

    var media: SizedMedia? = null
    var thumbnails: ThumbnailMedia? = null
    var resolutions: ResolutionMedia? = null
    var mediaItemId: Int? = null
    var cropRect: CropRect? = null
    var userTags: List<UserTag>? = null
    var order: Int = 0
    var videoDuration: Float? = null
    var videoFrame: Float? = null
    var thumbOffset: Long? = null
    abstract val type: String
    var altText: String? = null

    /**
     * Null when media is null or media carries no URL.
     */
    fun downloadUrl(): String? {
        return media?.url
    }

    /**
     * Returns 1f whenever resolutions or its high entry is null, so callers always get a usable
     * ratio.
     */
    fun highResRatio(): Float {
        return resolutions?.high?.highResRatio ?: 1f
    }

    /**
     * absolutePath is optional; a subclass decides how it is used when it is null.
     */
    abstract fun filePath(context: Context, absolutePath: String? = null): String

    override fun toString(): String {
        return "ResourceItem(identifier=$identifier, media=$media, thumbnails=$thumbnails, resolutions=$resolutions, mediaItemId=$mediaItemId, cropRect=$cropRect, userTags=$userTags, order=$order, videoDuration=$videoDuration, videoFrame=$videoFrame, thumbOffset=$thumbOffset, type='$type, altText='$altText)"
    }
}

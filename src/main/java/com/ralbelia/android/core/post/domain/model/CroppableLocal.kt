/*
 * Holds one media item's crop state for a post: the crop rectangle corners, aspect ratio, full and
 * resized dimensions and alt text. It converts that state into a CroppableEntity row for storage.
 * The corner fields, aspect ratio, scale, uri and post type are mutable, so crop edits change this
 * instance in place.
 */
package com.ralbelia.android.core.post.domain.model

import android.net.Uri
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.local.entity.CroppableEntity

class CroppableLocal (
    val mediaItemId: Long,
    val localId: Long,
    val postLocalId: Long,
    val imageUrl: String,
    val videoUrl: String?,
    var topLeftX: Int,
    var topLeftY: Int,
    var bottomRightX: Int,
    var bottomRightY: Int,
    val selected: Boolean = false,
    var aspectRatio: Float,
    val fullSize: Pair<Int, Int>?,
    val resizedSize: Pair<Int, Int>?,
    val usingResized: Boolean = false,
    var resizeScale: Float = 1f,
    var uri: Uri? = null,
    var cropRectLoaded: Boolean = false,
    var altTextMedia: String? = null,
    var postType: PostType?,
    var mediaType: String,
    val originalMediaExist: Boolean,
    val altText: String?
) {
    /**
     * Copies most fields one to one. Each size pair is split into separate nullable first and
     * second columns, so a null pair gives two nulls. postType is stored as its string form, which
     * is "null" when postType is null. resizeScale, uri and cropRectLoaded are not carried over.
     */
    fun asLocalModel(): CroppableEntity{
        return CroppableEntity(
            localId = localId,
            mediaItemId = mediaItemId,
            postLocalId = postLocalId,
            imageUrl = imageUrl,
            videoUrl = videoUrl,
            topLeftX = topLeftX,
            topLeftY = topLeftY,
            bottomRightX = bottomRightX,
            bottomRightY = bottomRightY,
            selected = selected,
            aspectRatio = aspectRatio,
            fullSizeFirst = fullSize?.first,
            fullSizeSecond = fullSize?.second,
            resizedSizeFirst = resizedSize?.first,
            resizedSizeSecond = resizedSize?.second,
            usingResized = usingResized,
            altTextMedia = altTextMedia,
            postType = postType.toString(),
            mediaType = mediaType,
            originalMediaExist = originalMediaExist,
            altText = altText
        )
    }
}

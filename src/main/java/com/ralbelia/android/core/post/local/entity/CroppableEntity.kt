/*
 * Holds one media item of a post with its crop rectangle, aspect ratio, optional full and resized
 * dimensions and alt text as flat columns, and converts it to the domain CroppableLocal. Each size
 * is stored as two separate nullable halves that the conversion joins back into a pair. The
 * corners, aspect ratio, resize scale, crop-loaded flag, alt texts and post and media types are
 * var, so they can be changed in place before conversion.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.CroppableLocal

/**
 * The crop is kept as top-left and bottom-right points. selected, usingResized, resizeScale (1f),
 * cropRectLoaded and altTextMedia have defaults, but postType has none and must be passed even
 * when null. altText and altTextMedia are separate fields and are copied separately.
 */
data class CroppableEntity(
    val localId: Long,
    val mediaItemId: Long,
    val postLocalId: Long,
    val imageUrl: String,
    val videoUrl: String?,
    var topLeftX: Int,
    var topLeftY: Int,
    var bottomRightX: Int,
    var bottomRightY: Int,
    val selected: Boolean = false,
    var aspectRatio: Float,
    val fullSizeFirst: Int?, // full size
    val fullSizeSecond: Int?,
    val resizedSizeFirst: Int?,
    val resizedSizeSecond: Int?,
    val usingResized: Boolean = false,
    var resizeScale: Float = 1f,
    var cropRectLoaded: Boolean = false,
    var altTextMedia: String? = null,
    var postType: String?,
    var mediaType: String,
    val originalMediaExist: Boolean,
    val altText: String?,
) {

    /**
     * Each size pair is rebuilt from its halves, and is null when either half is missing. A null
     * postType stays null and is never parsed.
     */
    fun toLocalModel(): CroppableLocal = CroppableLocal(
        mediaItemId = mediaItemId,
        localId = localId,
        postLocalId = postLocalId,
        imageUrl = imageUrl,
        videoUrl = videoUrl,
        topLeftX = topLeftX,
        topLeftY = topLeftY,
        bottomRightX = bottomRightX,
        bottomRightY = bottomRightY,
        selected = selected,
        aspectRatio = aspectRatio,
        fullSize = if (fullSizeFirst != null && fullSizeSecond != null) Pair(fullSizeFirst, fullSizeSecond) else null,
        resizedSize = if (resizedSizeFirst != null && resizedSizeSecond != null) Pair(resizedSizeFirst, resizedSizeSecond) else null,
        usingResized = usingResized,
        resizeScale = resizeScale,
        cropRectLoaded = cropRectLoaded,
        altTextMedia = altTextMedia,
        postType = postType?.let { PostType.fromString(it) },
        mediaType = mediaType,
        originalMediaExist = originalMediaExist,
        altText = altText,
    )
}

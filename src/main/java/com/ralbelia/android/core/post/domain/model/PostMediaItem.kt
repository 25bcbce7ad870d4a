/*
 * Domain model for one media entry of a post, with converters to the local database entity
 * (optionally joined with its user tags) and to the remote network model. Video-only fields are
 * read by safe-casting mediaData to Video, so other media types leave them null. The local form
 * flattens the crop list into a string and keeps nulls. The remote form substitutes defaults for a
 * missing id, tag list or alt text.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity
import com.ralbelia.android.core.post.local.entity.joins.PostMediaItemWithUserTags
import com.ralbelia.android.core.post.remote.model.PostMediaItemRemote

/**
 * id feeds both the entity's postMediaItemId and the remote id and may be null. localId defaults
 * to 0 and is the key that user tags are linked to.
 */
data class PostMediaItem(
    val id: Long?,
    val localId: Long = 0L,
    val ordering: Int,
    val mediaItemId: Long,
    val mediaType: GramType,
    val mediaData: MediaData?,
    val cropArray: ArrayList<Int>?,
    val thumbnailUrl: PostMediaThumbnailUrl?,
    val mediaResolutionUrl: PostMediaResolutionUrl?,
    val userTags: List<InstagramUserTag>?,
    val aspectRatio: Float? = 0f,
    val altText: String?
) {
    /**
     * Builds the stored row under the owning post's local id. Crop values become one
     * comma-separated string, e.g. [0, 0, 1080, 1080] becomes "0, 0, 1080, 1080". Thumbnail,
     * resolution and media fields are flattened into columns, and each column is null when its
     * parent object is null.
     */
    fun asLocalModel(
        postLocalId: Long
    ): PostMediaItemEntity = PostMediaItemEntity(
        localId = this.localId,
        postMediaItemId = this.id,
        mediaItemId = this.mediaItemId,
        postLocalId = postLocalId,
        ordering = this.ordering,
        cropArray = this.cropArray?.joinToString(),
        width = this.mediaData?.width,
        height = this.mediaData?.height,
        imageUrl = this.mediaData?.imageUrl,
        videoUrl = this.mediaData?.let { (it as? Video)?.videoUrl },
        videoDuration = this.mediaData?.let { (it as? Video)?.videoDuration },
        mediaType = this.mediaType.toString(),
        smallThumbnailUrl = this.thumbnailUrl?.smallThumbnailUrl,
        mediumThumbnailUrl = this.thumbnailUrl?.mediumThumbnailUrl,
        largeThumbnailUrl = this.thumbnailUrl?.largeThumbnailUrl,
        lowResolutionUrl = this.mediaResolutionUrl?.lowResolutionUrl,
        mediumResolutionUrl = this.mediaResolutionUrl?.mediumResolutionUrl,
        highResolutionUrl = this.mediaResolutionUrl?.highResolutionUrl,
        aspectRatio = this.aspectRatio,
        videoFrame = this.mediaData?.let { (it as? Video)?.videoFrame },
        thumbOffset = this.mediaData?.let { (it as? Video)?.thumbOffset },
        altText = this.altText
    )



    /**
     * Each tag is keyed by this item's localId, which is 0 when unset. A null tag list stays null
     * rather than becoming empty.
     */
    fun asLocalModelWithUserTags(
        postLocalId: Long
    ): PostMediaItemWithUserTags = PostMediaItemWithUserTags(
        postMediaItemEntity = this.asLocalModel(postLocalId),
        userTagsList = this.userTags?.map { userTag ->
            userTag.asLocalModel(postMediaItemLocalId = this.localId)
        }
    )

    /**
     * A null id is sent as 0, null tags as an empty list and null alt text as an empty string. The
     * crop list is passed as a list instead of being joined.
     */
    fun asRemoteModel(
    ): PostMediaItemRemote = PostMediaItemRemote(
        id = this.id ?: 0L,
        ordering = this.ordering,
        mediaItemId = this.mediaItemId,
        width = this.mediaData?.width,
        height = this.mediaData?.height,
        cropArray = this.cropArray,
        userTags = this.userTags?.map { userTag ->
            userTag.asRemoteModel()
        } ?: emptyList(),
        mediaType = this.mediaType.toString(),
        imageUrl = this.mediaData?.imageUrl,
        videoUrl = this.mediaData?.let { (it as? Video)?.videoUrl },
        smallThumbnailUrl = this.thumbnailUrl?.smallThumbnailUrl,
        mediumThumbnailUrl = this.thumbnailUrl?.mediumThumbnailUrl,
        largeThumbnailUrl = this.thumbnailUrl?.largeThumbnailUrl,
        lowResolutionUrl = this.mediaResolutionUrl?.lowResolutionUrl,
        mediumResolutionUrl = this.mediaResolutionUrl?.mediumResolutionUrl,
        highResolutionUrl = this.mediaResolutionUrl?.highResolutionUrl,
        videoDuration = this.mediaData?.let { (it as? Video)?.videoDuration },
        videoFrame = this.mediaData?.let { (it as? Video)?.videoFrame },
        thumbOffset = this.mediaData?.let { (it as? Video)?.thumbOffset },
        altText = this.altText.orEmpty()
    )
}

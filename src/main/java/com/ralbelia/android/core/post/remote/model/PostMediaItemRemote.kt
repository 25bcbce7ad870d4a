/*
 * Turns one media item of a post, as parsed by Gson from the network, into the domain model and
 * into local entities. asDomainModel builds typed media data, thumbnail URLs and resolution URLs
 * only when every part each needs is present. It keeps local IDs from an earlier domain copy of
 * the item, and matches its tags to the new ones by username. asLocalModel flattens the fields
 * into one entity, and asLocalModelWithUserTags adds each tag's local model to it.
 */
package com.ralbelia.android.core.post.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.MediaData
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostMediaResolutionUrl
import com.ralbelia.android.core.post.domain.model.PostMediaThumbnailUrl
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity
import com.ralbelia.android.core.post.local.entity.joins.PostMediaItemWithUserTags

data class PostMediaItemRemote(
    @SerializedName("id") val id: Long,
    @SerializedName("ordering") val ordering: Int,
    @SerializedName("media_item_id") val mediaItemId: Long,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?,
    @SerializedName("crop_array") val cropArray: ArrayList<Int>?,
    @SerializedName("user_tags") val userTags: List<InstagramUserTagRemote>,
    @SerializedName("media_type") val mediaType: String,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("small_thumbnail_url") val smallThumbnailUrl: String?,
    @SerializedName("med_thumbnail_url") val mediumThumbnailUrl: String?,
    @SerializedName("large_thumbnail_url") val largeThumbnailUrl: String?,
    @SerializedName("low_res_url") val lowResolutionUrl: String?,
    @SerializedName("med_res_url") val mediumResolutionUrl: String?,
    @SerializedName("high_res_url") val highResolutionUrl: String?,
    @SerializedName("video_duration_ms") val videoDuration: Float?,
    val videoFrame: Float?,
    @SerializedName("thumb_offset") val thumbOffset: Long?,
    @SerializedName("alt_text") val altText: String?,
) {
    /**
     * postMediaItemData is an earlier domain copy of this item; its localId and its tags' localIds
     * are carried over, or 0L when absent. Example: remote tags "a" and "b" against an earlier
     * item holding only "a" with localId 5 give localIds 5 and 0.
     */
    fun asDomainModel(postMediaItemData: PostMediaItem?): PostMediaItem {
        // Width, height and imageUrl must all be non-null for any media data, so a video with a
        // videoUrl but no imageUrl still gets null.
        val mediaItemData: MediaData? = if (width != null && height != null && imageUrl != null) {
            // Any GramType other than IMAGE, VIDEO or GIF yields null media data.
            when (GramType.fromString(mediaType)) {
                GramType.IMAGE -> Image(width, height, imageUrl)
                // A video without its own URL has no media data
                GramType.VIDEO -> videoUrl?.let {
                    Video(
                        width,
                        height,
                        imageUrl,
                        it,
                        videoDuration,
                        videoFrame,
                        thumbOffset
                    )
                }
                // A GIF carries the same three values as an image and no video fields.
                GramType.GIF -> Gif(
                    width, height, imageUrl
                )
                else -> null
            }
        } else null

        // The thumbnail group exists only when all three sizes are present; one null size drops
        // the whole group.
        val thumbnailUrl = if (smallThumbnailUrl != null && mediumThumbnailUrl != null && largeThumbnailUrl != null) {
            PostMediaThumbnailUrl(
                smallThumbnailUrl,
                mediumThumbnailUrl,
                largeThumbnailUrl
            )
        } else null

        // Same all-or-nothing rule for the three resolution URLs.
        val mediaResolutionUrl = if (lowResolutionUrl != null && mediumResolutionUrl != null && highResolutionUrl != null) {
            PostMediaResolutionUrl(
                lowResolutionUrl,
                mediumResolutionUrl,
                highResolutionUrl
            )
        } else null

        // mediaType is parsed again here, so the item keeps its type even when mediaItemData came
        // out null.
        return PostMediaItem(
            id,
            postMediaItemData?.localId ?: 0L,
            ordering,
            mediaItemId,
            GramType.fromString(mediaType),
            mediaItemData,
            cropArray,
            thumbnailUrl,
            mediaResolutionUrl,
            userTags.map { userTagRemote ->
                val userTagData = postMediaItemData?.userTags?.find { it.username == userTagRemote.username }
                // find returns the first tag with a matching username, so if the earlier item
                // repeats a username, only the first one's localId is reused.
                userTagRemote.asDomainModel(userTagData?.localId ?: 0L)
            },
            altText = altText
        )
    }

    /**
     * cropArray is stored as a comma-joined string, e.g. [0, 10, 200, 300] becomes "0,10,200,300".
     * Null or empty becomes "". The aspect ratio is left null.
     */
    fun asLocalModel() =
        PostMediaItemEntity(
            postMediaItemId = id,
            mediaItemId = mediaItemId,
            ordering = ordering,
            cropArray = cropArray?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: "",
            width = width,
            height = height,
            imageUrl = imageUrl,
            videoUrl = videoUrl,
            videoDuration = videoDuration,
            mediaType = mediaType,
            smallThumbnailUrl = smallThumbnailUrl,
            mediumThumbnailUrl = mediumThumbnailUrl,
            largeThumbnailUrl = largeThumbnailUrl,
            lowResolutionUrl = lowResolutionUrl,
            mediumResolutionUrl = mediumResolutionUrl,
            highResolutionUrl = highResolutionUrl,
            aspectRatio = null,
            videoFrame = videoFrame,
            thumbOffset = thumbOffset,
            altText = altText
        )

    /**
     * Builds the entity through asLocalModel, then converts each remote tag in the same order into
     * a new ArrayList.
     */
    fun asLocalModelWithUserTags(): PostMediaItemWithUserTags {
        val localMediaItem = asLocalModel()
        return PostMediaItemWithUserTags(
            postMediaItemEntity = localMediaItem,
            userTagsList = ArrayList(userTags.map { it.asLocalModel() })
        )
    }
}

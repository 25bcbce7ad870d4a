/*
 * Defines the fields every platform post shares and derives the post's status and media type from
 * them. Each subtype supplies the field values, and getPostType from PostKt picks the type tag
 * that both mappings write. asLocalModel produces a PostEntity and asRemoteModel produces a
 * PostRemote, while asLocalModelWithPostMediaItems adds the media rows keyed by localId.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.local.entity.PostEntity
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import com.ralbelia.android.core.post.remote.model.PostRemote

/**
 * Because the class is sealed, the when expressions in getPostType and makeCopy must cover every
 * subtype, so adding one forces both to be updated.
 */
sealed class Post {
    /**
     * A null id means the post has no server id yet; isNew tests this, postStatus reports it as
     * LOCAL unless another case wins, and asRemoteModel sends 0.
     */
    abstract val id: Long?
    abstract val localId: Long
    abstract val caption: String
    abstract val scheduledTime: Long?
    abstract val postedTime: Long?
    abstract val socialProfileId: Long
    abstract val postMediaItems: List<PostMediaItem>
    abstract val platformError: String?
    abstract val isDraft: Boolean
    abstract val scheduledForBttp: Boolean?

    val gramType: GramType
        get() {
            // With no media the type is UNKNOWN; otherwise the first item alone decides, so a
            // mixed list takes the type of whichever item comes first.
            if (postMediaItems.isEmpty()) return GramType.UNKNOWN
            return postMediaItems[0].mediaType
        }

    val postStatus: PostStatus
        get() {
            // The order sets precedence: postedTime=5, isDraft=true, id=null yields PUBLISHED, and
            // isDraft=false, id=7 yields SCHEDULED.
            return when {
                postedTime != null -> PostStatus.PUBLISHED
                isDraft -> PostStatus.DRAFTED
                id != null -> PostStatus.SCHEDULED
                else -> PostStatus.LOCAL
            }
        }

    fun isMultiImagePost(): Boolean {
        // Only two or more items count, so an empty list and a single item both give false.
        return postMediaItems.size > 1
    }

    val isNew: Boolean
        get() = id == null

    /** Mapping */
    fun asLocalModel(): PostEntity = PostEntity(
        localId = localId,
        postId = id,
        postType = getPostType().toString(),
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        postStatus = if (postedTime != null) {
            // Stored as ordinals, as is gramType below, so reordering PostStatus or GramType
            // constants changes what saved rows mean.
            PostStatus.PUBLISHED.ordinal
        } else if (isDraft) {
            // This chain repeats the precedence of postStatus, so changing one without the other
            // makes the stored status differ from the derived one.
            PostStatus.DRAFTED.ordinal
        } else if (id != null) {
            PostStatus.SCHEDULED.ordinal
        } else {
            PostStatus.LOCAL.ordinal
        },
        gramType = gramType.ordinal,
        platformError = platformError,
        isDraft = isDraft,
        scheduledForBttp = scheduledForBttp
    )

    /**
     * Unlike PinterestPost.asPinterestPostLocalModel, this adds no platform-specific entity, only
     * the shared row and its media.
     */
    fun asLocalModelWithPostMediaItems(): PostWithMediaItems = PostWithMediaItems(
        post = asLocalModel(),
        postMediaItems = postMediaItems.map {
            it.asLocalModel(localId)
        }
    )

    /**
     * Throws IllegalArgumentException when scheduledTime is null; a post without an id is sent
     * with id 0.
     */
    fun asRemoteModel(): PostRemote = PostRemote(
        id = id ?: 0L,
        caption = caption,
        scheduledTime = requireNotNull(scheduledTime) {
            "scheduledTime cannot be null for Remote data class!"
        },
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        gramType = gramType.toString(),
        type = getPostType().toString(),
        autoPublish = false,
        firstComment = "",
        linkUrl = null,
        title = null,
        locationId = null,
        locationName = null,
        album = null,
        instagramMediaId = null,
        postMediaItems = postMediaItems.map {
            it.asRemoteModel()
        },
        linkinBioPostDataRemote = null,
        platformError = platformError,
        allowTiktokComment = null,
        allowTiktokDuet = null,
        allowTiktokStitch = null,
        videoStatus = null,
        shareToFeed = null,
        isDraft = isDraft,
        scheduledForBttp = scheduledForBttp
    )
}

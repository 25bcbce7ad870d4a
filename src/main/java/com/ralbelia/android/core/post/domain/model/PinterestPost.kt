/*
 * Holds a Pinterest post: the fields every Post shares plus board, link and title data, with
 * mappings to two outward shapes. One is a local join that puts the shared PostEntity from
 * asLocalModel, a PinterestPostEntity and the media rows together, all keyed by localId. The other
 * is a PostRemote for the server, in which the Pinterest fields travel in slots that
 * Post.asRemoteModel leaves null.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.local.entity.PinterestPostEntity
import com.ralbelia.android.core.post.local.entity.joins.PinterestPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems
import com.ralbelia.android.core.post.remote.model.PostRemote

/**
 * board is an identifier, stored locally as boardId and sent remotely as album, while boardName is
 * the non-null label that only the local entity keeps.
 */
data class PinterestPost(
    override val id: Long?,
    override val localId: Long,
    override val caption: String,
    override val scheduledTime: Long?,
    override val postedTime: Long?,
    override val socialProfileId: Long,
    override val postMediaItems: List<PostMediaItem>,
    val board: String?,
    val linkUrl: String?,
    val title: String?,
    val boardImageUrl: String?,
    val boardName: String,
    override val platformError: String?,
    override val isDraft: Boolean,
    override val scheduledForBttp: Boolean?,
) : Post() {

    /**
     * Shared fields, and the status and gramType ordinals derived from them, come from
     * asLocalModel; only the Pinterest-specific columns are built here.
     */
    fun asPinterestPostLocalModel(): PostAndPinterestPostWithMediaItems {
        val pinterestPostWithMediaItems = PinterestPostWithMediaItems(
            pinterestPostEntity = PinterestPostEntity(
                postLocalId = localId,
                boardId = board,
                boardImageUrl = boardImageUrl,
                boardName = boardName,
                linkUrl = linkUrl,
                title = title,
            ),
            mediaItems = postMediaItems.map {
                // Media rows are linked by localId rather than id, so a post that has no server id
                // yet still keeps its media.
                it.asLocalModel(localId)
            }
        )

        return PostAndPinterestPostWithMediaItems(
            post = asLocalModel(),
            pinterestPost = pinterestPostWithMediaItems
        )
    }

    /**
     * Like asRemoteModel, a null id is sent as 0 and a null scheduledTime throws
     * IllegalArgumentException. The differences are that autoPublish is true, linkUrl and title
     * are carried, and board goes out as album.
     */
    fun asRemoteModelWithPinterestPost(): PostRemote = PostRemote(
        id = id ?: 0L,
        caption = caption,
        scheduledTime = requireNotNull(scheduledTime) {
            "scheduledTime cannot be null for Remote data class!"
        },
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        gramType = gramType.toString(),
        type = PostType.PINTEREST.toString(),
        autoPublish = true,
        firstComment = "",
        linkUrl = linkUrl,
        title = title,
        locationId = null,
        locationName = null,
        album = board,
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

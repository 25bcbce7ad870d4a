/*
 * Maps a Room join of a post row and its Pinterest row into a PinterestPost domain object. Common
 * fields come from the post row, and board, link and title fields come from the Pinterest row.
 * Each media item is converted by its own asDomainModel.
 */
package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.local.entity.PinterestPostEntity
import com.ralbelia.android.core.post.local.entity.PostEntity

/**
 * Room fills this from a post row plus the Pinterest row whose postLocalId is its localId, along with that
 * row's media items.
 */
data class PostAndPinterestPostWithMediaItems(
    @Embedded val post: PostEntity,
    @Relation(
        entity = PinterestPostEntity::class,
        parentColumn = "localId",
        entityColumn = "postLocalId",
    )
    val pinterestPost: PinterestPostWithMediaItems,
) {
    /**
     * A null board name becomes an empty string. The board field receives the stored board id, and
     * isDraft is read from the post row.
     */
    fun asDomainModel(): PinterestPost{
        return PinterestPost(
            id = post.postId,
            localId = post.localId,
            caption = post.caption,
            scheduledTime = post.scheduledTime,
            postedTime = post.postedTime,
            socialProfileId = post.socialProfileId,
            postMediaItems = pinterestPost.mediaItems.map {
                // Items keep the order of the list Room returned.
                it.asDomainModel()
            },
            board = pinterestPost.pinterestPostEntity.boardId,
            linkUrl = pinterestPost.pinterestPostEntity.linkUrl,
            title = pinterestPost.pinterestPostEntity.title,
            boardImageUrl = pinterestPost.pinterestPostEntity.boardImageUrl,
            boardName = pinterestPost.pinterestPostEntity.boardName ?: "",
            platformError = post.platformError,
            isDraft = post.isDraft,
            scheduledForBttp = post.scheduledForBttp
        )
    }
}

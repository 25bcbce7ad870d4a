package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.local.entity.FacebookPostEntity
import com.ralbelia.android.core.post.local.entity.PostEntity

/**
 * Joins the shared post row to its Facebook row by matching PostEntity.localId to
 * FacebookPostEntity.postLocalId. The relation holds one object, not a list.
 */
data class PostAndFacebookPostWithMediaItems(
    @Embedded
    val post: PostEntity,
    @Relation(
        entity = FacebookPostEntity::class,
        parentColumn = "localId",
        entityColumn = "postLocalId"
    )
    val facebookPost: FacebookPostWithMediaItems
) {
    /**
     * A null postVariant is passed to VariantType.fromString as an empty string.
     */
    fun asDomainModel(): FacebookPost {
        return FacebookPost(
            id = post.postId,
            localId = post.localId,
            caption = post.caption,
            scheduledTime = post.scheduledTime,
            postedTime = post.postedTime,
            socialProfileId = post.socialProfileId,
            postMediaItems = facebookPost.mediaItems.map { it.asDomainModel() },
            platformError = post.platformError,
            isDraft = post.isDraft,
            postVariant = VariantType.fromString(facebookPost.facebookPostEntity.postVariant ?: ""),
            scheduledForBttp = post.scheduledForBttp
        )
    }
}

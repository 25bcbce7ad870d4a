package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.local.entity.FacebookPostEntity
import com.ralbelia.android.core.post.local.entity.PostEntity

/**
 * Joins the shared post row to its Facebook row by matching PostEntity.ID to
 * FacebookPostEntity.LOCAL_ID. The relation holds one object, not a list.
 */
data class PostAndFacebookPostWithMediaItems(
    @Embedded
    val post: PostEntity,
    @Relation(
        entity = FacebookPostEntity::class,
        parentColumn = PostEntity.ID,
        entityColumn = FacebookPostEntity.LOCAL_ID
    )
    val facebookPost: FacebookPostWithMediaItems
) {
    /**
     * A null postVariant is passed to VariantType.fromString as an empty string.
     * hasErrorPublishing is read from platformError.
     */
    fun asDomainModel(): FacebookPost {
        return FacebookPost(
            postId = post.postId,
            localId = post.localId,
            caption = post.caption,
            scheduledTime = post.scheduledTime,
            postedTime = post.postedTime,
            socialProfileId = post.socialProfileId,
            mediaItems = facebookPost.mediaItems.map { it.asDomainModel() },
            hasErrorPublishing = post.platformError,
            isDraft = post.isDraft,
            variantType = VariantType.fromString(facebookPost.facebookPostEntity.postVariant ?: "")
        )
    }
}

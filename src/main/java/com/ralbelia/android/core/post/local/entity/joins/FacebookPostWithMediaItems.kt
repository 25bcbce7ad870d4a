package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.ralbelia.android.core.post.local.entity.FacebookPostEntity
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity

/**
 * Media items are reached through the junction table. This row's local_id is matched to
 * social_post_local_id, then post_media_item_local_id to each item's parent_post_local_id.
 */
data class FacebookPostWithMediaItems(
    @Embedded
    val facebookPostEntity: FacebookPostEntity,
    @Relation(
        parentColumn = "local_id",
        entityColumn = "parent_post_local_id",
        entity = PostMediaItemEntity::class,
        associateBy = Junction(
            value = SocialPostToPostMediaItemEntityJoin::class,
            parentColumn = "social_post_local_id",
            entityColumn = "post_media_item_local_id"
        )
    )
    val mediaItems: List<PostMediaItemEntity>
)

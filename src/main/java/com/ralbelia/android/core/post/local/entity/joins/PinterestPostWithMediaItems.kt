package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.local.entity.PinterestPostEntity
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity

/**
 * Media items are the rows whose postLocalId is this row's postLocalId.
 */
data class PinterestPostWithMediaItems(
    @Embedded
    val pinterestPostEntity: PinterestPostEntity,
    @Relation(
        parentColumn = "postLocalId",
        entityColumn = "postLocalId",
        entity = PostMediaItemEntity::class
    )
    val mediaItems: List<PostMediaItemEntity>
)

/*
 * Gathers, for one Instagram post row, the media items (read as PostMediaItemWithUserTags) and the
 * link rows whose postLocalId matches its own.
 */
package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.local.entity.InstagramPostEntity
import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity

/**
 * The link relation names no entity, so Room takes it from the list element type.
 */
data class InstagramPostWithMediaItems(
    @Embedded
    val instagramPostEntity: InstagramPostEntity,
    @Relation(
        entity = PostMediaItemEntity::class,
        parentColumn = "postLocalId",
        entityColumn = "postLocalId"
    )
    val postMediaItemWithUserTagsList: List<PostMediaItemWithUserTags>,
    @Relation(
        parentColumn = "postLocalId",
        entityColumn = "postLocalId"
    )
    val linkinBioPostDataLinks: List<LinkinBioPostDataLinkEntity>
)

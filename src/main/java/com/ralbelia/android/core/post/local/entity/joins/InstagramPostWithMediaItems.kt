package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.local.entity.InstagramPostEntity
import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity

/**
 * Media items come from a direct column match with no junction table, each loaded with its user
 * tags. The link relation takes its entity from the list's element type.
 */
data class InstagramPostWithMediaItems(
    @Embedded
    val instagramPostEntity: InstagramPostEntity,
    @Relation(
        entity = PostMediaItemEntity::class,
        parentColumn = PostMediaItemEntity.PARENT_POST_LOCAL_ID,
        entityColumn = PostMediaItemEntity.LOCAL_ID
    )
    val postMediaItemWithUserTagsList: List<PostMediaItemWithUserTags>,
    @Relation(
        parentColumn = LinkinBioPostDataLinkEntity.PARENT_LINKIN_BIO_POST_DATA_ID,
        entityColumn = LinkinBioPostDataLinkEntity.LOCAL_ID
    )
    val linkinBioPostDataLinks: List<LinkinBioPostDataLinkEntity>
)

package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity

/**
 * A TikTok post row with its media item rows and the link-in-bio link rows of the same
 * post (postLocalId).
 */
data class TikTokPostWithMediaItems(
    @Embedded val tikTokPostEntity: TikTokPostEntity,
    @Relation(parentColumn = "postLocalId", entityColumn = "postLocalId")
    val mediaItems: List<PostMediaItemEntity>,
    @Relation(parentColumn = "postLocalId", entityColumn = "postLocalId")
    val linkinBioPostDataLinks: List<LinkinBioPostDataLinkEntity>
)

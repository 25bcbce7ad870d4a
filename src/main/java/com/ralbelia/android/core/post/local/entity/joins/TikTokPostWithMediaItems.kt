package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity

/**
 * A TikTok post row with its media item rows and the link-in-bio link rows that share its
 * linkinBioPostId.
 */
data class TikTokPostWithMediaItems(
    @Embedded val tikTokPostEntity: TikTokPostEntity,
    @Relation(parentColumn = "postsId", entityColumn = "postMediaItemId")
    val mediaItems: List<PostMediaItemEntity>,
    @Relation(parentColumn = "linkinBioPostId", entityColumn = "linkinBioPostId")
    val linkinBioPostDataLinks: List<LinkinBioPostDataLinkEntity>
)

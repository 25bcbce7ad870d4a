package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity
import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.TikTokPostWithMediaItems
import com.ralbelia.android.core.post.remote.model.PostRemote

/**
 * TikTok-specific post; the allow and auto-publish flags go into both remote and local models.
 */
data class TikTokPost(
    override val id: Long?,
    override val localId: Long,
    override val caption: String,
    override val scheduledTime: Long?,
    override val postedTime: Long?,
    override val socialProfileId: Long,
    override val postMediaItems: List<PostMediaItem>,
    val linkinBioPostData: LinkinBioPostData?,
    override val platformError: String?,
    val isAutoPublish: Boolean,
    val allowComments: Boolean,
    val allowDuet: Boolean,
    val allowStitch: Boolean,
    val videoStatus: String?,
    override val isDraft: Boolean,
    override val scheduledForBttp: Boolean?
) : Post() {

    /**
     * Throws IllegalArgumentException when scheduledTime is null; a null id is sent as 0.
     */
    fun asRemoteModelWithTikTokPost(): PostRemote {
        // The unnamed empty string and nulls bind by position, so reordering PostRemote's
        // parameters changes which fields they fill.
        return PostRemote(
            id = id ?: 0L,
            caption = caption,
            scheduledTime = scheduledTime
                ?: throw IllegalArgumentException("scheduledTime cannot be null for Remote data class!"),
            postedTime = postedTime,
            socialProfileId = socialProfileId,
            type = gramType.toString(),
            platform = PostType.TIKTOK.toString(),
            isAutoPublish = isAutoPublish,
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            linkinBioPostData = linkinBioPostData?.asRemoteModel(socialProfileId),
            postMediaItems = postMediaItems.map {
                it.asRemoteModel()
            },
            platformError = platformError,
            allowComments = allowComments,
            allowDuet = allowDuet,
            allowStitch = allowStitch,
            videoStatus = videoStatus,
            title = null,
            isDraft = isDraft,
            scheduledForBttp = scheduledForBttp,
        )
    }

    /**
     * linkInBioUrl is stored only for the Simple link variant; with no link data the link list is
     * empty.
     */
    fun asTikTokPostLocalModel(): PostAndTikTokPostWithMediaItems {
        val postLocalModel = asLocalModel()
        return PostAndTikTokPostWithMediaItems(
            postEntity = postLocalModel,
            tikToKPostWithMediaItems = TikTokPostWithMediaItems(
                tikTokPost = TikTokPostEntity(
                    postId = localId,
                    linkinBioProfileId = linkinBioPostData?.id,
                    linkInBioUrl = (linkinBioPostData?.linkData as? LinkinBioPostData.LinkData.Simple)?.linkUrl,
                    isAutoPublish = isAutoPublish,
                    allowComments = allowComments,
                    allowDuet = allowDuet,
                    allowStitch = allowStitch,
                    videoStatus = videoStatus,
                    isDraft = isDraft,
                ),
                postMediaItems = postMediaItems.map {
                    // Rows are keyed by localId, so they link to the local post even while id is
                    // null.
                    it.asLocalModel(localId)
                },
                linkinBioPostDataLink = linkinBioPostData?.linkData?.asLocalModel(localId)
                    ?: emptyList()
            )
        )
    }
}

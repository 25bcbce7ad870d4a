/*
 * Models a TikTok post and converts it to the shared remote model and to local entity rows. The
 * remote conversion fills PostRemote with the TikTok-specific flags, and sets blanks or nulls for
 * the fields this class does not carry. The local conversion pairs the base row from asLocalModel
 * with a TikTok row, media rows and link rows, all keyed by localId.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity
import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.TikTokPostWithMediaItems
import com.ralbelia.android.core.post.remote.model.PostRemote

/**
 * Fields marked override belong to Post; linkinBioPostData, isAutoPublish and the three allow
 * flags exist only here and feed both conversions.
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
     * Throws IllegalArgumentException when scheduledTime is null, so call it only once a time is
     * set; a null id is sent as 0, for example a new post with id = null goes out with id = 0.
     */
    fun asRemoteModelWithTikTokPost(): PostRemote {
        // firstComment is sent as an empty string and the link, title, location, album, Instagram
        // and shareToFeed fields as null, since this class holds no values for them.
        return PostRemote(
            id = id ?: 0L,
            caption = caption,
            scheduledTime = scheduledTime
                ?: throw IllegalArgumentException("scheduledTime cannot be null for Remote data class!"),
            postedTime = postedTime,
            socialProfileId = socialProfileId,
            gramType = gramType.toString(),
            type = PostType.TIKTOK.toString(),
            autoPublish = isAutoPublish,
            firstComment = "",
            linkUrl = null,
            title = null,
            locationId = null,
            locationName = null,
            album = null,
            instagramMediaId = null,
            linkinBioPostDataRemote = linkinBioPostData?.asRemoteModel(socialProfileId),
            postMediaItems = postMediaItems.map {
                it.asRemoteModel()
            },
            platformError = platformError,
            allowTiktokComment = allowComments,
            allowTiktokDuet = allowDuet,
            allowTiktokStitch = allowStitch,
            videoStatus = videoStatus,
            shareToFeed = null,
            isDraft = isDraft,
            scheduledForBttp = scheduledForBttp,
        )
    }

    /**
     * linkinBioLinkUrl is stored only for the Simple link variant; with no link data the link list is
     * empty.
     */
    fun asTikTokPostLocalModel(): PostAndTikTokPostWithMediaItems {
        // The base row comes from the Post conversion; the TikTok row built below refers back to
        // it through postLocalId = localId.
        val postLocalModel = asLocalModel()
        return PostAndTikTokPostWithMediaItems(
            post = postLocalModel,
            tikTokPost = TikTokPostWithMediaItems(
                tikTokPostEntity = TikTokPostEntity(
                    postLocalId = localId,
                    linkinBioPostId = linkinBioPostData?.id,
                    linkinBioLinkUrl = (linkinBioPostData?.linkData as? LinkinBioPostData.LinkData.Simple)?.linkUrl,
                    isAutoPublish = isAutoPublish,
                    allowComments = allowComments,
                    allowDuet = allowDuet,
                    allowStitch = allowStitch,
                    videoStatus = videoStatus,
                    isDraft = isDraft,
                ),
                mediaItems = postMediaItems.map {
                    // Each media row gets the same localId, so it joins back to this post's rows.
                    it.asLocalModel(localId)
                },
                linkinBioPostDataLinks = linkinBioPostData?.linkData?.asLocalModel(localId)
                    ?: emptyList()
            )
        )
    }
}

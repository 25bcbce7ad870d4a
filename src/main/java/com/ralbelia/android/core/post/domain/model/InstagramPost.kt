/*
 * Models one Instagram post as a Post subtype and converts it into three other shapes: a local row
 * bundle keyed by localId, a PostRemote for the post API, and a LinkinBioRemote for its
 * link-in-bio entry. Each converter reads the same immutable fields, so calls can come in any
 * order. Location and link-in-bio data are optional and turn into null columns or empty link lists
 * when absent.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.linkinBio.remote.model.LinkinBioRemote
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.local.entity.InstagramLocationLocal
import com.ralbelia.android.core.post.local.entity.InstagramPostEntity
import com.ralbelia.android.core.post.local.entity.joins.InstagramPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems
import com.ralbelia.android.core.post.remote.model.PostRemote

/**
 * Unless given, postVariant is FEED and platformError is null, while shareToFeed and
 * scheduledForBttp stay nullable and pass through the converters unchanged.
 */
data class InstagramPost(
    override val id: Long?,
    override val localId: Long,
    override val caption: String,
    override val scheduledTime: Long?,
    override val postedTime: Long?,
    override val socialProfileId: Long,
    override val postMediaItems: List<PostMediaItem>,
    val isAutoPublish: Boolean,
    val firstComment: String,
    val instagramMediaId: String?,
    val locationData: LocationData?,
    val linkinBioPostData: LinkinBioPostData?,
    override val platformError: String? = null,
    val postVariant: VariantType = VariantType.FEED,
    val shareToFeed: Boolean?,
    override val isDraft: Boolean,
    override val scheduledForBttp: Boolean?
) : Post() {
    /**
     * Rows are keyed by localId: the Instagram entity, its media items and its link rows. linkUrl
     * is filled only for Simple link data; other link types are stored through linkinBioPostDataLinks
     * alone. Without link-in-bio data, no link rows are written.
     */
    fun asInstagramPostLocalModel(): PostAndInstagramPostWithMediaItems {
        return PostAndInstagramPostWithMediaItems(
            post = asLocalModel(),
            instagramPost = InstagramPostWithMediaItems(
                instagramPostEntity = InstagramPostEntity(
                    postLocalId = localId,
                    autoPublish = isAutoPublish,
                    firstComment = firstComment,
                    locationId = locationData?.id,
                    locationName = locationData?.name,
                    linkinBioPostId = linkinBioPostData?.id,
                    linkinBioLinkUrl = (linkinBioPostData?.linkData as? LinkinBioPostData.LinkData.Simple)?.linkUrl,
                    instagramMediaId = instagramMediaId,
                    postVariant = postVariant.toString(),
                    shareToFeed = shareToFeed,
                    isDraft = isDraft
                ),
                postMediaItemWithUserTagsList = postMediaItems.map { it.asLocalModelWithUserTags(localId) },
                linkinBioPostDataLinks = linkinBioPostData?.linkData?.asLocalModel(localId) ?: emptyList()
            )
        )
    }

    /**
     * Arguments are positional, so their order must match the PostRemote constructor; literal
     * nulls fill slots that this post type does not set. A missing id is sent as 0. A missing
     * scheduledTime throws IllegalArgumentException, so callers must set a schedule time before
     * converting, draft or not. Media items convert one by one, and link-in-bio data is sent with
     * this post's socialProfileId.
     */
    fun asRemoteModelWithInstagramPost(): PostRemote {
        return PostRemote(
            id ?: 0,
            caption,
            scheduledTime
                ?: throw IllegalArgumentException("scheduledTime cannot be null for Remote data class!"),
            postedTime,
            socialProfileId,
            gramType.toString(),
            PostType.INSTAGRAM.toString(),
            isAutoPublish,
            firstComment,
            null,
            null,
            locationData?.id,
            locationData?.name,
            null,
            instagramMediaId,
            postMediaItems.map { it.asRemoteModel() },
            linkinBioPostData?.asRemoteModel(socialProfileId),
            platformError,
            null,
            null,
            null,
            postVariant.toString(),
            null,
            shareToFeed,
            isDraft,
            scheduledForBttp
        )
    }

    /**
     * Only REEL counts, so a post left on the FEED default reports false.
     */
    val isReel get() = postVariant == VariantType.REEL

    /**
     * Both parts are non-null whenever a location is set; the converters copy id and name into
     * separate location columns or fields.
     */
    data class LocationData(
        val id: String,
        val name: String
    ) {
        /**
         * Passes id and name positionally, so their order must match InstagramLocationLocal.
         */
        fun asLocalModel(): InstagramLocationLocal {
            return InstagramLocationLocal(id, name)
        }
    }

    /**
     * A missing link item id or post id becomes 0L. The link URL is set only when the
     * link data is Simple; otherwise it is null.
     */
    fun toLinkinBioRemoteModel(networkType: String): LinkinBioRemote {
        // networkType is copied as given, and postType takes the variant name, for example REEL
        // for a reel.
        return LinkinBioRemote(
            id = linkinBioPostData?.id ?: 0L,
            socialProfileId = socialProfileId,
            postId = id ?: 0L,
            linkUrl = (linkinBioPostData?.linkData as? LinkinBioPostData.LinkData.Simple)?.linkUrl,
            caption = caption,
            networkType = networkType,
            instagramMediaId = instagramMediaId,
            postType = postVariant.toString()
        )
    }
}

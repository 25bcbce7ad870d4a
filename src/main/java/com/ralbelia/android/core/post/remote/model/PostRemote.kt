/*
 * Turns a post received from the remote API, deserialized by Gson through the SerializedName keys,
 * into two kinds of objects: local storage entities and platform-specific domain models. Each
 * local mapper first builds the shared PostEntity through asLocalModel and then adds the platform
 * row, the media items and, for Instagram and TikTok, the link-in-bio post links. Each domain
 * mapper takes an optional copy of the same post already held by the app. From that copy it keeps
 * the local id and other data that the response lacks, and it pairs each remote media item with
 * the local item that has the same ordering. The mappers read the fields only and keep no state of
 * their own, so they can be called in any order.
 */
package com.ralbelia.android.core.post.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.InstagramStory
import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.domain.model.NonePost
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.domain.model.TwitterPost
import com.ralbelia.android.core.post.local.entity.InstagramPostEntity
import com.ralbelia.android.core.post.local.entity.PinterestPostEntity
import com.ralbelia.android.core.post.local.entity.PostEntity
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity
import com.ralbelia.android.core.post.local.entity.joins.InstagramPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PinterestPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.TikTokPostWithMediaItems

/**
 * Nullable fields may be absent or null in the response, and the mappers give each one a fallback
 * (false, null or an empty list) where the target needs one. postVariant is the only var and
 * defaults to the FEED variant's string; only the Instagram local mapper reads it, and it stores
 * the string unchanged.
 */
data class PostRemote(
    @SerializedName("id")
    val id: Long,
    @SerializedName("caption")
    val caption: String,
    @SerializedName("scheduled_time")
    val scheduledTime: Long,
    @SerializedName("posted_time")
    val postedTime: Long?,
    @SerializedName("social_profile_id")
    val socialProfileId: Long,
    @SerializedName("gram_type")
    val gramType: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("auto_publish")
    val autoPublish: Boolean,
    @SerializedName("first_comment")
    val firstComment: String,
    @SerializedName("link_url")
    val linkUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("location_id")
    val locationId: String?,
    @SerializedName("location_name")
    val locationName: String?,
    @SerializedName("album")
    val album: String?,
    @SerializedName("media_id")
    val instagramMediaId: String?,
    @SerializedName("post_media_items")
    val postMediaItems: List<PostMediaItemRemote>,
    @SerializedName("linkinbio_post")
    val linkinBioPostDataRemote: LinkinBioPostDataRemote?,
    @SerializedName("platform_error")
    val platformError: String?,
    @SerializedName("allow_tiktok_comment")
    val allowTiktokComment: Boolean?,
    @SerializedName("allow_tiktok_duet")
    val allowTiktokDuet: Boolean?,
    @SerializedName("allow_tiktok_stitch")
    val allowTiktokStitch: Boolean?,
    @SerializedName("post_type")
    var postVariant: String = VariantType.FEED.toString(),
    @SerializedName("video_status")
    val videoStatus: String?,
    @SerializedName("share_to_feed")
    val shareToFeed: Boolean?,
    @SerializedName("is_draft")
    val isDraft: Boolean,
    @SerializedName("scheduled_for_bttp")
    val scheduledForBttp: Boolean?
) {
    // Builds the shared post row that every platform-specific local mapper in this class starts
    // from. Example of the status rule: postedTime = 1700 with isDraft = true still gives
    // PUBLISHED, because postedTime is checked first.
    fun asLocalModel(): PostEntity {
        // Stored status follows Post.postStatus: PUBLISHED when posted, then DRAFTED for a draft,
        // else SCHEDULED. Status and gramType are stored as enum ordinals, so reordering PostStatus or
        // GramType changes the meaning of rows already saved. The type string is passed through
        // PostType.fromString and then stored as that enum's toString.
        return PostEntity(
            postId = id,
            postType = PostType.fromString(type).toString(),
            caption = caption,
            scheduledTime = scheduledTime,
            postedTime = postedTime,
            socialProfileId = socialProfileId,
            postStatus = if (postedTime != null) PostStatus.PUBLISHED.ordinal else if (isDraft) PostStatus.DRAFTED.ordinal else PostStatus.SCHEDULED.ordinal,
            gramType = GramType.fromString(gramType).ordinal,
            platformError = platformError,
            isDraft = isDraft,
            scheduledForBttp = scheduledForBttp
        )
    }

    // Builds the generic post-with-media shape, which has no platform row, and converts each media
    // item through its plain local conversion.
    fun asLocalModelWithPostMediaItems(): PostWithMediaItems {
        val postEntity = asLocalModel()
        val postMediaItems = postMediaItems.map { it.asLocalModel() }
        return PostWithMediaItems(postEntity, postMediaItems)
    }

    // Builds the Instagram storage shape, which has three parts: the shared row, an Instagram row
    // with publishing options, location and link-in-bio data, and the media items plus post links.
    fun asLocalModelForInstagram(): PostAndInstagramPostWithMediaItems {
        val postEntity = asLocalModel()
        // When there is no link-in-bio post, both link-in-bio fields are null. A link URL that is
        // empty or only whitespace, such as "" or "  ", is also stored as null, so storage never
        // holds a blank URL.
        val data = InstagramPostEntity(
            autoPublish = autoPublish,
            firstComment = firstComment,
            locationId = locationId,
            locationName = locationName,
            linkinBioPostId = linkinBioPostDataRemote?.id,
            linkinBioLinkUrl = linkinBioPostDataRemote?.linkUrl.takeUnless { it.isNullOrBlank() },
            instagramMediaId = instagramMediaId,
            postVariant = postVariant,
            isDraft = isDraft,
            shareToFeed = shareToFeed
        )
        // Unlike the other local mappers here, Instagram media items go through
        // asLocalModelWithUserTags rather than asLocalModel.
        val postMediaItems = postMediaItems.map { it.asLocalModelWithUserTags() }
        // Gives an empty list, not null, when the link-in-bio post or its postLinks list is
        // missing, so the join object always receives a list.
        val igPostLinks = linkinBioPostDataRemote?.postLinks?.map { it.asLocalModel() } ?: listOf()
        return PostAndInstagramPostWithMediaItems(
            postEntity,
            InstagramPostWithMediaItems(
                data,
                postMediaItems,
                igPostLinks
            )
        )
    }

    // Builds the TikTok storage shape. It has the same parts as Instagram, but the platform row
    // holds the TikTok interaction settings and the video status instead of location and
    // first-comment data.
    fun asLocalModelForTikTok(): PostAndTikTokPostWithMediaItems {
        val postEntity = asLocalModel()
        // The three allow flags are nullable in the response and become false when absent, so a
        // missing flag is stored as not allowed.
        val data = TikTokPostEntity(
            linkinBioPostId = linkinBioPostDataRemote?.id,
            linkinBioLinkUrl = linkinBioPostDataRemote?.linkUrl.takeUnless { it.isNullOrBlank() },
            isAutoPublish = autoPublish,
            allowComments = allowTiktokComment ?: false,
            allowDuet = allowTiktokDuet ?: false,
            allowStitch = allowTiktokStitch ?: false,
            videoStatus = videoStatus,
            isDraft = isDraft
        )
        val postMediaItems = postMediaItems.map { it.asLocalModel() }
        // Link-in-bio post links are converted the same way as for Instagram, and the result is an
        // empty list when none exist.
        val igPostLinks = linkinBioPostDataRemote?.postLinks?.map { it.asLocalModel() } ?: listOf()
        return PostAndTikTokPostWithMediaItems(
            postEntity,
            TikTokPostWithMediaItems(
                data,
                postMediaItems,
                igPostLinks
            )
        )
    }

    // Builds the Pinterest storage shape. It has no link-in-bio or post-link part, only the
    // Pinterest row and the media items.
    fun asLocalModelForPinterest(): PostAndPinterestPostWithMediaItems {
        val postEntity = asLocalModel()
        // The board id comes from the album field, as in the domain mapping. Board image and name
        // are not part of the response and are written as null and empty.
        val data = PinterestPostEntity(
            boardId = album,
            boardImageUrl = null,
            boardName = "",
            linkUrl = linkUrl,
            title = title
        )
        val postMediaItems = postMediaItems.map { it.asLocalModel() }
        return PostAndPinterestPostWithMediaItems(
            postEntity,
            PinterestPostWithMediaItems(
                data,
                postMediaItems
            )
        )
    }

    // postData is the app's existing copy of this post, or null when there is none. Its localId is
    // kept, and it is 0 when there is no copy. Each remote media item is paired with the first
    // local item whose ordering is equal. For example, remote orderings 0, 1, 2 against local
    // orderings 0, 2 pair items 0 and 2, while item 1 gets null.
    fun asFacebookPostDomainModel(postData: FacebookPost?): FacebookPost {
        return FacebookPost(
            id,
            postData?.localId ?: 0,
            caption,
            scheduledTime,
            postedTime,
            socialProfileId,
            postMediaItems.map { r ->
                val postMediaItems = postData?.postMediaItems

                // A missing post copy and a missing media list both mean there are no local items
                // to match, so every remote item is converted with null.
                val local = if (postData == null || postMediaItems == null) {
                    null
                } else {
                    // find returns the first match only, so if two local items share an ordering,
                    // the second one is never used.
                    postMediaItems.find {
                        it.ordering == r.ordering
                    }
                }

                r.asDomainModel(
                    local
                )
            },
            isDraft = isDraft,
            postVariant = postData?.postVariant ?: VariantType.FEED,
            scheduledForBttp = scheduledForBttp,
        )
    }

    // Builds an Instagram feed post. It uses the same id and media merging as the Facebook mapper
    // and adds the publishing options, location and link-in-bio data. The link-in-bio data is
    // merged with the copy's own link-in-bio data, and it is null when the response has none.
    fun asInstagramPostDomainModel(postData: InstagramPost?): InstagramPost {
        return InstagramPost(
            id,
            postData?.localId ?: 0,
            caption,
            scheduledTime,
            postedTime,
            socialProfileId,
            postMediaItems.map { r ->
                val postMediaItems = postData?.postMediaItems

                val local = if (postData == null || postMediaItems == null) {
                    null
                } else {
                    postMediaItems.find {
                        it.ordering == r.ordering
                    }
                }

                r.asDomainModel(
                    local
                )
            },
            autoPublish,
            firstComment,
            instagramMediaId,
            if (locationId == null || locationName == null) {
                null
            } else {
                // Location data is built only when both the id and the name are present. If only
                // one of them arrives, the post has no location at all.
                InstagramPost.LocationData(
                    locationId,
                    locationName
                )
            },
            linkinBioPostDataRemote?.asDomainModel(postData?.linkinBioPostData),
            isDraft = isDraft,
            postVariant = postData?.postVariant ?: VariantType.FEED,
            shareToFeed = shareToFeed,
            scheduledForBttp = scheduledForBttp,
        )
    }

    // Builds an Instagram story. It uses the same id and media merging, but it carries no variant,
    // location or link-in-bio data, and it keeps platformError.
    fun asInstagramStoryDomainModel(postData: InstagramStory?): InstagramStory {
        return InstagramStory(
            id,
            postData?.localId ?: 0,
            caption,
            scheduledTime,
            postedTime,
            socialProfileId,
            postMediaItems.map { r ->
                val postMediaItems = postData?.postMediaItems

                val local = if (postData == null || postMediaItems == null) {
                    null
                } else {
                    postMediaItems.find {
                        it.ordering == r.ordering
                    }
                }

                r.asDomainModel(
                    local
                )
            },
            platformError,
            isDraft = isDraft,
            scheduledForBttp = scheduledForBttp
        )
    }

    // Builds a Pinterest post with the same media merging. The board comes from album, while the
    // board image and name are set to null and empty, which matches what the Pinterest local
    // mapper stores.
    fun asPinterestPostDomainModel(postData: PinterestPost?): PinterestPost {
        return PinterestPost(
            id,
            postData?.localId ?: 0,
            caption,
            scheduledTime,
            postedTime,
            socialProfileId,
            postMediaItems.map { r ->
                val postMediaItems = postData?.postMediaItems

                val local = if (postData == null || postMediaItems == null) {
                    null
                } else {
                    postMediaItems.find {
                        it.ordering == r.ordering
                    }
                }

                r.asDomainModel(
                    local
                )
            },
            board = album,
            linkUrl = linkUrl,
            title = title,
            boardImageUrl = null,
            boardName = "",
            platformError = platformError,
            isDraft = isDraft,
            scheduledForBttp = scheduledForBttp
        )
    }

    // Builds a TikTok post. It merges link-in-bio data as the Instagram mapper does, and missing
    // allow flags become false, the same as in the TikTok local entity.
    fun asTikTokPostDomainModel(postData: TikTokPost?): TikTokPost {
        return TikTokPost(
            id,
            postData?.localId ?: 0,
            caption,
            scheduledTime,
            postedTime,
            socialProfileId,
            postMediaItems.map { r ->
                val local = if (postData == null || postData.postMediaItems == null) {
                    null
                } else {
                    postData.postMediaItems.find {
                        it.ordering == r.ordering
                    }
                }

                r.asDomainModel(local)
            },
            linkinBioPostDataRemote?.asDomainModel(postData?.linkinBioPostData),
            platformError,
            autoPublish,
            allowComments = allowTiktokComment ?: false,
            allowDuet = allowTiktokDuet ?: false,
            allowStitch = allowTiktokStitch ?: false,
            videoStatus = videoStatus,
            isDraft = isDraft,
            scheduledForBttp = scheduledForBttp,
        )
    }

    // Builds the fallback post type. It has only the shared fields, the merged media,
    // platformError and the draft and scheduling flags.
    fun asNonePostDomainModel(postData: NonePost?): NonePost {
        return NonePost(
            id,
            postData?.localId ?: 0,
            caption,
            scheduledTime,
            postedTime,
            socialProfileId,
            postMediaItems.map { r ->
                val localMedia = if (postData == null || postData.postMediaItems == null) {
                    null
                } else {
                    postData.postMediaItems.find {
                        it.ordering == r.ordering
                    }
                }

                r.asDomainModel(
                    localMedia
                )
            },
            platformError,
            isDraft = isDraft,
            scheduledForBttp = scheduledForBttp
        )
    }

    // Builds a Twitter post with the same fields and the same ordering-based media matching as the
    // fallback post type.
    fun asTwitterPostDomainModel(postData: TwitterPost?): TwitterPost {
        return TwitterPost(
            id,
            postData?.localId ?: 0,
            caption,
            scheduledTime,
            postedTime,
            socialProfileId,
            postMediaItems.map { r ->
                val localMedia = if (postData == null || postData.postMediaItems == null) {
                    null
                } else {
                    postData.postMediaItems.find {
                        it.ordering == r.ordering
                    }
                }

                r.asDomainModel(
                    localMedia
                )
            },
            platformError,
            isDraft = isDraft,
            scheduledForBttp = scheduledForBttp
        )
    }

    // Builds a LinkedIn post in the same shape as the Twitter and fallback mappers, with no
    // platform-specific fields of its own.
    fun asLinkedInPostDomainModel(postData: LinkedInPost?): LinkedInPost {
        return LinkedInPost(
            id,
            postData?.localId ?: 0,
            caption,
            scheduledTime,
            postedTime,
            socialProfileId,
            postMediaItems.map { r ->
                val localMedia = if (postData == null || postData.postMediaItems == null) {
                    null
                } else {
                    postData.postMediaItems.find {
                        it.ordering == r.ordering
                    }
                }

                r.asDomainModel(
                    localMedia
                )
            },
            platformError,
            isDraft = isDraft,
            scheduledForBttp = scheduledForBttp
        )
    }
}

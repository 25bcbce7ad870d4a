/*
 * Gives every Post subtype two shared operations without each subtype declaring them. getPostType
 * turns the runtime subtype into the PostType tag that asLocalModel and asRemoteModel write out.
 * makeCopy rebuilds a post of the same subtype through that subtype's data-class copy. Both
 * dispatch with when over the sealed hierarchy, so the result keeps the caller's subtype, and
 * platform-only fields such as Pinterest board data pass through unchanged unless makeCopy names
 * them. JvmName fixes the generated Java class name as PostKt.
 */
@file:JvmName("PostKt")

package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.PostType

/**
 * The expression has no else branch, which the sealed parent allows, so adding a Post subtype
 * stops this from compiling until it gets a branch. PinterestPost.asRemoteModelWithPinterestPost
 * writes PostType.PINTEREST directly instead of calling this, so changing the mapping here does
 * not reach that method.
 */
fun Post.getPostType() = when (this) {
    is InstagramPost -> PostType.INSTAGRAM
    is InstagramStory -> PostType.INSTAGRAM_STORY
    is FacebookPost -> PostType.FACEBOOK
    is TwitterPost -> PostType.TWITTER
    is PinterestPost -> PostType.PINTEREST
    is TikTokPost -> PostType.TIKTOK
    is LinkedInPost -> PostType.LINKEDIN
    is NonePost -> PostType.NONE
}

/**
 * Copies any subtype with the given shared fields, passing the media list to each subtype's own
 * list parameter. A null isDraft becomes false. videoStatus and scheduledForBttp default to null,
 * not to the current values. Leaving out scheduledForBttp clears it on InstagramPost and
 * InstagramStory, while the other subtypes keep theirs. platformError and videoStatus
 * reach only TikTokPost; the other subtypes keep their existing platformError.
 */
fun Post.makeCopy(
    id: Long? = this.id,
    localId: Long = this.localId,
    caption: String = this.caption,
    scheduledTime: Long? = this.scheduledTime,
    postedTime: Long? = this.postedTime,
    socialProfileId: Long = this.socialProfileId,
    platformError: String? = this.platformError,
    isDraft: Boolean? = this.isDraft,
    videoStatus: String? = null,
    postedMediaItems: List<PostMediaItem> = this.postMediaItems,
    scheduledForBttp: Boolean? = null,
): Post = when (this) {
    is InstagramPost -> copy(
        id = id,
        localId = localId,
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        postMediaItems = postedMediaItems,
        isDraft = isDraft ?: false,
        scheduledForBttp = scheduledForBttp
    )
    is InstagramStory -> copy(
        id = id,
        localId = localId,
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        postMediaItems = postedMediaItems,
        isDraft = isDraft ?: false,
        scheduledForBttp = scheduledForBttp
    )
    is TikTokPost -> copy(
        id = id,
        localId = localId,
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        postMediaItems = postedMediaItems,
        platformError = platformError,
        videoStatus = videoStatus,
        isDraft = isDraft ?: false
    )
    is TwitterPost -> copy(
        id = id,
        localId = localId,
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        postMediaItems = postedMediaItems,
        isDraft = isDraft ?: false
    )
    is PinterestPost -> copy(
        id = id,
        localId = localId,
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        postMediaItems = postedMediaItems,
        isDraft = isDraft ?: false
    )
    is FacebookPost -> copy(
        id = id,
        localId = localId,
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        postMediaItems = postedMediaItems,
        isDraft = isDraft ?: false
    )
    is LinkedInPost -> copy(
        id = id,
        localId = localId,
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        postMediaItems = postedMediaItems,
        isDraft = isDraft ?: false
    )
    is NonePost -> copy(
        id = id,
        localId = localId,
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = postedTime,
        socialProfileId = socialProfileId,
        postMediaItems = postedMediaItems,
        isDraft = isDraft ?: false
    )
}

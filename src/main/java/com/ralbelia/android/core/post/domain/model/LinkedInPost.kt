/*
 * Holds one LinkedIn post as a Post subtype; unlike InstagramStory, platformError has no default,
 * so every caller must pass it, even as null.
 */
package com.ralbelia.android.core.post.domain.model

data class LinkedInPost(
    override val id: Long?,
    override val localId: Long,
    override val caption: String,
    override val scheduledTime: Long?,
    override val postedTime: Long?,
    override val socialProfileId: Long,
    override val postMediaItems: List<PostMediaItem>,
    override val platformError: String?,
    override val isDraft: Boolean,
    override val scheduledForBttp: Boolean?
) : Post()

/*
 * Holds one Instagram story as a Post subtype, with every field overriding a Post property;
 * platformError defaults to null, so callers may leave it out.
 */
package com.ralbelia.android.core.post.domain.model

data class InstagramStory(
    override val id: Long?,
    override val localId: Long,
    override val caption: String,
    override val scheduledTime: Long?,
    override val postedTime: Long?,
    override val socialProfileId: Long,
    override val postMediaItems: List<PostMediaItem>,
    override val platformError: String? = null,
    override val isDraft: Boolean,
    override val scheduledForBttp: Boolean?
) : Post()

/*
 * Implements Post with only Post's own fields and adds no data of its own, covering caption,
 * media, scheduling, draft state and platform error.
 */
package com.ralbelia.android.core.post.domain.model

data class NonePost(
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

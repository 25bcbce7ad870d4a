/*
 * Holds one post's stored row, keyed by a mutable local id defaulting to 0, plus caption, timing
 * and status.
 */
package com.ralbelia.android.core.post.local.entity

data class PostEntity(
    var localId: Long = 0,

    val postId: Long?,
    val postType: String,
    val caption: String,
    val scheduledTime: Long?,
    val postedTime: Long?,
    val socialProfileId: Long,
    var postStatus: Int,
    val gramType: Int,
    val platformError: String?,
    val isDraft: Boolean,
    val scheduledForBttp: Boolean?
)

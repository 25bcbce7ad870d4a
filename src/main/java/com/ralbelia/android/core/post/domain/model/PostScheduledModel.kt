/*
 * Mutable holder of scheduling flags; only isScheduled and isDraft must be given, and the rest
 * default to null or false.
 */
package com.ralbelia.android.core.post.domain.model

data class PostScheduledModel(
    var isScheduled: Boolean,
    var isDraft: Boolean,
    var isScheduledNow: Boolean? = null,
    var postId: Long? = null,
    var errorMessage: String? = null,
    var isReel: Boolean = false
)

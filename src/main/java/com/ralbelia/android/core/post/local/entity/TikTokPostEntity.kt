/*
 * Stores per-post publishing options keyed by postLocalId, a var defaulting to 0L so it can be set
 * later.
 */
package com.ralbelia.android.core.post.local.entity

data class TikTokPostEntity(
    var postLocalId: Long = 0L,
    val linkinBioPostId: Long?,
    val linkinBioLinkUrl: String?,
    val isAutoPublish: Boolean,
    val allowComments: Boolean,
    val allowDuet: Boolean,
    val allowStitch: Boolean,
    val videoStatus: String?,
    val isDraft: Boolean
) {
}

/*
 * Holds the Instagram-specific settings of a locally stored post, linked by postLocalId;
 * postVariant keeps the variant's string form and defaults to FEED.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.VariantType

data class InstagramPostEntity(
    var postLocalId: Long = 0,
    val autoPublish: Boolean,
    val firstComment: String,
    val locationId: String?,
    val locationName: String?,
    val linkinBioPostId: Long?,
    val linkinBioLinkUrl: String?,
    val instagramMediaId: String?,
    val postVariant: String = VariantType.FEED.toString(),
    val shareToFeed: Boolean?,
    val isDraft: Boolean
)

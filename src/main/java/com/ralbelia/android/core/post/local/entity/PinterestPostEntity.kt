/*
 * Holds the Pinterest-specific fields of a locally stored post, linked by postLocalId; every other
 * field may be null.
 */
package com.ralbelia.android.core.post.local.entity

data class PinterestPostEntity(
    var postLocalId: Long = 0,
    val boardId: String?,
    val boardImageUrl: String?,
    val boardName: String?,
    val linkUrl: String?,
    val title: String?
)

/*
 * Holds three thumbnail URL strings, one for each of the small, medium and large sizes.
 */
package com.ralbelia.android.core.post.domain.model

data class PostMediaThumbnailUrl(
    val smallThumbnailUrl: String,
    val mediumThumbnailUrl: String,
    val largeThumbnailUrl: String
)

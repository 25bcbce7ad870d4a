/*
 * Holds a media item's low, medium and high resolution URLs, none of which can be null.
 */
package com.ralbelia.android.core.post.domain.model

data class PostMediaResolutionUrl(
    val lowResolutionUrl: String,
    val mediumResolutionUrl: String,
    val highResolutionUrl: String
)

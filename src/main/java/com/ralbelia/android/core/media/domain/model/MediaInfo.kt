/*
 * Holds one media item's id, URLs, type and alt text.
 */
package com.ralbelia.android.core.media.domain.model

data class MediaInfo(
    val mediaId: Long,
    val imageUrl: String,
    val videoUrl: String?,
    val mediaType: String?,
    var altText: String? = null

)

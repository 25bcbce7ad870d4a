/*
 * Holds media kind constants and turns raw media type values from different sources into one
 * lowercase kind.
 */
package com.ralbelia.core.constants

import java.util.Locale

object MediaType {
    const val IMAGE = "image"
    const val VIDEO = "video"
    const val GIF = "gif"

    const val BASIC_DISPLAY_IMAGE = "IMAGE"
    const val BASIC_DISPLAY_VIDEO = "VIDEO"
    const val BASIC_DISPLAY_CAROUSEL = "CAROUSEL_ALBUM"

    const val UNKNOWN = "unknown"

    /**
     * Matching ignores case, so "IMAGE" and "0" both give IMAGE; "CAROUSEL_ALBUM", unknown values
     * and null give null.
     */
    fun parseMediaType(mediaType: String?) = when (mediaType?.lowercase(Locale.ROOT)) {
        "0", IMAGE -> IMAGE
        "1", VIDEO -> VIDEO
        GIF -> GIF
        else -> null
    }
}

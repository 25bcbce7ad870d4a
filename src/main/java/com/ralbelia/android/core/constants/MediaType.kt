/*
 * Holds lowercase display media types and uppercase basic display names, and turns raw type values
 * into a display type.
 */
package com.ralbelia.android.core.constants

object MediaType {

    // Display types
    const val VIDEO = "video"
    const val GIF = "gif"
    const val IMAGE = "image"
    const val UNKNOWN = "unknown"

    const val BASIC_DISPLAY_CAROUSEL = "CAROUSEL_ALBUM"
    const val BASIC_DISPLAY_IMAGE = "IMAGE"
    const val BASIC_DISPLAY_VIDEO = "VIDEO"

    @Suppress("ReturnCount")
    fun parseMediaType(mediaType: String?): String? {
        // The match ignores case, so "VIDEO" or "1" gives video, "0" gives image, "Gif" gives gif,
        // and null or anything else gives null.
        return when (mediaType?.lowercase()) {
            "video", "1" -> VIDEO
            "image", "0" -> IMAGE
            GIF -> GIF
            else -> null
        }
    }
}

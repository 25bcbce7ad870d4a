/*
 * Defines a readable list of Instagram posts and the fields each post exposes, plus helpers that
 * classify a post from its media type and product type.
 */
package com.ralbelia.android.core.models.responses

import com.ralbelia.android.core.models.instagram.Caption

interface InstagramResponseBodyInterface {
    fun getPosts(): List<Item>?
    fun isEmpty(): Boolean
    fun postsSize(): Int
    fun getPostAt(index: Int): Item?

    companion object {
        interface Item {
            var id: String?
            var mediaType: String?
            var mediaUrl: String?
            var thumbnailUrl: String?
            var captionObject: Caption?
            var mediaProductType: String?
            var username: String?
        }

        // Matches only the all-uppercase or all-lowercase substring, so "Video" is false; a null
        // mediaType becomes an empty string and gives false.
        fun Item.isVideo(): Boolean = mediaType.orEmpty().let { it.contains("VIDEO") || it.contains("video") }
        // The same two-case substring rule as isVideo applies, with no match for mixed case.
        fun Item.isCarousel(): Boolean = mediaType.orEmpty().let { it.contains("CAROUSEL_ALBUM") || it.contains("carousel") }
        fun Item.isImage(): Boolean = mediaType.orEmpty().let { it.contains("IMAGE") || it.contains("image") }
        // This is an exact match ignoring case, not a substring match, and a null mediaProductType
        // gives false.
        fun Item.isReels(): Boolean = mediaProductType.equals("REELS", ignoreCase = true)
        fun Item.isIGTV(): Boolean = mediaProductType.equals("IGTV", ignoreCase = true)
    }
}

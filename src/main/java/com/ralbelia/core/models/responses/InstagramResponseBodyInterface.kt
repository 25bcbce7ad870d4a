/*
 * Describes an Instagram post source as an indexable list of Item records and adds media-type
 * checks on Item.
 */
package com.ralbelia.core.models.responses

import com.ralbelia.core.models.instagram.Caption

interface InstagramResponseBodyInterface {
    fun getPostAt(index: Int): Companion.Item?
    fun getPosts(): List<Companion.Item>?
    fun isEmpty(): Boolean
    fun postsSize(): Int

    companion object {
        interface Item {
            var captionObject: Caption?
            var mediaType: String
            var id: String
            var mediaUrl: String
            var thumbnailUrl: String
            var username: String
        }

        fun Item.isImage(): Boolean {
            // Matching is by substring in upper or lower case only, so a type written as "Image"
            // matches none of the three checks, while "CAROUSEL_ALBUM" is not an image.
            return mediaType.contains("IMAGE") || mediaType.contains("image")
        }

        fun Item.isVideo(): Boolean {
            return mediaType.contains("VIDEO") || mediaType.contains("video")
        }

        fun Item.isCarousel(): Boolean {
            return mediaType.contains("CAROUSEL_ALBUM") || mediaType.contains("carousel")
        }
    }
}

/*
 * Post media share an image URL, a size and a type check.
 */
package com.ralbelia.android.core.post.domain.model

sealed class MediaData {
    abstract val imageUrl: String
    abstract val width: Int
    abstract val height: Int

    abstract fun isTheSameType(other: MediaData?): Boolean
}

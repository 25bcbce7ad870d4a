/*
 * Describes GIF media. isTheSameType is true only for another Gif, and false for null.
 */
package com.ralbelia.android.core.post.domain.model

data class Gif(
    override val width: Int,
    override val height: Int,
    override val imageUrl: String
) : MediaData() {
    override fun isTheSameType(other: MediaData?): Boolean = other is Gif
}

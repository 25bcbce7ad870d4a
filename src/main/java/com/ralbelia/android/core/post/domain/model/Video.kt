/*
 * Describes video media: the size and image URL required by MediaData, plus video URL and optional
 * timing fields.
 */
package com.ralbelia.android.core.post.domain.model

data class Video (
    override val width: Int,
    override val height: Int,
    override val imageUrl: String,
    val videoUrl: String,
    val videoDuration: Float?,
    val videoFrame: Float?,
    val thumbOffset: Long?
) : MediaData() {
    /**
     * Compares by class alone, so any two Video values count as the same type whatever their URLs
     * or sizes, and null gives false.
     */
    override fun isTheSameType(other: MediaData?): Boolean {
        return other is Video
    }
}

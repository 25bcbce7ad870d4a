/*
 * Lists the known post type names and maps loosely written input back to the exact spelling held
 * here.
 */
package com.ralbelia.core.constants

object PostType {
    const val INSTAGRAM = "InstagramPost"
    const val INSTAGRAM_STORY = "InstagramStory"
    const val FACEBOOK = "FacebookPost"
    const val TWITTER = "TwitterPost"
    const val PINTEREST = "PinterestPost"
    const val TIKTOK = "TikTokPost"

    private val POST_TYPES = arrayOf(
        INSTAGRAM, INSTAGRAM_STORY, FACEBOOK, TWITTER, PINTEREST, TIKTOK
    )

    /**
     * Compares without case, so "instagrampost" yields "InstagramPost"; null or an unlisted value
     * yields null.
     */
    fun parsePostType(postType: String?): String? =
        POST_TYPES.firstOrNull { it.equals(postType, true) }
}

/*
 * Lists the post type strings and maps any input back to its canonical constant.
 */
package com.ralbelia.android.core.constants

object PostType {
    const val INSTAGRAM = "InstagramPost"
    const val INSTAGRAM_STORY = "InstagramStory"
    const val FACEBOOK = "FacebookPost"
    const val TWITTER = "TwitterPost"
    const val PINTEREST = "PinterestPost"
    const val TIKTOK = "TikTokPost"
    const val LINKEDIN = "LinkedinPost"
    const val INSTAGRAM_REEL = "InstagramReel"
    const val FACEBOOK_REEL = "FacebookReel"

    /**
     * A new type constant is only recognized by parsePostType once it is added here.
     */
    private val POST_TYPES = arrayOf(
        INSTAGRAM,
        INSTAGRAM_STORY,
        FACEBOOK,
        TWITTER,
        PINTEREST,
        TIKTOK,
        LINKEDIN,
        INSTAGRAM_REEL,
        FACEBOOK_REEL,
    )

    fun parsePostType(postType: String?): String? {
        for (type in POST_TYPES) {
            // The types are checked in order and the match ignores case, so "tiktokpost" returns
            // "TikTokPost"; null or unknown input returns null.
            if (type.equals(postType, true)) {
                return type
            }
        }
        return null
    }
}

/*
 * Names the supported social networks by their lowercase text and converts free text or a PostType
 * into an entry. toString returns the text, so passing it back to fromString gives the same entry
 * for every value, including UNKNOWN. Both converters end in UNKNOWN for input they do not
 * recognise.
 */
package com.ralbelia.android.core.socialProfile

import com.ralbelia.android.core.post.PostType

enum class SocialProfileType(private val text: String) {
    INSTAGRAM("instagram"),
    FACEBOOK("facebook"),
    TIKTOK("tiktok"),
    TWITTER("twitter"),
    PINTEREST("pinterest"),
    LINKEDIN("linkedin"),
    NONE("none"),
    UNKNOWN("unknown");

    override fun toString(): String = text

    companion object {

        /**
         * Lowercases the input before matching, so "TikTok" gives TIKTOK; text that matches
         * nothing becomes UNKNOWN instead of throwing.
         */
        fun fromString(text: String): SocialProfileType = when (text.lowercase()) {
            INSTAGRAM.text -> INSTAGRAM
            FACEBOOK.text -> FACEBOOK
            TIKTOK.text -> TIKTOK
            TWITTER.text -> TWITTER
            PINTEREST.text -> PINTEREST
            LINKEDIN.text -> LINKEDIN
            NONE.text -> NONE
            // spelling with a dotless i
            "\u0131nstagram" -> INSTAGRAM
            else -> UNKNOWN
        }

        /**
         * Any PostType value not listed here falls through to UNKNOWN.
         */
        fun fromPostType(postType: PostType): SocialProfileType {
            return when (postType) {
                PostType.INSTAGRAM -> INSTAGRAM
                PostType.FACEBOOK -> FACEBOOK
                PostType.TIKTOK -> TIKTOK
                PostType.TWITTER -> TWITTER
                PostType.PINTEREST -> PINTEREST
                PostType.LINKEDIN -> LINKEDIN
                PostType.NONE -> NONE
                else -> UNKNOWN
            }
        }
    }
}

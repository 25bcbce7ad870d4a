/*
 * Post kinds, each carrying a fixed label that toString returns and fromString reads back. Parsing
 * ignores case and falls back to NONE, so unexpected labels never throw.
 */
package com.ralbelia.android.core.post

import java.util.Locale

/**
 * The label is private, so callers reach it only through toString.
 */
enum class PostType(private val text: String)
{
  // Instagram
  INSTAGRAM("InstagramPost"),
  INSTAGRAM_STORY("InstagramStory"),
  INSTAGRAM_REEL("InstagramReel"),

  // Facebook
  FACEBOOK("FacebookPost"),

  // TikTok
  TIKTOK("TikTokPost"),

  // Twitter
  TWITTER("TwitterPost"),

  // Pinterest
  PINTEREST("PinterestPost"),

  // Linkedin
  LINKEDIN("LinkedinPost"),

  // None
  NONE("None");

  override fun toString(): String {
    return this.text
  }

  companion object {
    /**
     * Compares the lowercased input with each lowercased label, so "INSTAGRAMREEL" matches
     * INSTAGRAM_REEL while "Story" gives NONE.
     */
    fun fromString(text: String): PostType {
      return when (text.lowercase(Locale.ROOT)) {
        INSTAGRAM.text.lowercase(Locale.ROOT) -> INSTAGRAM
        INSTAGRAM_STORY.text.lowercase(Locale.ROOT) -> INSTAGRAM_STORY
        INSTAGRAM_REEL.text.lowercase(Locale.ROOT) -> INSTAGRAM_REEL
        FACEBOOK.text.lowercase(Locale.ROOT) -> FACEBOOK
        TIKTOK.text.lowercase(Locale.ROOT) -> TIKTOK
        TWITTER.text.lowercase(Locale.ROOT) -> TWITTER
        PINTEREST.text.lowercase(Locale.ROOT) -> PINTEREST
        LINKEDIN.text.lowercase(Locale.ROOT) -> LINKEDIN
        NONE.text.lowercase(Locale.ROOT) -> NONE

        else -> NONE
      }
    }
  }
}

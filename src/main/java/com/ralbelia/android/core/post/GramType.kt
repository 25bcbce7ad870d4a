/*
 * Media kinds for a post, where toString gives the lowercase name and fromString reads it back
 * regardless of case.
 */
package com.ralbelia.android.core.post

import java.util.Locale

enum class GramType {
  IMAGE,
  VIDEO,
  GIF,
  UNKNOWN;

  override fun toString(): String = when (this) {
    IMAGE -> "image"
    VIDEO -> "video"
    GIF -> "gif"
    UNKNOWN -> "unknown"
  }

  companion object {
    /**
     * valueOf throws IllegalArgumentException for unmatched names, so "Video" gives VIDEO but
     * "mp4" throws rather than returning UNKNOWN.
     */
    fun fromString(value: String): GramType {
      return valueOf(value.uppercase(Locale.ROOT))
    }
  }
}

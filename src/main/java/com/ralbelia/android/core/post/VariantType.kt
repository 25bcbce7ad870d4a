/*
 * Two layout variants parsed from text, which default to FEED whenever the input is not
 * recognised.
 */
package com.ralbelia.android.core.post

import com.ralbelia.android.core.errors.ExceptionHelper
import java.util.Locale

private const val EMPTY_STRING = ""

enum class VariantType(private val text: String) {
  REEL("reel"),
  FEED("feed");

  override fun toString(): String {
    return this.text
  }

  companion object {
    fun fromString(text: String): VariantType {
      // Input is trimmed and lowercased, so " Reel " gives REEL. Blank input matches EMPTY_STRING
      // and gives FEED without logging, while any other text is logged through ExceptionHelper
      // before FEED is returned.
      return when (text.trim().lowercase(Locale.ROOT)) {
        REEL.text.lowercase(Locale.ROOT) -> REEL
        FEED.text.lowercase(Locale.ROOT) -> FEED

        EMPTY_STRING -> FEED
        else -> {
          ExceptionHelper.log(Throwable("Unknown Variant Type: '${text}'"))
          FEED
        }
      }
    }
  }
}

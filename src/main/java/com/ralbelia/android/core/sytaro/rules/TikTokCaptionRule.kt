/*
 * Reuses the Instagram states for TikTok, with a 150-character limit and no hashtag check;
 * leftHashtags is always reported as 0.
 */
package com.ralbelia.android.core.sytaro.rules

class TikTokCaptionRule : InstagramCaptionRule() {
    override fun check(caption: String?): InstagramCaptionState {
        val _caption = caption.orEmpty()
        val leftChars = 150 - _caption.length
        return when {
            // A 130-character caption leaves 20, the top of this band; the ranges do not overlap,
            // so their order does not matter.
            leftChars in 0..20 -> InstagramCaptionState.ReachedThreshold(_caption, leftChars, 0)
            leftChars < 0 -> InstagramCaptionState.SurpassedLimit(_caption, leftChars, 0)
            else -> InstagramCaptionState.NoRestriction(_caption)
        }
    }
}

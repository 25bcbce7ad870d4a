/*
 * Classifies a caption, with null counted as empty, by the characters left out of 2200 and the
 * hashtags left out of 30. A negative count in either gives SurpassedLimit. 0–100 characters or
 * 0–14 hashtags gives ReachedThreshold. Anything else is NoRestriction.
 */
package com.ralbelia.android.core.sytaro.rules

import app.utils.HashtagCounter

open class InstagramCaptionRule : CaptionRule<InstagramCaptionState>() {
    fun check(caption: String?, firstComment: String?): InstagramCaptionState {
        val cap = caption.orEmpty()
        val leftChars = 2200 - cap.length
        // Hashtags in the first comment count against the same 30: 10 in the caption plus 8 in the
        // comment leave 12, which is ReachedThreshold even for a short caption.
        val leftHashtags = 30 - HashtagCounter.countHashtags(cap) - HashtagCounter.countHashtags(firstComment)
        return when {
            leftChars < 0 || leftHashtags < 0 -> InstagramCaptionState.SurpassedLimit(cap, leftChars, leftHashtags)
            leftChars in 0..100 || leftHashtags in 0..14 -> InstagramCaptionState.ReachedThreshold(cap, leftChars, leftHashtags)
            else -> InstagramCaptionState.NoRestriction(cap)
        }
    }

    /**
     * TikTokCaptionRule overrides only this one-argument form, so the two-argument check keeps
     * these limits for it.
     */
    override fun check(caption: String?): InstagramCaptionState {
        val _caption = caption.orEmpty()
        val leftChars = 2200 - _caption.length
        val leftHashtags = 30 - HashtagCounter.countHashtags(_caption)
        return when {
            leftChars < 0 || leftHashtags < 0 -> InstagramCaptionState.SurpassedLimit(_caption, leftChars, leftHashtags)
            leftChars in 0..100 || leftHashtags in 0..14 -> InstagramCaptionState.ReachedThreshold(_caption, leftChars, leftHashtags)
            else -> InstagramCaptionState.NoRestriction(_caption)
        }
    }
}

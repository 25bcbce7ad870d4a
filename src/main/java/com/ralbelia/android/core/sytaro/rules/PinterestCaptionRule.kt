/*
 * Classifies a caption, with null counted as empty, by the characters left out of 500: negative is
 * SurpassedLimit, 0–100 is ReachedThreshold, and more is NoRestriction.
 */
package com.ralbelia.android.core.sytaro.rules

class PinterestCaptionRule : CaptionRule<PinterestCaptionState>() {
    override fun check(caption: String?): PinterestCaptionState {
        val _caption = caption.orEmpty()
        // A 450-character caption leaves 50 and so hits the threshold.
        val leftChars = 500 - _caption.length
        return when {
            leftChars < 0 -> PinterestCaptionState.SurpassedLimit(_caption, leftChars)
            leftChars in 0..100 -> PinterestCaptionState.ReachedThreshold(_caption, leftChars)
            else -> PinterestCaptionState.NoRestriction(_caption)
        }
    }
}

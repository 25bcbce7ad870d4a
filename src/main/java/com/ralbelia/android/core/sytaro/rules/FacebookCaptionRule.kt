/*
 * Classifies a caption, with null counted as empty, by the characters left out of 63206: below
 * zero, from 0 to 100, or more.
 */
package com.ralbelia.android.core.sytaro.rules

class FacebookCaptionRule : CaptionRule<FacebookCaptionState>() {
    override fun check(caption: String?): FacebookCaptionState {
        val _caption = caption.orEmpty()
        // A 63150-character caption leaves 56, which falls in the threshold band.
        val leftChars = 63206 - _caption.length
        return when {
            leftChars < 0 -> FacebookCaptionState.SurpassedLimit(_caption, leftChars)
            leftChars in 0..100 -> FacebookCaptionState.ReachedThreshold(_caption, leftChars)
            else -> FacebookCaptionState.NoRestriction(_caption)
        }
    }
}

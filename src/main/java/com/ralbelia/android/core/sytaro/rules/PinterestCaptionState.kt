/*
 * States from PinterestCaptionRule; leftChars is negative once the caption passes 500 characters.
 */
package com.ralbelia.android.core.sytaro.rules

sealed class PinterestCaptionState(caption: String) : CaptionState(caption) {
    class SurpassedLimit(caption: String, val leftChars: Int) : PinterestCaptionState(caption)
    class ReachedThreshold(caption: String, val leftChars: Int) : PinterestCaptionState(caption)
    class NoRestriction(caption: String) : PinterestCaptionState(caption)
}

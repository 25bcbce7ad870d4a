/*
 * Twitter caption states; the limited states carry leftChars, and LinkedinCaptionState extends
 * this hierarchy.
 */
package com.ralbelia.android.core.sytaro.rules

sealed class TwitterCaptionState(caption: String) : CaptionState(caption) {
    class SurpassedLimit(caption: String, val leftChars: Int) : TwitterCaptionState(caption)
    class ReachedThreshold(caption: String, val leftChars: Int) : TwitterCaptionState(caption)
    class NoRestriction(caption: String) : TwitterCaptionState(caption)
}

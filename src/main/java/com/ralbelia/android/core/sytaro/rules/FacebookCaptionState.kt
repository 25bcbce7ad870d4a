/*
 * States from FacebookCaptionRule; the limited states keep leftChars, which is negative when the
 * caption is over the limit.
 */
package com.ralbelia.android.core.sytaro.rules

sealed class FacebookCaptionState(caption: String) : CaptionState(caption) {
    class SurpassedLimit(caption: String, val leftChars: Int) : FacebookCaptionState(caption)
    class ReachedThreshold(caption: String, val leftChars: Int) : FacebookCaptionState(caption)
    class NoRestriction(caption: String) : FacebookCaptionState(caption)
}

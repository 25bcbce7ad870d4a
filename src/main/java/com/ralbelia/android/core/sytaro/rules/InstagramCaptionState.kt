/*
 * States from InstagramCaptionRule and TikTokCaptionRule; the limited states carry leftChars and
 * leftHashtags, and either one is negative when over its limit.
 */
package com.ralbelia.android.core.sytaro.rules

sealed class InstagramCaptionState(caption: String) : CaptionState(caption) {
    class SurpassedLimit(caption: String, val leftChars: Int, val leftHashtags: Int) : InstagramCaptionState(caption)
    class ReachedThreshold(caption: String, val leftChars: Int, val leftHashtags: Int) : InstagramCaptionState(caption)
    class NoRestriction(caption: String) : InstagramCaptionState(caption)
}

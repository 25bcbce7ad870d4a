/*
 * Each LinkedIn state is also a TwitterCaptionState, so a when over TwitterCaptionState also
 * receives these states.
 */
package com.ralbelia.android.core.sytaro.rules

sealed class LinkedinCaptionState(caption: String) : TwitterCaptionState(caption) {
    class SurpassedLimit(caption: String, val leftChars: Int) : LinkedinCaptionState(caption)
    class ReachedThreshold(caption: String, val leftChars: Int) : LinkedinCaptionState(caption)
    class NoRestriction(caption: String) : LinkedinCaptionState(caption)
}

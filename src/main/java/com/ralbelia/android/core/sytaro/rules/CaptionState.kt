/*
 * Common parent of the caption state hierarchies; it holds the checked caption.
 */
package com.ralbelia.android.core.sytaro.rules

sealed class CaptionState(val caption: String)

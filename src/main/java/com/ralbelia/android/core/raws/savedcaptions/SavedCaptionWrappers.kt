/*
 * Wraps a Caption under the saved_caption key so it serializes as that object.
 */
package com.ralbelia.android.core.raws.savedcaptions

fun Caption.wrapped(): SavedCaptionWrapper = SavedCaptionWrapper(this)

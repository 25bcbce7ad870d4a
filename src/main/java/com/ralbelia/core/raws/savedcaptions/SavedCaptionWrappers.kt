/*
 * Extension that puts a SavedCaption inside a SavedCaptionWrapper.
 */
package com.ralbelia.core.raws.savedcaptions

fun SavedCaption.wrapped() = SavedCaptionWrapper(savedCaption = this)

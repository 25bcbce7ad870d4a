/*
 * A Publishable for a draft preview that keeps its media in draftMedia. Each is* override returns
 * the flag passed to the constructor, so the defaults describe a single-photo draft. identifier
 * defaults to -1 and goes straight to Publishable.
 */
package com.ralbelia.android.core.draravik.model

import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.presentables.Publishable

/**
 * The flags are not checked against each other, so a caller can pass isSingle and isCarousel both
 * true.
 */
class DraftPreviewPost(
    private val isSingleGif: Boolean = false,
    private val isSinglePhoto: Boolean = true,
    private val isSingleVideo: Boolean = false,
    private val isSingle: Boolean = true,
    private val isCarousel: Boolean = false,
    private val isInstagramStory: Boolean = false,
    override val isDraft: Boolean = true,
    private val isTextOnly: Boolean = false,
    val draftMedia: Media,
    identifier: Int = -1
) :
    Publishable(identifier) {

    override fun isSingleGif(): Boolean = isSingleGif

    override fun isSinglePhoto(): Boolean = isSinglePhoto

    override fun isSingleVideo(): Boolean = isSingleVideo

    override fun isSingle(): Boolean = isSingle

    override fun isCarousel(): Boolean = isCarousel

    override fun isInstagramStory(): Boolean = isInstagramStory

    override fun isTextOnly(): Boolean = isTextOnly
}

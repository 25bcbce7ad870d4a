/*
 * Builds a Pinterest post request. The link list and album are read from the draft once, at
 * construction. Setters override schedule, caption and profile. create copies all of these into a
 * PinterestPost and wraps it in PinterestPostRequestParam.
 */
package com.ralbelia.android.core.services.post

import com.ralbelia.android.core.sytaro.data.DraftRepository

class PinterestPostRequestBuilder constructor(repository: DraftRepository) : PostRequestBuilder(repository) {

    private var linkUrls = repository.link.value

    private var album = repository.pinterestAlbum.value

    override fun setScheduleTime(time: Long): PinterestPostRequestBuilder {
        scheduledTime = time
        return this
    }

    override fun setCaption(text: String): PinterestPostRequestBuilder {
        caption = text
        return this
    }

    override fun setSocialProfileId(id: Long): PinterestPostRequestBuilder {
        socialProfileId = id
        return this
    }

    override fun create(): PostRequestParam {
        return PinterestPostRequestParam(PinterestPost().apply {
            // Bare names on the left resolve to the PinterestPost receiver of apply; linkUrls,
            // which the post lacks, resolves to the builder.
            socialProfileId = this@PinterestPostRequestBuilder.socialProfileId
            scheduledTime = this@PinterestPostRequestBuilder.scheduledTime
            caption = this@PinterestPostRequestBuilder.caption
            mediaItems = this@PinterestPostRequestBuilder.mediaItems
            // Only the first link is sent; with no links, the value is an empty string rather than
            // null.
            linkUrl = linkUrls?.getOrNull(0).orEmpty()
            album = this@PinterestPostRequestBuilder.album
        })
    }
}

/*
 * Fluent builder that turns draft values into a Facebook post request. Each setter returns the
 * concrete builder type, so calls can be chained. create assigns profile id, schedule time,
 * caption and media items from the base builder to a new FacebookPost and wraps it in
 * FacebookPostRequestParam.
 */
package com.ralbelia.android.core.services.post

import com.ralbelia.android.core.sytaro.data.DraftRepository

class FacebookPostRequestBuilder constructor(repository: DraftRepository) : PostRequestBuilder(repository) {

    override fun setScheduleTime(time: Long): FacebookPostRequestBuilder {
        scheduledTime = time
        return this
    }

    override fun setCaption(text: String): FacebookPostRequestBuilder {
        caption = text
        return this
    }

    override fun setSocialProfileId(id: Long): FacebookPostRequestBuilder {
        socialProfileId = id
        return this
    }

    override fun create(): PostRequestParam {
        // Inside apply, bare names resolve to the FacebookPost first, so the right-hand sides need
        // this@FacebookPostRequestBuilder; without it, each property would be assigned to itself.
        return FacebookPostRequestParam(FacebookPost().apply {
            this.socialProfileId = this@FacebookPostRequestBuilder.socialProfileId
            this.scheduledTime = this@FacebookPostRequestBuilder.scheduledTime
            this.caption = this@FacebookPostRequestBuilder.caption
            this.mediaItems = this@FacebookPostRequestBuilder.mediaItems
        })
    }
}

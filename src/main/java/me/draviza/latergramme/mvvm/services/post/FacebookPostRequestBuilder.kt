/*
 * Collects the schedule time, social profile id and caption through chained setters. create()
 * copies those values and the media items into a new FacebookPost and wraps it in a
 * FacebookPostRequestParam.
 */
package me.draviza.latergramme.mvvm.services.post

import ai.ComposeRepository

class FacebookPostRequestBuilder(repository: ComposeRepository) : PostRequestBuilder(repository) {
    /**
     * Each override narrows the return type to this builder, so chained calls keep its type.
     */
    override fun setScheduleTime(time: Long): FacebookPostRequestBuilder {
        scheduledTime = time
        return this
    }

    override fun setSocialProfileId(id: Long): FacebookPostRequestBuilder {
        socialProfileId = id
        return this
    }

    override fun updateCaption(text: String): FacebookPostRequestBuilder {
        this.caption = text
        return this
    }

    override fun create(): PostRequestParam {
        val post = FacebookPost().apply {
            socialProfileId = this@FacebookPostRequestBuilder.socialProfileId
            scheduledTime = this@FacebookPostRequestBuilder.scheduledTime
            caption = this@FacebookPostRequestBuilder.caption
            mediaItems = this@FacebookPostRequestBuilder.mediaItems
        }
        return FacebookPostRequestParam(post)
    }
}

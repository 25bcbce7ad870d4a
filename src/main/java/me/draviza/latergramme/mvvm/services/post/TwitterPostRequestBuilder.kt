/*
 * Builds requests that carry only the shared fields, copying the builder's profile, time, caption
 * and media into a fresh TwitterPost on each create call.
 */
package me.draviza.latergramme.mvvm.services.post

import ai.ComposeRepository

class TwitterPostRequestBuilder(repository: ComposeRepository) :
    PostRequestBuilder(repository) {
    override fun create(): PostRequestParam {
        val post = TwitterPost()

        post.socialProfileId = socialProfileId
        post.scheduledTime = scheduledTime
        post.caption = caption
        post.mediaItems = mediaItems
        return TwitterPostRequestParam(post)
    }

    /**
     * The overrides narrow the return type so chained calls stay on this builder.
     */
    override fun updateCaption(text: String): TwitterPostRequestBuilder {
        caption = text
        return this
    }

    override fun setScheduleTime(time: Long): TwitterPostRequestBuilder {
        scheduledTime = time
        return this
    }

    override fun setSocialProfileId(id: Long): TwitterPostRequestBuilder {
        socialProfileId = id
        return this
    }
}

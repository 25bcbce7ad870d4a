/*
 * Twitter request builder, which pick also uses for Linkedin profiles.
 */
package com.ralbelia.android.core.services.post

import com.ralbelia.android.core.sytaro.data.DraftRepository

class TwitterPostRequestBuilder(repository: DraftRepository) : PostRequestBuilder(repository) {
    /**
     * The overrides return the concrete builder type, so chained calls keep the Twitter type.
     */
    override fun setSocialProfileId(id: Long): TwitterPostRequestBuilder {
        this.socialProfileId = id
        return this
    }

    override fun setScheduleTime(time: Long): TwitterPostRequestBuilder {
        this.scheduledTime = time
        return this
    }

    override fun setCaption(text: String): TwitterPostRequestBuilder {
        this.caption = text
        return this
    }

    /**
     * Builds a new TwitterPost on each call and copies the current values into it. The mediaItems
     * list reference is passed as is.
     */
    override fun create(): PostRequestParam {
        val post = TwitterPost()
        post.socialProfileId = socialProfileId
        post.scheduledTime = scheduledTime
        post.caption = caption
        post.mediaItems = this.mediaItems
        return TwitterPostRequestParam(post)
    }
}

/*
 * Builds Pinterest post requests. It adds the link and album it reads from the compose repository
 * to the caption, time, profile and media the base builder already holds.
 */
package me.draviza.latergramme.mvvm.services.post

import ai.ComposeRepository

class PinterestPostRequestBuilder(repository: ComposeRepository) :
    PostRequestBuilder(repository) {

    /**
     * Both values are read once, after the base init has run, so later repository changes do not
     * reach this builder.
     */
    private var linkUrls: List<String>? = repository.link.value
    private var album: String? = repository.pinterestAlbum.value

    override fun create(): PostRequestParam {
        val post = PinterestPost()

        post.socialProfileId = socialProfileId
        post.scheduledTime = scheduledTime
        post.caption = caption
        post.mediaItems = mediaItems
        // Only the first link is sent, and a null or empty list gives an empty string; for
        // example, ["a","b"] sends "a".
        post.linkUrl = linkUrls?.firstOrNull() ?: ""
        post.album = album
        return PinterestPostRequestParam(post)
    }

    /**
     * The overrides return this builder's own type, so chained calls can still reach Pinterest
     * members.
     */
    override fun updateCaption(text: String): PinterestPostRequestBuilder {
        caption = text
        return this
    }

    override fun setScheduleTime(time: Long): PinterestPostRequestBuilder {
        scheduledTime = time
        return this
    }


    override fun setSocialProfileId(id: Long): PinterestPostRequestBuilder {
        socialProfileId = id
        return this
    }
}

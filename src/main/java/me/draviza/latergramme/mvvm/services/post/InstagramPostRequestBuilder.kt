/*
 * Builds an InstagramPostRequestParam from values read from the ComposeRepository once, at
 * construction, plus the shared setters. The init block takes the publish method, links, first
 * comment, location tag and per-media user tags from the repository's current values, so later
 * repository changes are not picked up. create() copies all of this into a new InstagramPost and
 * attaches user tags to each media item by its id.
 */
package me.draviza.latergramme.mvvm.services.post

import ai.ComposeRepository
import postdata.LocationTag
import postdata.PublishMethod
import postdata.UserTag

class InstagramPostRequestBuilder(repository: ComposeRepository) : PostRequestBuilder(repository) {

    private var firstComment: String = ""
    private var autoPublish: Boolean = false
    private var locationTag: LocationTag? = null
    private var linkUrls: List<String>? = null
    private var userTagsMap: Map<String, List<UserTag>>? = null

    init {
        // A null publish method matches no branch, so autoPublish keeps its false default.
        when (repository.publishMethod.value) {
            PublishMethod.Automatic -> autoPublish = true
            PublishMethod.Manual -> autoPublish = false
        }
        linkUrls = repository.link.value
        firstComment = repository.firstComment.value?.text ?: ""
        repository.locationTag.value?.let {
            locationTag = it
        }
        repository.userTagsMap.value?.let {
            userTagsMap = it
        }
    }

    override fun setScheduleTime(time: Long): InstagramPostRequestBuilder {
        scheduledTime = time
        return this
    }

    override fun setSocialProfileId(id: Long): InstagramPostRequestBuilder {
        socialProfileId = id
        return this
    }

    override fun updateCaption(text: String): InstagramPostRequestBuilder {
        this.caption = text
        return this
    }

    /**
     * Overrides the value that init derived from the repository's publish method.
     */
    fun setAutoPublish(value: Boolean): InstagramPostRequestBuilder {
        this.autoPublish = value
        return this
    }

    override fun create(): PostRequestParam {
        val post = InstagramPost().apply {
            socialProfileId = this@InstagramPostRequestBuilder.socialProfileId
            scheduledTime = this@InstagramPostRequestBuilder.scheduledTime
            caption = this@InstagramPostRequestBuilder.caption
            firstComment = this@InstagramPostRequestBuilder.firstComment
            mediaItems = this@InstagramPostRequestBuilder.mediaItems
            autoPublish = this@InstagramPostRequestBuilder.autoPublish
            // Only the first link is sent. A null or empty list gives an empty string, which also
            // clears linkinBioPost on the next line.
            linkUrl = linkUrls?.firstOrNull().orEmpty()
            if (linkUrl.isNullOrEmpty()) linkinBioPost = null
            locationTag?.let {
                locationId = it.id
                locationName = it.name
            }
            // Each media item's id is looked up in userTagsMap. Items with no entry, or all items
            // when the map is null, get null user tags, which replaces any tags they had. Item
            // types other than MediaItem and PostMediaItem throw UnsupportedOperationException.
            mediaItems.forEach {
                val mediaItemId: String = when (it) {
                    is MediaItem -> it.mediaItemId
                    is PostMediaItem -> it.id
                    else -> throw UnsupportedOperationException("Unsupported media item instance")
                }
                val userTags = userTagsMap?.get(mediaItemId)?.map { userTag ->
                    UserTagParam(userTag.userId, userTag.x, userTag.y)
                }
                it.userTags = userTags
            }
        }
        return InstagramPostRequestParam(post)
    }
}

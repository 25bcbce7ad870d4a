/*
 * Builds an Instagram post request from the current draft. Draft values are read from
 * DraftRepository once, when the builder is constructed. Setters override schedule, caption,
 * profile and auto-publish. create assembles an InstagramPost and attaches each media item's
 * stored user tags, looked up by item id.
 */
package com.ralbelia.android.core.services.post

import com.ralbelia.android.core.sytaro.data.DraftRepository
import com.ralbelia.android.core.sytaro.data.model.PublishMethod

class InstagramPostRequestBuilder constructor(repository: DraftRepository) : PostRequestBuilder(repository) {

    /**
     * Snapshot taken at construction, so later repository changes are not seen; a missing first
     * comment becomes an empty string.
     */
    private var firstComment =
        repository.firstComment.value?.comment ?: ""

    /**
     * True only when the draft's publish method is AutoPublish; null or any other method gives
     * false.
     */
    private var autoPublish = repository.publishMethod.value == PublishMethod.AutoPublish

    private var linkUrls = repository.link.value

    private var locationTag = repository.locationTag.value

    private var userTagsMap = repository.userTagsMap.value

    fun setAutoPublish(autoPublish: Boolean): InstagramPostRequestBuilder {
        this.autoPublish = autoPublish
        return this
    }

    override fun setScheduleTime(time: Long): InstagramPostRequestBuilder {
        scheduledTime = time
        return this
    }

    override fun setCaption(text: String): InstagramPostRequestBuilder {
        caption = text
        return this
    }

    override fun setSocialProfileId(id: Long): InstagramPostRequestBuilder {
        socialProfileId = id
        return this
    }

    override fun create(): PostRequestParam {
        return InstagramPostRequestParam(InstagramPost().apply {
            this.socialProfileId = this@InstagramPostRequestBuilder.socialProfileId
            this.scheduledTime = this@InstagramPostRequestBuilder.scheduledTime
            this.caption = this@InstagramPostRequestBuilder.caption
            this.firstComment = this@InstagramPostRequestBuilder.firstComment
            this.mediaItems = this@InstagramPostRequestBuilder.mediaItems
            this.autoPublish = this@InstagramPostRequestBuilder.autoPublish
            // Only the first link is sent: ["a","b"] gives "a", and a null or empty list gives an
            // empty string.
            this.linkUrl = linkUrls?.getOrNull(0).orEmpty()

            if (this.linkUrl.isNullOrEmpty()) {
                this.linkinBioPost = null
            }

            // With no location tag, locationId and locationName keep their null defaults.
            locationTag?.let {
                this.locationId = it.locationId
                this.locationName = it.name
            }

            // Attach the user tags stored for each media item
            this.mediaItems.map {
                // The lookup key is mediaItemId for a MediaItem and id for a PostMediaItem. Any
                // other Item subtype throws, which aborts create.
                val root = when (it) {
                    is MediaItem -> it.mediaItemId
                    is PostMediaItem -> it.id
                    else -> throw UnsupportedOperationException("Unsupported media item instance")
                }

                // Becomes null when there is no map or no entry for this id, which replaces any
                // tags the item already held.
                val userTags = userTagsMap?.get(root)?.map {
                    UserTagParam(it.userName, it.xPosition, it.yPosition)
                }

                it.userTags = userTags
            }
        })
    }
}

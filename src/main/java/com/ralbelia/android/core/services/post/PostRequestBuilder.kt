/*
 * Builds the per-platform request body for creating or editing a scheduled post. The constructor
 * seeds the profile id, caption and schedule time from the DraftRepository. Callers may then
 * override these through the setters and pick one of the two media formats. create then returns
 * the finished PostRequestParam. pick chooses the concrete builder from a profile-type string.
 */
package com.ralbelia.android.core.services.post

import com.ralbelia.android.core.sytaro.data.DraftRepository
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import java.util.Objects
import timber.log.Timber

abstract class PostRequestBuilder(
    repository: DraftRepository,
) {
    protected var socialProfileId: Long? = null
    protected var scheduledTime: Long? = null
    protected var caption: String = ""
    protected var mediaItems: List<Item> = emptyList()

    /**
     * Fails at construction with a NullPointerException carrying the given message if the draft
     * has no profile or no scheduled time. An empty caption falls back to "".
     */
    init {
        socialProfileId = Objects.requireNonNull(
            repository.scheduleProfile.value?.id?.toLong(),
            "Social Profile is null"
        )
        caption = repository.caption.value ?: ""
        scheduledTime = Objects.requireNonNull(
            repository.scheduledTime.value,
            "Schedule time can not be null"
        )
    }

    abstract fun setSocialProfileId(id: Long): PostRequestBuilder
    abstract fun setScheduleTime(time: Long): PostRequestBuilder

    abstract fun setCaption(text: String): PostRequestBuilder
    /**
     * setPostMediaItems and setMediaItems each replace mediaItems, so the last one called wins.
     * This variant sends only the id and crop.
     */
    fun setPostMediaItems(list: List<ScheduleMedia>): PostRequestBuilder {
        this.mediaItems = list.map { PostMediaItem(it.identifier, it.crop?.toIntArray()) }
        return this
    }

    /**
     * Adds each item's zero-based position, so three medias get indexes 0, 1 and 2. A null crop
     * stays null.
     */
    fun setMediaItems(list: List<ScheduleMedia>): PostRequestBuilder {
        this.mediaItems =
            list.mapIndexed { index, it -> MediaItem(it.identifier, index, it.crop?.toIntArray()) }
        return this
    }

    abstract fun create(): PostRequestParam

    companion object {
        /**
         * Matches ignoring case; an unknown type is reported through Timber.c and returns null
         * instead of throwing.
         */
        fun pick(profileType: String, repository: DraftRepository): PostRequestBuilder? {
            // Tiktok and Linkedin reuse the Instagram and Twitter request formats
            return when {
                // Matching ignores case, so "instagram" and "INSTAGRAM" both choose the Instagram
                // builder.
                profileType.equals("Instagram", true) -> InstagramPostRequestBuilder(repository)
                profileType.equals("Tiktok", true) -> InstagramPostRequestBuilder(repository)
                profileType.equals("Facebook", true) -> FacebookPostRequestBuilder(repository)
                profileType.equals("Twitter", true) -> TwitterPostRequestBuilder(repository)
                profileType.equals("Pinterest", true) -> PinterestPostRequestBuilder(repository)
                profileType.equals("Linkedin", true) -> TwitterPostRequestBuilder(repository)
                else -> {
                    // Logs through Timber.e and returns null without throwing, so callers must
                    // handle a null builder.
                    Timber.e(UnsupportedOperationException("Profile type not supported: $profileType"))
                    null
                }
            }
        }
    }
}

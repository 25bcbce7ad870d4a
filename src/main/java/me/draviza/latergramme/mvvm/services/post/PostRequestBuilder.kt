/*
 * Collects post data from a ComposeRepository and turns it into a platform-specific
 * PostRequestParam. pick chooses a concrete builder by profile type, and the constructor reads
 * profile, caption and time from the repository. The setters then change those values, and create
 * copies them into a new post object. Construction throws when the profile or time is missing, so
 * pick can throw as well as return null.
 */
package me.draviza.latergramme.mvvm.services.post

import ai.ComposeRepository
import bi.MediaSelection
import mm.Logger

abstract class PostRequestBuilder(repository: ComposeRepository) {
    companion object {
        /**
         * Matching ignores case, so "TIKTOK" gets an Instagram builder, while an unknown type is
         * reported and returns null.
         */
        fun pick(profileType: String, repository: ComposeRepository): PostRequestBuilder? {
            // Tiktok and Linkedin reuse the Instagram and Twitter request formats
            val builder = when {
                profileType.equals("Instagram", ignoreCase = true) -> InstagramPostRequestBuilder(repository)

                profileType.equals("Tiktok", ignoreCase = true) -> InstagramPostRequestBuilder(repository)

                profileType.equals("Facebook", ignoreCase = true) -> FacebookPostRequestBuilder(repository)

                profileType.equals("Twitter", ignoreCase = true) -> TwitterPostRequestBuilder(repository)

                profileType.equals("Pinterest", ignoreCase = true) -> PinterestPostRequestBuilder(repository)

                profileType.equals("Linkedin", ignoreCase = true) ->
                    TwitterPostRequestBuilder(repository)

                else -> {
                    Logger.report(UnsupportedOperationException("Profile type not supported: $profileType"))
                    return null
                }
            }

            return builder
        }
    }

    protected var caption = ""

    protected var mediaItems: List<Item> = listOf()

    protected var socialProfileId: Long? = null

    protected var scheduledTime: Long? = null

    /**
     * Both media setters replace the whole list, so the one called last decides the format that is
     * sent.
     */
    fun setPostMediaItems(list: List<MediaSelection>): PostRequestBuilder {
        mediaItems = list.map { PostMediaItem(it.id, it.crop?.cropArray) }
        return this
    }

    fun setOrderedMediaItems(list: List<MediaSelection>): PostRequestBuilder {
        // Each item's list index becomes its ordering; for example, three selections get 0, 1 and
        // 2.
        mediaItems = list.mapIndexed { i, it -> MediaItem(it.id, i, it.crop?.cropArray) }
        return this
    }

    abstract fun create(): PostRequestParam

    abstract fun updateCaption(text: String): PostRequestBuilder

    abstract fun setScheduleTime(time: Long): PostRequestBuilder

    abstract fun setSocialProfileId(id: Long): PostRequestBuilder

    init {
        // A missing profile or schedule time throws here, while a missing caption keeps the empty
        // default. The profile id is converted with toLong.
        repository.scheduleProfile.value?.let {
            socialProfileId = it.id.toLong()
        } ?: throw NullPointerException("Social Profile is null")

        repository.caption.value?.let {
            caption = it
        }

        repository.scheduledTime.value?.let {
            scheduledTime = it
        } ?: throw NullPointerException("Schedule time can not be null")
    }
}

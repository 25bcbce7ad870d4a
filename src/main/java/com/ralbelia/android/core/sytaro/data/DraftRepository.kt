package com.ralbelia.android.core.sytaro.data

import androidx.lifecycle.LiveData
import com.ralbelia.android.core.caption.domain.model.SavedCaption
import com.ralbelia.android.core.crop.Crop
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.FirstComment
import com.ralbelia.android.core.sytaro.data.model.LocationTag
import com.ralbelia.android.core.sytaro.data.model.PublishMethod
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.data.model.UserTag
import com.ralbelia.android.core.presentables.Publishable

/**
 * Repository to save drafts of post edits
 */
interface DraftRepository {

    /**
     * Factory kept on the interface so callers depend only on DraftRepository, not the concrete
     * PostDraftRepository.
     */
    companion object {
        /**
         * Every call builds a fresh instance, so screens editing the same draft must be handed one
         * shared repository.
         */
        fun create(): DraftRepository {
            return PostDraftRepository()
        }
    }

    /**
     * Initializes this repo with an update scene
     *
     * @param profile Active profile to schedule for
     * @param publishable Publishable to edit
     */
    fun initWith(profile: SocialProfile, publishable: Publishable)

    /**
     * Returns the publishable being edited (if any)
     *
     * Do not use as an observable, but as a one time fetchable
     */
    val publishableInEdit: Publishable?


    /**
     * The profile in use for scheduling: Can be changed
     */
    val scheduleProfile: LiveData<SocialProfile>

    /**
     * the assets to be published
     */
    val scheduleItems: LiveData<List<ScheduleMedia>>

    /**
     * The caption of the uploaded content
     */
    val caption: LiveData<String>

    /**
     * The links of this post draft
     */
    val link: LiveData<List<String>>

    /**
     * Fetch the URL at a index
     */
    fun getLinkAt(i: Int = 0): String

    /**
     * The time which the content should be published
     */
    val scheduledTime: LiveData<Long>

    /**
     * The user tags associated with the content
     */
    val userTagsMap: LiveData<Map<String, List<UserTag>>>

    /**
     * Synchronous lookup of the tags stored under id, using the same keys as addUserTags and
     * userTagsMap.
     */
    fun getUserTags(id: String): List<UserTag>

    /**
     * The location tag associated with the content
     */
    val locationTag: LiveData<LocationTag>

    /**
     * The first comment to append
     */
    val firstComment: LiveData<FirstComment>

    /**
     * The choice of publishing methods
     */
    val publishMethod: LiveData<PublishMethod>

    /**
     * The album for content shared to Pinterest
     */
    val pinterestAlbum: LiveData<String?>

    /**
     * Announces if an auto publish error has occured
     */
    val autoPublishError: LiveData<Boolean>


    /**
     * Resets all the contents of this temp post
     *
     * Only really use when you need to initialize a new template job
     */
    fun reset()

    /**
     * Clears everything only after initialized
     */
    fun clearOnScheduleExit()

    /**
     * Change the profile for next post draft (Posting account / Profile)
     */
    fun setScheduleProfile(
        profile: SocialProfile
    )

    /**
     * Initialize the profile to post to
     */
    fun initScheduleProfile(profile: SocialProfile)

    /**
     * Change the selected items to publish
     */
    fun setScheduledItems(items: List<Media>)


    /**
     * Change the scheduled time of publish
     */
    fun setScheduledTime(time: Long)


    /**
     * Appends a caption to this scheduleJob
     */
    fun appendCaption(addSuggestion: SavedCaption)

    /**
     * Returns the total number of hashes
     */
    fun totalHashCount(): Int

    /**
     * Updates the caption of this post draft
     */
    fun setCaption(
        caption: String
    )

    /**
     * Adds a link to this job
     */
    fun addLink(link: String)


    /**
     * Replaces the link at idx in the link list; with no idx given, the first link is the one
     * replaced.
     */
    fun updateLinkAt(
        idx: Int = 0,
        link: String
    )

    /**
     * Removes the link at idx; with no idx given, the first link is the one removed.
     */
    fun removeLinkAt(idx: Int = 0)

    /**
     * Adds the list of user tags to this job
     */
    fun addUserTags(
        id: String,
        tags: List<UserTag>
    )

    /**
     * Sets the location tag associated with this post job
     */
    fun setLocationTag(
        locationTag: LocationTag
    )

    /**
     * Sets the first comment for this post
     */
    fun setFirstComment(firstComment: FirstComment)

    /**
     * Sets the publish method use (Auto / Manual)
     */
    fun setPublishMethod(method: PublishMethod)

    /**
     * Initialize a default publish method value from a profile
     */
    fun setDefaultPublishMethod(profile: SocialProfile)


    /**
     * Updates the media ordering of the current dataset
     */
    fun updateMediaOrdering(items: List<ScheduleMedia>)

    /**
     * Updates a crop on the selected media from an active edit activity
     */
    fun updateCrop(crop: Crop)

}

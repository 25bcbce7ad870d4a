/*
 * Keeps the working state of one post draft in LiveData fields that screens observe and edit.
 * initWith seeds the fields from an existing Publishable, and the setters then change one field at
 * a time. Media-list changes go through short Rx pipelines that end in a fresh observer, which
 * writes scheduleItems or logs the error. These pipelines are given no schedulers, so they run on
 * the calling thread and scheduleItems is set before the call returns. clearOnScheduleExit wipes
 * the draft fields, and reset also drops the profile and media list.
 */
package com.ralbelia.android.core.sytaro.data

import androidx.lifecycle.MutableLiveData
import com.ralbelia.android.core.caption.domain.model.SavedCaption
import com.ralbelia.android.core.crop.Crop
import com.ralbelia.android.core.models.CropRect
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.FirstComment
import com.ralbelia.android.core.sytaro.data.model.LocationTag
import com.ralbelia.android.core.sytaro.data.model.PublishMethod
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import com.ralbelia.android.core.sytaro.data.model.UserTag
import com.ralbelia.android.core.sytaro.utils.AutoPublishUtil
import com.ralbelia.android.core.presentables.Publishable
import app.utils.HashtagCounter
import io.reactivex.observers.DisposableSingleObserver
import logging.AppLogger
import io.reactivex.Observable
import io.reactivex.Single

class PostDraftRepository : DraftRepository {

    override var publishableInEdit: Publishable? = null

    override val scheduleProfile: MutableLiveData<SocialProfile> = MutableLiveData()
    override val caption: MutableLiveData<String> = MutableLiveData()
    override val scheduledTime: MutableLiveData<Long> = MutableLiveData()
    override var firstComment: MutableLiveData<FirstComment> = MutableLiveData(FirstComment.empty())
    override val link: MutableLiveData<List<String>> = MutableLiveData(emptyList())
    override val locationTag: MutableLiveData<LocationTag> = MutableLiveData()
    /**
     * Keyed by media identifier string; it starts as an empty map so lookups work before any init.
     */
    override val userTagsMap: MutableLiveData<Map<String, List<UserTag>>> =
        MutableLiveData<Map<String, List<UserTag>>>().also { it.value = mutableMapOf() }
    override val scheduleItems: MutableLiveData<List<ScheduleMedia>> = MutableLiveData()
    override val publishMethod: MutableLiveData<PublishMethod> = MutableLiveData()
    override val autoPublishError: MutableLiveData<Boolean> = MutableLiveData()
    override val pinterestAlbum: MutableLiveData<String?> = MutableLiveData()

    /*
    Init functions
     */

    override fun initWith(socialProfile: SocialProfile, publishable: Publishable) {
        // Every field is overwritten from the publishable except userTagsMap, which initUserTags
        // merges into the tags already stored.
        publishableInEdit = publishable
        initPinterestAlbum(publishable)
        initMediaItems(publishable)
        initAutoPublish(socialProfile, publishable)
        initScheduledTime(publishable)
        initScheduleProfile(socialProfile)
        setCaption(publishable.getCaption())
        setFirstComment(FirstComment(publishable.metadata?.firstComment ?: ""))
        initLinks(publishable)
        initLocationTag(publishable)
        initUserTags(publishable)
    }

    private fun initPinterestAlbum(publishable: Publishable) {
        pinterestAlbum.value = publishable.pinterestAlbumId
    }

    private fun initLinks(publishable: Publishable) {
        // With several bio links, each linkUrl maps to one entry and a null URL becomes an empty
        // string; if metadata, linkInBio or bioPostLinks is missing, link is set to null rather
        // than to an empty list.
        if (publishable.multiLinksInBio) {
            this.link.value = publishable.metadata?.linkInBio?.bioPostLinks?.map {
                it.linkUrl ?: ""
            }
        } else {
            this.link.value = listOf(publishable.getLinkUrl() ?: "")
        }
    }

    private fun initLocationTag(publishable: Publishable) {
        // Both id and name must be present, or no location tag is set at all; the third field is
        // left null.
        publishable.metadata?.locationTag?.id ?: return
        publishable.metadata?.locationTag?.name ?: return
        setLocationTag(
            LocationTag(
                publishable.metadata?.locationTag?.id!!, publishable.metadata?.locationTag?.name!!,
                null
            )
        )
    }

    private fun initMediaItems(publishable: Publishable) {
        // The factory turns the publishable into the whole media list, which singleOrError hands
        // to the shared observer.
        Observable.just(publishable).map { p: Publishable ->
            ScheduleMedia.Factory.create(p)
        }.singleOrError().subscribe(selectedMediaItemSubscriber)
    }

    private fun initAutoPublish(socialProfile: SocialProfile, publishable: Publishable) {
        publishMethod.value = AutoPublishUtil.defaultPublishMethod(socialProfile, publishable)
        autoPublishError.value = AutoPublishUtil.hasAutoPublishFailed(socialProfile, publishable)
    }

    private fun initScheduledTime(publishable: Publishable) {
        scheduledTime.value = publishable.scheduledTime
    }

    override fun initScheduleProfile(profile: SocialProfile) {
        scheduleProfile.value = profile
    }

    private fun initUserTags(publishable: Publishable) {
        // Starts from the tags already stored, so entries for other identifiers survive.
        val tagsMap: MutableMap<String, List<UserTag>> =
            userTagsMap.value?.toMutableMap() ?: mutableMapOf()
        for (resourceItem in publishable.resourceItems) {
            var userTags: MutableList<UserTag>? = null
            resourceItem.userTags?.let {
                userTags = it.map {
                    UserTag.create(it.name ?: "", it.x, it.y)
                }.toMutableList()
            }
            // Items with null userTags get no entry, but an empty tag list is still stored under
            // its identifier.
            userTags?.let {
                tagsMap[resourceItem.identifier.toString()] = it
            }
        }
        userTagsMap.value = tagsMap
    }

    /*
    Link functions
     */
    override fun addLink(url: String) {
        // Appends to the end; a null list is treated as empty.
        link.value = (link.value?.plus(url)) ?: listOf(url)
    }

    override fun getLinkAt(index: Int): String =
        link.value?.getOrNull(index) ?: ""

    override fun removeLinkAt(index: Int) {
        val links = link.value ?: listOf()

        // Out-of-range indexes are logged and ignored; a negative index passes this check but
        // matches no element, so the list is reassigned unchanged.
        if (index >= links.size) {
            AppLogger.logInfo(IndexOutOfBoundsException("Remove index: $index, with size ${links.size}"))
            return
        }

        link.value = links.filterIndexed { i, _ -> i != index }
    }

    override fun updateLinkAt(index: Int, url: String) {
        val links = link.value ?: listOf()

        // An index past the end appends instead: with links [a, b], updateLinkAt(5, c) gives [a,
        // b, c].
        if (index >= links.size) {
            AppLogger.logInfo(IndexOutOfBoundsException("Update index: $index, with size ${links.size}"))
            addLink(url)
            return
        }

        link.value = links.mapIndexed { itemIndex, itemValue ->
            if (itemIndex == index) {
                url
            } else {
                itemValue
            }
        }
    }

    override fun setPublishMethod(method: PublishMethod) {
        publishMethod.value = method
    }

    override fun setDefaultPublishMethod(profile: SocialProfile) {
        val scheduleItems: List<ScheduleMedia>? = this.scheduleItems.value
        // Needs the media list from initWith or setScheduledItems first, because the default
        // depends on the media; otherwise the current method is kept and an error is logged.
        if (scheduleItems == null) {
            AppLogger.logError(NullPointerException("schedule items can not be null"))
            return
        }
        publishMethod.value = AutoPublishUtil.defaultPublishMethod(profile, scheduleItems)
    }

    override fun setScheduledItems(list: List<Media>) {
        // Replaces the whole media list with items built from the given media, in the same order.
        Observable.fromIterable(list).map { media: Media ->
            ScheduleMedia.Factory.create(
                media
            )
        }.toList().subscribe(selectedMediaItemSubscriber)
    }

    // A new observer per subscription, since each one can only be subscribed once
    private val selectedMediaItemSubscriber
        get() = object : DisposableSingleObserver<List<ScheduleMedia>>() {
            override fun onSuccess(t: List<ScheduleMedia>) {
                scheduleItems.value = t
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(e)
            }
        }

    override fun addUserTags(
        identifier: String,
        tags: List<UserTag>
    ) {
        val userTagsMap: MutableMap<String, List<UserTag>> =
            this.userTagsMap.value?.toMutableMap() ?: mutableMapOf()
        userTagsMap[identifier] = tags
        // postValue applies later on the main thread, so getUserTags called right after this may
        // still return the old tags.
        this.userTagsMap.postValue(userTagsMap)
    }

    override fun getUserTags(identifier: String): List<UserTag> =
        userTagsMap.value?.get(identifier) ?: emptyList()

    override fun updateCrop(crop: Crop) {
        val scheduleMedia = scheduleItems.value ?: emptyList()
        // Changes the matching item in place and re-emits the whole list; with no match the list
        // is reassigned unchanged, and a null list becomes an empty one.
        Observable.fromIterable(scheduleMedia).map { scheduleItem: ScheduleMedia ->
            if (scheduleItem.identifier == crop.identifier) {
                val existingCrop = scheduleItem.crop
                val existingRect = existingCrop?.rect
                // The new crop is taken on the already-cropped image, so its rect is shifted by
                // the old top-left corner: old x1=100, y1=50 with new (10, 20, 60, 80) gives (110,
                // 70, 160, 130).
                if (existingRect != null) {
                    scheduleItem.crop = Crop(
                        crop.identifier, crop.resultUri,
                        CropRect(
                            crop.rect.x1 + existingRect.x1, crop.rect.y1 + existingRect.y1,
                            crop.rect.x2 + existingRect.x1, crop.rect.y2 + existingRect.y1
                        )
                    )
                } else {
                    scheduleItem.crop = crop
                }
            }
            scheduleItem
        }.toList().subscribe(selectedMediaItemSubscriber)
    }

    override fun setScheduleProfile(profile: SocialProfile) {
        this.scheduleProfile.value = profile
    }

    override fun setFirstComment(firstComment: FirstComment) {
        this.firstComment.value = firstComment
    }

    override fun setScheduledTime(time: Long) {
        scheduledTime.value = time
    }

    override fun reset() {
        clearOnScheduleExit()
        scheduleProfile.value = null
        // clearOnScheduleExit leaves the profile and the media list alone, so reset clears them
        // here.
        scheduleItems.value = null
    }

    override fun updateMediaOrdering(newList: List<ScheduleMedia>) {
        val currentList = scheduleItems.value
        val currentSize = currentList?.size
        val newSize = newList.size

        // A missing current list or a changed size goes to the observer as an error, which only
        // logs it, so scheduleItems stays as it was: 3 items reordered into 2 is rejected.
        if (currentSize == null || currentSize != newSize) {
            val exception =
                IllegalArgumentException("Re-ordering not supposed to change list size, " + "$currentSize, $newSize")
            Single.error<List<ScheduleMedia>>(exception).subscribe(selectedMediaItemSubscriber)
            return
        }

        Single.just(newList)
            .map { list: List<ScheduleMedia> -> list.toList() }
            .subscribe(selectedMediaItemSubscriber)
    }

    override fun setCaption(text: String) {
        caption.value = text
    }

    override fun setLocationTag(tag: LocationTag) {
        // Posted rather than set, so the tag arrives on a later main-thread pass, including when
        // called from initWith.
        locationTag.postValue(tag)
    }

    override fun appendCaption(savedCaption: SavedCaption) {
        val newText: String? = savedCaption.content
        val currentText: String? = caption.value

        // An empty or null caption is replaced; otherwise the saved text goes on a new line, so
        // "Hi" plus "Tags" gives "Hi\nTags".
        if (currentText.isNullOrEmpty()) {
            caption.value = newText
        } else {
            this.caption.value = "$currentText\n$newText"
        }
    }

    /**
     * Counts hashtags in the caption and the first comment together; either may be null after
     * clearOnScheduleExit.
     */
    override fun totalHashCount(): Int =
        HashtagCounter.countHashtags(caption.value) +
            HashtagCounter.countHashtags(firstComment.value?.comment)

    override fun clearOnScheduleExit() {
        this.publishableInEdit = null
        publishMethod.value = null
        autoPublishError.value = null

        scheduledTime.value = null
        // Links return to an empty list, not null, matching their initial value; userTagsMap
        // becomes null, which initUserTags and addUserTags treat as an empty map.
        link.value = emptyList()
        userTagsMap.value = null
        locationTag.value = null
        caption.value = null
        firstComment.value = null
        pinterestAlbum.value = null
    }
}

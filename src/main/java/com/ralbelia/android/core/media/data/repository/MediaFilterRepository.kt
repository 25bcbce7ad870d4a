package com.ralbelia.android.core.media.data.repository

import androidx.lifecycle.LiveData
import app.utils.Event
import com.ralbelia.android.core.errors.DisplayableError
import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.media.data.model.MediaUsage

interface MediaFilterRepository {
    /**
     * current selected `All`, `Used` or `Unused`
     */
    val mediaUsage: LiveData<MediaUsage>

    fun setMediaUsage(mediaUsage: MediaUsage)

    /**
     * set ID of selected labels while removing current selected ones
     */
    fun setSelectedLabels(labelIds: Set<Int>)

    /**
     * all person tags
     */
    val personalLabels: LiveData<List<Label>>

    /**
     * current selected person tagged
     */
    val personLabelsSelected: LiveData<Set<Label>>

    /**
     * all system tags
     */
    val systemLabels: LiveData<List<Label>>

    /**
     * current selected system tags
     */
    val systemLabelsSelected: LiveData<Set<Label>>

    val displayableError: LiveData<Event<DisplayableError>>

    /**
     * Must be set before fetchMoreLabels. Changing it to another id resets the filter state.
     */
    var groupId: Int

    /**
     * Requests the next page of labels for the current group.
     */
    fun fetchMoreLabels()

    val fetchInProgress: LiveData<Boolean>

    fun deselectLabel(labelId: Int)

    fun deselectAllLabels()

    fun selectLabel(labelId: Int)
}

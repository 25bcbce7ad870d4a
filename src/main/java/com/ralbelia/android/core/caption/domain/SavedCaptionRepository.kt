package com.ralbelia.android.core.caption.domain

import com.ralbelia.android.core.caption.domain.model.SavedCaption

import kotlinx.coroutines.flow.Flow

/**
 * The remote operations return no value, so callers read captions through the local methods.
 * getCaptionLocal is nullable, so callers must handle a missing caption. saveCaptionLocal alone
 * returns a Long.
 */
interface SavedCaptionRepository {
    /**
     * Gets the captions for the group.
     */
    suspend fun getAllSavedCaptions(
        groupId: Int
    )

    /**
     * Saves a saved caption for the user.
     */
    suspend fun createSavedCaption(savedCaption: SavedCaption)

    /**
     * Updates a saved caption for the user.
     */
    suspend fun updateSavedCaption(savedCaption: SavedCaption)

    /**
     * Deletes a saved caption for the user.
     */
    suspend fun deleteSavedCaption(captionId: Int)

    /** ---------------------------------------- local operations ---------------------------------------- */

    /**
     * Flow of saved captions.
     */
    fun getCaptionsLocal(): Flow<List<SavedCaption>>

    /**
     * Suspending, blocking way to save a list of saved captions to the
     * database. This suspends until done.
     */
    suspend fun saveCaptionsLocal(savedCaptions: List<SavedCaption>)

    /**
     * Suspending, blocking way to get a saved caption from the
     * database. This suspends until done.
     */
    suspend fun getCaptionLocal(captionId: Int): SavedCaption?

    /**
     * Suspending, blocking way to save a saved caption to the
     * database. This suspends until done.
     */
    suspend fun saveCaptionLocal(savedCaption: SavedCaption): Long
}

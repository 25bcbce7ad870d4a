/*
 * Gives a caption picker the active user and group and passes a chosen caption to the draft
 * repository, which appends it to the current draft.
 */
package me.draviza.latergramme.mvvm.savedcaptions.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.caption.domain.SavedCaptionRepository
import com.ralbelia.android.core.caption.domain.model.SavedCaption
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.sytaro.data.DraftRepository
import logging.AppLogger

class SavedCaptionsViewModel(
    accountInfoRepo: AccountInfoRepository,
    draftRepo: DraftRepository,
    savedCaptionRepo: SavedCaptionRepository
) : ViewModel() {
    private val draftRepository = draftRepo

    private val captions = savedCaptionRepo.getCaptionsLocal().asLiveData().distinctUntilChanged()

    val activeUser = accountInfoRepo.activeUser
    val activeGroup = accountInfoRepo.activeGroup

    fun appendCaptionToDraft(savedCaption: SavedCaption) {
        draftRepository.appendCaption(savedCaption)
    }

    /**
     * Reads the group's current value once. When it is null, a NullPointerException carrying
     * warnOnNull is logged rather than thrown, and null is returned for the caller to handle.
     */
    fun guardGroup(warnOnNull: String = "Group cannot be null"): Group? {
        val group = activeGroup.value
        if (group == null) {
            AppLogger.logException(NullPointerException(warnOnNull))
        }
        return group
    }
}

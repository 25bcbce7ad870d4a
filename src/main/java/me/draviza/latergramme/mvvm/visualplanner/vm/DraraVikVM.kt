/*
 * Drives auto-scheduling of a draft post for the current social profile and reports whether that
 * profile has time slots. addDraftPost asks the auto-schedule API for one upcoming time and writes
 * it into the draft. A second request then sends the draft's media id and that time, and the
 * outcome is published through state. checkTimeSlots sets one of two boolean flags from the
 * repository result and keeps a dispose action for each fetch, which onCleared runs. Both flows do
 * nothing when no social profile is set.
 */
package me.draviza.latergramme.mvvm.visualplanner.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.draravik.data.TimeSlotRepository
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.api.errorresume.toLaterNetworkException
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.draravik.domain.AutoScheduleApi
import com.ralbelia.android.core.draravik.domain.AutoScheduleReqBody
import com.ralbelia.android.core.draravik.domain.AutoScheduleResponse
import com.ralbelia.android.core.draravik.domain.AutoScheduleUpcomingTimesEntity
import com.ralbelia.android.core.draravik.model.DraftPreviewPost
import com.ralbelia.android.core.utils.asEpochSecond
import kotlinx.coroutines.launch
import logging.AppLogger

class DraraVikVM(
    private val accountRepo: AccountInfoRepository,
    private val networkManager: TimeSlotRepository,
    private val autoScheduleApi: AutoScheduleApi,
): ViewModel() {

    /**
     * Neither flag is ever set back to false, so a later check with the opposite result leaves
     * both true.
     */
    private val mutableHasTimeSlots = MutableLiveData(false)
    private val mutableNoTimeSlots = MutableLiveData(false)
    /**
     * Starts as null, so observers see no outcome until a scheduling attempt finishes.
     */
    private val mutableState: MutableLiveData<ScheduleState> = MutableLiveData(null)

    val hasTimeSlots: LiveData<Boolean> = mutableHasTimeSlots
    val noTimeSlots: LiveData<Boolean> = mutableNoTimeSlots
    val state: LiveData<ScheduleState> = mutableState

    private val socialProfile: SocialProfile?
        get() = accountRepo.currentSocialProfile

    /**
     * Holds one dispose closure per checkTimeSlots call; repeated calls add more entries rather
     * than replacing earlier ones.
     */
    private val timeSlotsCalls = mutableListOf<() -> Unit>()

    companion object {
        // An empty list counts as no slots; the element type is never inspected.
        private fun onTimeSlotsChecked(viewModel: DraraVikVM, list: List<*>) {
            if(list.isNotEmpty()) {
                viewModel.mutableHasTimeSlots.value = true
            }
            else {
                viewModel.mutableNoTimeSlots.value = true
            }
        }

        private fun onTimeSlotsCheckFailed(throwable: Throwable) {
            ExceptionHelper.log(throwable, "checkTimeSlots")
        }
    }

    sealed class ScheduleState{
        object SuccessState : ScheduleState()
        data class ErrorSchedule(val throwable: Throwable): ScheduleState()
    }

    fun addDraftPost(draftPost: DraftPreviewPost) {
        // The current time in epoch seconds and a count of 1 are passed to the times lookup; the
        // time is taken even when the profile check then returns.
        val time = System.currentTimeMillis().asEpochSecond()
        val profileId = socialProfile?.id ?: return
        viewModelScope.launch {
            var upcomingTimes: AutoScheduleUpcomingTimesEntity? = null
            try {
                upcomingTimes = autoScheduleApi.getAutoScheduleTimes(profileId, time, 1)
            }catch (error: Exception){
                AppLogger.logError(error.toLaterNetworkException())
                mutableState.value = ScheduleState.ErrorSchedule(error)
                // Returning here ensures the second request is never sent after a failed lookup.
                return@launch
            }
            // A null or empty result is reported as an error wrapping a bare Throwable with no
            // message.
            if (upcomingTimes != null && upcomingTimes.times.isNotEmpty()){
                // Only the first returned time is used, and the caller's draft object is changed
                // in place before its request body is built.
                draftPost.scheduledTime = upcomingTimes.times[0]
                autoScheduleItemApiCall(profileId, draftPost)
            }else{
                mutableState.value = ScheduleState.ErrorSchedule(Throwable())
            }
        }

    }

    private fun autoScheduleItemApiCall(
        profileId: Int,
        it: DraftPreviewPost
    ) {
        val reqBody = AutoScheduleReqBody(
            profileId,
            arrayOf(it.draftMedia.id.orEmpty()),
            longArrayOf(it.scheduledTime),
        )
        viewModelScope.launch {
            var post: AutoScheduleResponse? = null
            try {
                post = autoScheduleApi.autoScheduleItem(profileId, reqBody)
            }catch (error: Exception){
                AppLogger.logError(error.toLaterNetworkException())
                mutableState.value = ScheduleState.ErrorSchedule(error)
            }

            // SuccessState is set only when the response holds at least one gram; an empty
            // response leaves state as it was.
            if (post!=null && post.grams.isNotEmpty()){
                val postResp = post.grams[0]
                mutableState.value = ScheduleState.SuccessState
            }
        }
    }

    fun checkTimeSlots() {
        val profile = socialProfile
        // Without a profile nothing is fetched and neither flag changes.
        if (profile != null){
            val call = networkManager.fetchTimeSlots(profile.id)
                .subscribe(
                    {onTimeSlotsChecked(this, it)},
                    {onTimeSlotsCheckFailed(it)}
                )
            // Keeping the dispose call lets onCleared cancel a fetch still running when the
            // ViewModel goes away.
            timeSlotsCalls.add { call.dispose() }
        }
    }

    override fun onCleared() {
        // Disposes every stored fetch and empties the list before the base cleanup runs.
        timeSlotsCalls.forEach { it() }
        timeSlotsCalls.clear()
        super.onCleared()
    }

}

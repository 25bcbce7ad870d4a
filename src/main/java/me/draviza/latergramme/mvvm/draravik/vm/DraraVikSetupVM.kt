/*
 * Keeps an editable list of weekly time slots for one social profile, whose id comes from the
 * SavedStateHandle key social_profile_id (0 when absent). fetchTimeSlotList loads the list, and
 * createTimeSlot, editTimeSlot and deleteTimeSlot then change the local list at once while
 * queueing a copy tagged CREATE, EDIT or DELETE. saveChanges later replays that queue against the
 * repository in order. Hours arrive on a 24-hour clock and are stored as a 12-hour value plus an
 * AM/PM string, with minutes as a two-digit string. Loading, error, dirty and selection state are
 * published through LiveData.
 */
package me.draviza.latergramme.mvvm.draravik.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.draravik.AMorPM
import com.ralbelia.android.core.draravik.DayOfWeek
import com.ralbelia.android.core.draravik.domain.DraraVikRepository
import com.ralbelia.android.core.draravik.domain.model.TimeSlot
import com.ralbelia.android.core.draravik.domain.model.TimeSlotAction

import app.analytics.AnalyticsEventFactory

import kotlinx.coroutines.launch

class DraraVikSetupVM(
    private val accountInfoRepository: AccountInfoRepository,
    private val draraVikRepository: DraraVikRepository,
    private val analyticsFactory: AnalyticsEventFactory,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val socialProfileId : Long = savedStateHandle.get<Long>("social_profile_id") ?: 0L
    private val timeSlotsData = MutableLiveData<List<TimeSlot>>()
    private val timeSlotList : LiveData<List<TimeSlot>> = timeSlotsData
    /**
     * Queue of tagged slot copies in the order the edits happened; only saveChanges removes
     * entries from it.
     */
    private val pendingActions = ArrayList<TimeSlot>()
    /**
     * Set to true by each local create, edit or delete; nothing here sets it back to false.
     */
    private val dirtySignal = MutableLiveData<Boolean>(false)
    private val dirty : LiveData<Boolean> = dirtySignal
    private val errorData = MutableLiveData<RemoteError>()
    private val error: LiveData<RemoteError> = errorData
    private val loadingData = MutableLiveData<Boolean>()
    private val loading: LiveData<Boolean> = loadingData
    private val selectedSlotData = MutableLiveData<TimeSlot>()
    private val selectedSlot : LiveData<TimeSlot> = selectedSlotData
    /**
     * Set only by deleteTimeSlot and reset by clearChanged, so it tracks deletions alone.
     */
    private var changed = false
    private var currentState = -1
    private val stateFetchFailed = 1
    private val stateSaveFailed = 2

    /**
     * fetches the time slots for _this_ profile.
     *
     * success in _this_ context means that there is a new value available to observe for changes.
     */
    fun fetchTimeSlotList() {
        viewModelScope.launch {
            loadingData.value = true
            // A Loading result changes nothing, so loadingData stays true in that case.
            when(val timeslots = draraVikRepository.getTimeSlots(socialProfileId)) {
                is RepositoryRemoteResult.Success -> {
                    timeSlotsData.value = timeslots.value
                    loadingData.value = false
                }
                is RepositoryRemoteResult.Error -> {
                    currentState = stateFetchFailed
                    errorData.value = timeslots.remoteError
                    loadingData.value = false
                }
                is RepositoryRemoteResult.Loading<*> -> Unit
            }
        }
    }

    fun createTimeSlot(day: Int, hour: Int, minute: Int) {
        var correctedHour = hour
        var amPm = AMorPM.AM.toString()
        // Minutes are zero-padded so they compare as strings against stored slots, e.g. 5 becomes
        // "05" and 42 stays "42".
        val correctedMinute = if (minute in 0..9) {
            "0$minute"
        } else {
            "$minute"
        }
        // if 24-hour clock
        if (hour >= 12) {
            // E.g. 12 gives 12 PM, 15 gives 3 PM and 23 gives 11 PM; hour 0 gives 12 AM.
            correctedHour = hour - 12
            amPm = AMorPM.PM.toString()
        }
        if (correctedHour == 0) correctedHour = 12
        accountInfoRepository.activeUser.value?.let { activeUser ->
            activeUser.id?.toInt()?.let { userId ->
                analyticsFactory.trackSubscriptionChanged(userId, activeUser.email ?: "").send()
            }
        }
        // Mutates the LiveData's own list object when it is an ArrayList; otherwise, for example
        // before any fetch, a new empty list is used.
        val currentList = timeSlotsData.value as? ArrayList ?: ArrayList()
        val slot = TimeSlot(
            socialProfileId = socialProfileId,
            day = day,
            dayOfWeek = DayOfWeek.fromInt(day).toString(),
            hour = correctedHour,
            minute = correctedMinute,
            amPm = amPm
        )
        // A slot with the same day, hour, minute and AM/PM is not added twice; the newly built
        // slot is published as the selection and nothing is queued. E.g. adding day 2 at 15:05
        // twice leaves one slot at 3 "05" PM.
        currentList.firstOrNull {
            it.day == day && it.hour == correctedHour && it.minute == correctedMinute && it.amPm == amPm
        }?.also { existingSlot ->
            selectedSlotData.value = slot
            return
        } ?: run {
            currentList.add(slot)
            // Reassigning the mutated list is what notifies observers.
            timeSlotsData.value = currentList
            pendingActions.add(slot.copy(action = TimeSlotAction.CREATE))
            dirtySignal.value = true
            return
        }
    }

    /**
     * finds the slot to be deleted from the local cache
     * and adds to the list of {@description} pendingActions
     * {@description} to be consumed when saveChanges is ran.
     *
     */
    fun deleteTimeSlot(timeSlotId : Long) {
        accountInfoRepository.activeUser.value?.let { activeUser ->
            activeUser.id?.toInt()?.let { userId ->
                analyticsFactory.trackUserUpdate(userId, activeUser.email ?: "").send()
            }
        }
        // Without a loaded ArrayList the call returns without queueing, although the analytics
        // event above has already been sent.
        val currentList = timeSlotsData.value as? ArrayList ?: return
        val idx = currentList.indexOfFirst { it.id == timeSlotId }
        val slot = currentList.get(idx)
        // The deletion is queued before the slot leaves the list, and saveChanges later uses this
        // copy's id.
        pendingActions.add(slot.copy(action = TimeSlotAction.DELETE))
        currentList.removeAt(idx)
        timeSlotsData.value = currentList
        changed = true
        dirtySignal.value = true
    }

    /**
     * copies existing slot with updates
     * replaces existing with new one
     * adds slot to pendingActions in prep for saveChanges
     */
    fun editTimeSlot(timeSlotId: Long, day: Int, hour: Int, minute: Int) {
        var correctedHour = hour
        var amPm = AMorPM.AM.toString()
        val correctedMinute = if (minute in 0..9) {
            "0$minute"
        } else {
            "$minute"
        }
        // E.g. hour 13 becomes 1 PM and hour 9 stays 9 AM; hours 0 and 12 both become 12 on the
        // next line.
        if (hour >= 12) {
            correctedHour = hour - 12
            amPm = AMorPM.PM.toString()
        }
        if (correctedHour == 0) correctedHour = 12
        accountInfoRepository.activeUser.value?.let { activeUser ->
            activeUser.id?.toInt()?.let { userId ->
                analyticsFactory.trackUserDeleted(userId, activeUser.email ?: "").send()
            }
        }
        val currentList = timeSlotsData.value as? ArrayList ?: return
        val idx = currentList.indexOfFirst { it.id == timeSlotId }
        val slot = currentList.get(idx)

        // The match runs over the whole list, including the slot being edited, so resubmitting its
        // current time also matches. On a match, the slot being edited becomes the selection and
        // nothing changes or is queued.
        currentList.firstOrNull {
            day == it.day
                    && correctedHour == it.hour
                    && correctedMinute == it.minute
                    && amPm == it.amPm
        }?.also { selectedSlotData.value = slot } ?: run {
            val dayName: String = DayOfWeek.fromInt(day).toString()
            // The entry at the same index is replaced by a copy that keeps the slot's id and other
            // fields; the queued copy below holds the same values, tagged EDIT.
            currentList[idx] = slot.copy(
                day = day,
                dayOfWeek = dayName,
                hour = correctedHour,
                minute = correctedMinute,
                amPm = amPm
            )
            timeSlotsData.value = currentList
            pendingActions.add(
                slot.copy(
                    day = day,
                    dayOfWeek = dayName,
                    hour = correctedHour,
                    minute = correctedMinute,
                    amPm = amPm,
                    action = TimeSlotAction.EDIT
                )
            )
            dirtySignal.value = true
        }
    }

    /**
     * sends the pending actions in order; on the first failure the actions up to
     * and including the failed one are dropped and the error is published.
     */
    fun saveChanges() {
        viewModelScope.launch {
            loadingData.value = true
            // Actions are sent one after another inside the coroutine, so a later action is never
            // sent before an earlier one's result is known.
            pendingActions.forEachIndexed { index, timeSlot ->
                val result = when (timeSlot.action) {
                    is TimeSlotAction.CREATE -> draraVikRepository.addTimeSlot(timeSlot)
                    is TimeSlotAction.EDIT -> draraVikRepository.updateTimeSlot(timeSlot)
                    is TimeSlotAction.DELETE -> draraVikRepository.deleteTimeSlot(timeSlot.id)
                    else -> throw IllegalArgumentException("Unknown TimeSlot Action: '${timeSlot.action}'")
                }
                if (result is RepositoryRemoteResult.Error) {
                    (0..index).forEach {
                        pendingActions.removeAt(0) // remove each dispatched action
                    }
                    currentState = stateSaveFailed
                    errorData.value = result.remoteError
                    loadingData.value = false
                    return@launch
                }
            }
            pendingActions.clear()
            loadingData.value = false
            // Success clears the error and the queue, but the dirty and changed flags keep their
            // values.
            errorData.value = null
        }
    }

    fun isChanged(): Boolean = changed

    fun getDirtyFlag(): LiveData<Boolean> = dirty

    /**
     * Starts at -1 and becomes stateFetchFailed or stateSaveFailed after a failed call; a later
     * success does not reset it, so compare it with those getters.
     */
    fun getCurrentState(): Int = currentState

    fun getStateSaveFailed(): Int = stateSaveFailed

    fun getStateFetchFailed(): Int = stateFetchFailed

    fun getError(): LiveData<RemoteError> = error

    fun getLoading(): LiveData<Boolean> = loading

    fun getTimeSlotList(): LiveData<List<TimeSlot>> = timeSlotList

    fun clearChanged() { changed = false }

    fun getSelectedSlot() : LiveData<TimeSlot> = selectedSlot

    /**
     * Sets the selection back to null, and observers receive that null as a new value.
     */
    fun clearSelectedSlot() { selectedSlotData.value = null }
}

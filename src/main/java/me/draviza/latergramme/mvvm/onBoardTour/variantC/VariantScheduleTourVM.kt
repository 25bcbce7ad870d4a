/*
 * Drives the schedule tour by keeping the current step index, mapping it through tourSteps to a
 * State and publishing that State through state. onNextClicked advances a step, or on the last
 * step marks the discovery task as completed and fires finishEvent. onBackClicked steps back
 * unless the tour is already at the first step. isForward records the direction of the last move
 * so the screen knows whether to play the animation.
 */
package me.draviza.latergramme.mvvm.onBoardTour.variantC

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventFactory
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.dicoveryList.DiscoveryTaskType
import com.ralbelia.android.core.dicoveryList.domain.DiscoveryListRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hadilq.liveevent.LiveEvent
import logging.AppLogger
import me.draviza.latergramme.R

class VariantScheduleTourVM(
    private val analyticsFactory: AnalyticsEventFactory,
    private val accountRepo: AccountInfoRepository,
    private val discoveryListRepository: DiscoveryListRepository
) : ViewModel() {



    /**
     * The guards in onNextClicked and onBackClicked keep this between 0 and tourSteps.size - 1.
     */
    private var currentIndex = INITIAL_INDEX
    private val mutableState = MutableLiveData<State?>()
    val state: LiveData<State?> = mutableState

    /**
     * This is a single-fire event, so a finish that was already delivered is not replayed to an
     * observer that subscribes again.
     */
    val finishEvent = LiveEvent<Boolean>()
    private var isForward: Boolean = true

    /**
     * Indexed by currentIndex; its size sets how many steps the tour has and where isLastIndex
     * stops. Only the last entry passes a fourth argument, its next-button label.
     */
    private val tourSteps = listOf(
        StepResources(
            animationResId = R.raw.tour1,
            headingStringResId = R.string.add_media_to_a_post,
            bodyStringResId = R.string.to_start_creating_a_post,
        ),
        StepResources(
            animationResId = R.raw.tour2,
            headingStringResId = R.string.add_caption_hashtag_heading,
            bodyStringResId = R.string.you_can_fill_out
        ),
        StepResources(
            animationResId = R.raw.tour3,
            headingStringResId = R.string.select_time,
            bodyStringResId = R.string.once_youre_done,
        ),
        StepResources(
            animationResId = R.raw.tour4,
            headingStringResId = R.string.thats_it,
            bodyStringResId = R.string.ready_to_create,
            R.string.try_it_out,
        )
    )

    companion object {
        private const val INITIAL_INDEX = 0
    }

    init {

        // Seeds the first step so the screen has something to draw at once. Index 0 gives
        // View.GONE for the back button and sets playAnimation to true.
        mutableState.value = State(
            backBtnVisibility = if (currentIndex == INITIAL_INDEX) View.GONE else View.VISIBLE,
            currentAnimationResId = tourSteps[currentIndex].animationResId,
            headingResId = tourSteps[currentIndex].headingStringResId,
            bodyResId = tourSteps[currentIndex].bodyStringResId,
            activeIndicatorIndex = currentIndex,
            playAnimation = isForward,
            nextBtnTextResId = tourSteps[currentIndex].nextBtnTextResId
        )
    }

    private fun isLastIndex(index: Int): Boolean {
        return index >= tourSteps.size - 1
    }

    private fun isFirstIndex(index: Int): Boolean {
        return index <= 0
    }

    private fun updateState() {
        // copy works on the value set in init, and only non-null States are ever assigned, so this
        // always yields a new State. Example: moving from step 1 to step 2 sets
        // activeIndicatorIndex to 2 and the back button to VISIBLE.
        mutableState.value = mutableState.value?.copy(
            backBtnVisibility = if (currentIndex == INITIAL_INDEX) View.GONE else View.VISIBLE,
            currentAnimationResId = tourSteps[currentIndex].animationResId,
            headingResId = tourSteps[currentIndex].headingStringResId,
            bodyResId = tourSteps[currentIndex].bodyStringResId,
            activeIndicatorIndex = currentIndex,
            playAnimation = isForward,
            nextBtnTextResId = tourSteps[currentIndex].nextBtnTextResId
        ).also {
            AppLogger.debug(it.toString())
        }

    }

    private fun completeScheduleInfoCardTourTask() {
        // With no active user nothing is saved, yet onNextClicked still finishes the tour.
        val userId = accountRepo.activeUser.value?.id ?: return
        viewModelScope.launch {
            // The tour finishes at once, which clears this view model; the save still completes.
            withContext(NonCancellable) {
                discoveryListRepository.saveDiscoveryListTaskAsCompleted(
                    userId.toLong(),
                    DiscoveryTaskType.OnBoardingTourScheduleInfoCardCompleted
                )
            }
        }
    }

    /**
     * Used only for analytics and read before currentIndex changes, so from step 0 it yields 1.
     */
    private fun nextIndex() = currentIndex + 1

    private fun trackSkip() {
        analyticsFactory.trackSearchOpened().send()
    }

    private fun trackPreviousStep() {
        analyticsFactory.trackOnboardingStep(nextIndex()).send()
    }

    private fun trackNextStep() {
        analyticsFactory.trackOnboardingComplete(nextIndex()).send()
    }

    fun onNextClicked() {
        // On the last of the four steps (index 3) the tour ends instead of advancing, so the index
        // never goes past 3.
        if (isLastIndex(currentIndex)) {
            trackSkip()
            completeScheduleInfoCardTourTask()
            finishEvent.setValue(true)
        } else {
            trackNextStep()
            isForward = true
            ++currentIndex
            updateState()
        }
    }

    fun onBackClicked() {
        // At index 0 nothing happens, which keeps currentIndex from going negative.
        if (isFirstIndex(currentIndex)) {

        } else {
            trackPreviousStep()
            isForward = false
            --currentIndex
            updateState()
        }
    }


}
